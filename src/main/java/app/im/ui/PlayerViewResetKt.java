/*
 * Puts a PlayerView back to its untransformed state by cancelling running animations and restoring
 * alpha, scale and translation to their neutral values. resetPlayerView also sets resize mode 0,
 * which is RESIZE_MODE_FIT in media3.
 */
package app.im.ui;


import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerViewResetKt {
    public static void resetPlayerView(PlayerView playerView) {
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        resetTransform(playerView, null);
        playerView.setResizeMode(0);
    }

    public static void resetTransform(PlayerView playerView, ImageView imageView) {
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        // Animations are cancelled before the values are written, so a running animation cannot
        // overwrite the reset on its next frame.
        playerView.animate().cancel();
        // A null imageView is skipped; only its animation is cancelled, its own alpha, scale and
        // translation stay as they are.
        if (imageView != null) {
            ViewPropertyAnimator animate = imageView.animate();
            if (animate != null) {
                animate.cancel();
            }
        }
        playerView.setAlpha(1.0f);
        playerView.setScaleX(1.0f);
        playerView.setScaleY(1.0f);
        playerView.setTranslationX(0.0f);
        playerView.setTranslationY(0.0f);
    }
}
