package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_user_real_name_auth.xml.
 */
public final class ActivityUserRealNameAuthBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton btnSubmit;
    public final EditText editIdCard;
    public final EditText editMobile;
    public final EditText editRealName;
    public final ImageView ivAgreementCheck;
    public final LinearLayout layoutAgreement;
    public final NestedScrollView scrollForm;
    public final View space;
    public final TextView tvAgreement;
    public final TextView tvPrivacyNotice;

    public ActivityUserRealNameAuthBinding(ConstraintLayout rootView, MaterialButton btnSubmit, EditText editIdCard, EditText editMobile, EditText editRealName, ImageView ivAgreementCheck, LinearLayout layoutAgreement, NestedScrollView scrollForm, View space, TextView tvAgreement, TextView tvPrivacyNotice) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.editIdCard = editIdCard;
        this.editMobile = editMobile;
        this.editRealName = editRealName;
        this.ivAgreementCheck = ivAgreementCheck;
        this.layoutAgreement = layoutAgreement;
        this.scrollForm = scrollForm;
        this.space = space;
        this.tvAgreement = tvAgreement;
        this.tvPrivacyNotice = tvPrivacyNotice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
