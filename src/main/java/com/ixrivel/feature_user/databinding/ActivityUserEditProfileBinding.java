package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import ui.binding.ContentBinding2;

/**
 * View binding of activity_user_edit_profile.xml.
 */
public final class ActivityUserEditProfileBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ContentBinding2 cardBasic;
    public final ContentBinding2 cardInterest;
    public final ContentBinding2 cardPersonal;
    public final ImageView ivAvatar;
    public final FrameLayout layoutAvatar;
    public final NestedScrollView scrollForm;
    public final TextView tvAvatarLabel;

    public ActivityUserEditProfileBinding(LinearLayout rootView, ContentBinding2 cardBasic, ContentBinding2 cardInterest, ContentBinding2 cardPersonal, ImageView ivAvatar, FrameLayout layoutAvatar, NestedScrollView scrollForm, TextView tvAvatarLabel) {
        this.rootView = rootView;
        this.cardBasic = cardBasic;
        this.cardInterest = cardInterest;
        this.cardPersonal = cardPersonal;
        this.ivAvatar = ivAvatar;
        this.layoutAvatar = layoutAvatar;
        this.scrollForm = scrollForm;
        this.tvAvatarLabel = tvAvatarLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserEditProfileBinding inflate(android.view.LayoutInflater inflater) {
        return app.user.editprofile.EditProfileBindingInflater.INSTANCE.invoke(inflater);
    }
}
