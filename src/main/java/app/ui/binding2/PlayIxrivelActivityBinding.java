package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the play-ixrivel guide: the status bar spacer, back, the entry-card carousel (pager
 * and its dots) and the three step rows.
 */
public final class PlayIxrivelActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final PagerBinding layoutPlayIxrivelCarousel;
    public final PlayIxrivelStepBinding layoutStepProfile;
    public final PlayIxrivelStepBinding layoutStepVideo;
    public final PlayIxrivelStepBinding layoutStepSpirit;
    public final View statusBarView;

    public PlayIxrivelActivityBinding(LinearLayout rootView, ImageView ivBack, PagerBinding layoutPlayIxrivelCarousel,
            PlayIxrivelStepBinding layoutStepProfile, PlayIxrivelStepBinding layoutStepVideo,
            PlayIxrivelStepBinding layoutStepSpirit, View statusBarView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutPlayIxrivelCarousel = layoutPlayIxrivelCarousel;
        this.layoutStepProfile = layoutStepProfile;
        this.layoutStepVideo = layoutStepVideo;
        this.layoutStepSpirit = layoutStepSpirit;
        this.statusBarView = statusBarView;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }
}
