package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Geo-fence notice of the private space: title, subtitle, payment-app warnings and the scrolling content.
 */
public final class ActivityImPrivateSpaceGeoFenceBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final ImageView btnBack;
    public final LinearLayout llAlipayWarningBox;
    public final LinearLayout llWechatWarningBox;
    public final NestedScrollView scrollContent;
    public final LinearLayout llGeoContent;
    public final TextView tvWarningText;
    /** The top bar (fl_top_indicator) that the screen pads for the status bar. */
    public final FrameLayout layoutTopBar;

    public ActivityImPrivateSpaceGeoFenceBinding(FrameLayout rootView, TextView tvTitle, TextView tvSubtitle, ImageView btnBack, LinearLayout llAlipayWarningBox, LinearLayout llWechatWarningBox, NestedScrollView scrollContent, LinearLayout llGeoContent, TextView tvWarningText) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.btnBack = btnBack;
        this.llAlipayWarningBox = llAlipayWarningBox;
        this.llWechatWarningBox = llWechatWarningBox;
        this.scrollContent = scrollContent;
        this.llGeoContent = llGeoContent;
        this.tvWarningText = tvWarningText;
        this.layoutTopBar = rootView.findViewById(com.ixrivel.feature_im.R.id.fl_top_indicator);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
