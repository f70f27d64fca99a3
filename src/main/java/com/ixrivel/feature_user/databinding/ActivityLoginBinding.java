package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_login.xml: the login entry (phone or password login buttons, agreement check and its hint)
 */
public final class ActivityLoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton followButton;
    public final MaterialButton messageButton;
    public final ImageView closeIcon;
    public final ImageView shareIcon;
    public final ConstraintLayout actionPanel;
    public final LinearLayout bottomPanel;
    public final TextView actionText;
    public final LinearLayout layoutAgreementHint;

    public ActivityLoginBinding(ConstraintLayout rootView, MaterialButton followButton, MaterialButton messageButton, ImageView closeIcon, ImageView shareIcon, ConstraintLayout actionPanel, LinearLayout bottomPanel, TextView actionText, LinearLayout layoutAgreementHint) {
        this.rootView = rootView;
        this.followButton = followButton;
        this.messageButton = messageButton;
        this.closeIcon = closeIcon;
        this.shareIcon = shareIcon;
        this.actionPanel = actionPanel;
        this.bottomPanel = bottomPanel;
        this.actionText = actionText;
        this.layoutAgreementHint = layoutAgreementHint;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(com.ixrivel.feature_user.R.layout.activity_login, null, false);
        MaterialButton followButton = root.findViewById(com.ixrivel.feature_user.R.id.followBtn);
        MaterialButton messageButton = root.findViewById(com.ixrivel.feature_user.R.id.messageBtn);
        ImageView closeIcon = root.findViewById(com.ixrivel.feature_user.R.id.closeBtn);
        ImageView shareIcon = root.findViewById(com.ixrivel.feature_user.R.id.shareBtn);
        ConstraintLayout actionPanel = root.findViewById(com.ixrivel.feature_user.R.id.topContainer);
        LinearLayout bottomPanel = root.findViewById(com.ixrivel.feature_user.R.id.actionContainer);
        TextView actionText = root.findViewById(com.ixrivel.feature_user.R.id.titleText);
        LinearLayout layoutAgreementHint = root.findViewById(com.ixrivel.feature_user.R.id.layoutAgreementHint);
        return new ActivityLoginBinding((ConstraintLayout) root, followButton, messageButton, closeIcon, shareIcon, actionPanel, bottomPanel, actionText, layoutAgreementHint);
    }
}
