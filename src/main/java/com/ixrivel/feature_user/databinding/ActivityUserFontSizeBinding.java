package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.user.ui.widget.FontSizeTickSeekBar;

/**
 * View binding of activity_user_font_size.xml.
 */
public final class ActivityUserFontSizeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FontSizeTickSeekBar seekFontSize;
    public final TextView previewSampleA;
    public final TextView previewSampleB;
    public final TextView previewSampleC;
    public final TextView tvStandardLabel;

    public ActivityUserFontSizeBinding(LinearLayout rootView, FontSizeTickSeekBar seekFontSize, TextView previewSampleA, TextView previewSampleB, TextView previewSampleC, TextView tvStandardLabel) {
        this.rootView = rootView;
        this.seekFontSize = seekFontSize;
        this.previewSampleA = previewSampleA;
        this.previewSampleB = previewSampleB;
        this.previewSampleC = previewSampleC;
        this.tvStandardLabel = tvStandardLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
