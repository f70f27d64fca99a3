package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the recorded-video confirm screen: back and confirm buttons, play overlay and player.
 */
public final class ActivityChatVideoCaptureConfirmBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView btnBack;

    public final ImageView btnConfirm;

    public final ImageView ivPlay;

    public final PlayerView playerView;

    public ActivityChatVideoCaptureConfirmBinding(FrameLayout rootView, ImageView btnBack, ImageView btnConfirm,
            ImageView ivPlay, PlayerView playerView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.ivPlay = ivPlay;
        this.playerView = playerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
