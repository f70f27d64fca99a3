/*
 * Sizes the player view and cover view in a holder's stage to the current video's dimensions, for
 * one bind generation. run stops unless the captured token equals holder.getGeneration(), a video
 * size is known and both its sides are positive. It then either calls LayoutUtils.fitVideoToGroup
 * at once, if the stage has been measured, or posts a PlayerStageRunnable with the same arguments
 * for the next frame. fitMode is handed to both unchanged, so this class never interprets it.
 */
package app.feed.base;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.media3.ui.PlayerView;
import kotlin.Pair;
import app.ui.media.PlayerStageRunnable;
import app.util3.LayoutUtils;
import ui.binding.DiscoverVideoItemBinding;

public final class StageSizeTask implements Runnable {
    /**
     * Holder generation when the task was built; a mismatch at run time means the holder now shows
     * another item.
     */
    public final int bindToken;
    public final FeedVideoHolder holder;
    public final FrameLayout stage;
    public final int fitMode;

    public StageSizeTask(int i, FeedVideoHolder feedVideoHolder, FrameLayout frameLayout, int i2) {
        this.bindToken = i;
        this.holder = feedVideoHolder;
        this.stage = frameLayout;
        this.fitMode = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FeedVideoHolder feedVideoHolder = this.holder;
        FrameLayout stage = this.stage;
        int currentToken = feedVideoHolder.getGeneration();
        if (this.bindToken == currentToken) {
            // Null while no size is known; the task then changes nothing and does not retry
            // itself.
            Pair videoSize = feedVideoHolder.currentVideoSize();
            if (videoSize != null) {
                Number width = (Number) videoSize.getFirst();
                // A size with a zero or negative side is ignored, so (1920, 0) leaves both views
                // as they are.
                if (width.intValue() > 0) {
                    Number height = (Number) videoSize.getSecond();
                    if (height.intValue() > 0) {
                        DiscoverVideoItemBinding binding = feedVideoHolder.getBinding();
                        PlayerView playerView = binding.playerView;
                        // Both sides are read through intValue, so the pair may hold any Number
                        // type.
                        int videoWidth = width.intValue();
                        int videoHeight = height.intValue();
                        ImageView coverView = binding.coverView;
                        if (videoWidth > 0 && videoHeight > 0) {
                            int stageWidth = stage.getWidth();
                            int fitMode = this.fitMode;
                            // Fit right away if the stage is measured, otherwise after its next layout pass.
                            if (stageWidth > 0 && stage.getHeight() > 0) {
                                // The cover view goes in with the player view, so the fit call
                                // receives both alongside the same video size.
                                LayoutUtils.fitVideoToGroup(videoWidth, videoHeight, fitMode, stage, coverView, playerView);
                            } else {
                                // The posted runnable gets only the size, mode and views, not the
                                // token or holder, so it has no bind token to check against a
                                // rebind before the next frame.
                                stage.post(new PlayerStageRunnable(videoWidth, videoHeight, fitMode, stage, coverView, playerView));
                            }
                        } else {
                            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                            boolean isFrameParams = layoutParams instanceof FrameLayout.LayoutParams;
                            FrameLayout.LayoutParams coverParams = null;
                            FrameLayout.LayoutParams playerParams;
                            if (isFrameParams) {
                                playerParams = (FrameLayout.LayoutParams) layoutParams;
                            } else {
                                playerParams = null;
                            }
                            if (playerParams == null) {
                                playerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                            if (playerParams.width != -1 || playerParams.height != -1 || playerParams.gravity != 0) {
                                playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                playerParams.gravity = 0;
                                playerView.setLayoutParams(playerParams);
                            }
                            if (coverView != null) {
                                ViewGroup.LayoutParams coverLayoutParams = coverView.getLayoutParams();
                                if (coverLayoutParams instanceof FrameLayout.LayoutParams) {
                                    coverParams = (FrameLayout.LayoutParams) coverLayoutParams;
                                }
                                if (coverParams == null) {
                                    coverParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                }
                                if (coverParams.width != -1 || coverParams.height != -1 || coverParams.gravity != 0) {
                                    coverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    coverParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    coverParams.gravity = 0;
                                    coverView.setLayoutParams(coverParams);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
