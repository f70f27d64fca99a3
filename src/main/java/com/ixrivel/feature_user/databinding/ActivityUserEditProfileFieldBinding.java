package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_user_edit_profile_field.xml.
 */
public final class ActivityUserEditProfileFieldBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText etNickname;
    public final EditText etSignature;
    public final FrameLayout layoutNickname;
    public final LinearLayout layoutSignature;
    public final View statusBarView;
    public final TextView tvCounter;
    public final TextView tvSave;
    public final TextView tvSignatureCounter;
    public final TextView tvTip;
    public final TextView tvTitle;

    public ActivityUserEditProfileFieldBinding(LinearLayout rootView, EditText etNickname, EditText etSignature, FrameLayout layoutNickname, LinearLayout layoutSignature, View statusBarView, TextView tvCounter, TextView tvSave, TextView tvSignatureCounter, TextView tvTip, TextView tvTitle) {
        this.rootView = rootView;
        this.etNickname = etNickname;
        this.etSignature = etSignature;
        this.layoutNickname = layoutNickname;
        this.layoutSignature = layoutSignature;
        this.statusBarView = statusBarView;
        this.tvCounter = tvCounter;
        this.tvSave = tvSave;
        this.tvSignatureCounter = tvSignatureCounter;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserEditProfileFieldBinding inflate(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(com.ixrivel.feature_user.R.layout.activity_user_edit_profile_field, null, false);
        EditText etNickname = root.findViewById(2131362362);
        EditText etSignature = root.findViewById(2131362377);
        FrameLayout layoutNickname = root.findViewById(2131363408);
        LinearLayout layoutSignature = root.findViewById(2131363410);
        View statusBarView = root.findViewById(2131364172);
        TextView tvCounter = root.findViewById(2131364479);
        TextView tvSave = root.findViewById(2131364647);
        TextView tvSignatureCounter = root.findViewById(2131364942);
        TextView tvTip = root.findViewById(2131364981);
        TextView tvTitle = root.findViewById(2131365198);
        return new ActivityUserEditProfileFieldBinding((LinearLayout) root, etNickname, etSignature, layoutNickname, layoutSignature, statusBarView, tvCounter, tvSave, tvSignatureCounter, tvTip, tvTitle);
    }
}
