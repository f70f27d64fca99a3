package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_im_incoming_call; ImIncomingCallInflater builds it.
 */
public final class ActivityImIncomingCallBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivBlurBackground;
    public final View viewVoiceScrim;
    public final LinearLayout topContainer;
    public final ImageView ivAvatar;
    public final TextView tvPeerName;
    public final TextView tvCallStatus;
    public final LinearLayout bottomContainer;
    public final ImageView rejectButton;
    public final ImageView answerButton;

    public ActivityImIncomingCallBinding(FrameLayout rootView, ImageView ivBlurBackground, View viewVoiceScrim, LinearLayout topContainer, ImageView ivAvatar, TextView tvPeerName, TextView tvCallStatus, LinearLayout bottomContainer, ImageView rejectButton, ImageView answerButton) {
        this.rootView = rootView;
        this.ivBlurBackground = ivBlurBackground;
        this.viewVoiceScrim = viewVoiceScrim;
        this.topContainer = topContainer;
        this.ivAvatar = ivAvatar;
        this.tvPeerName = tvPeerName;
        this.tvCallStatus = tvCallStatus;
        this.bottomContainer = bottomContainer;
        this.rejectButton = rejectButton;
        this.answerButton = answerButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
