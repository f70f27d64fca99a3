package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceGradientTextView;

/**
 * Lockout screen of the private space: back button, back-to-login link, title and lockout duration.
 */
public final class ActivityImPrivateSpaceLockoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView btnBack;
    public final TextView tvBackLogin;
    public final ImPrivateSpaceGradientTextView tvTitle;
    public final ImPrivateSpaceGradientTextView tvLockoutDuration;

    public ActivityImPrivateSpaceLockoutBinding(LinearLayout rootView, ImageView btnBack, TextView tvBackLogin, ImPrivateSpaceGradientTextView tvTitle, ImPrivateSpaceGradientTextView tvLockoutDuration) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvBackLogin = tvBackLogin;
        this.tvTitle = tvTitle;
        this.tvLockoutDuration = tvLockoutDuration;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
