/*
 * Carries a layout step to run later: run hands the three paddings, the stage container, the
 * placeholder image and the PlayerView to LayoutUtils.fitVideoToGroup in that order. The values
 * are final fields captured at construction, so whoever runs it later uses exactly those views and
 * paddings.
 */
package app.ui.media;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import app.util3.LayoutUtils;

public final class PlayerStageRunnable implements Runnable {

    public final ViewGroup stage;

    public final int paddingStart;

    public final int paddingTop;

    public final int paddingEnd;

    public final ImageView placeholder;

    public final PlayerView playerView;

    public PlayerStageRunnable(int paddingStart, int paddingTop, int paddingEnd, FrameLayout stage, ImageView placeholder, PlayerView playerView) {
        this.stage = stage;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.playerView = playerView;
        this.paddingEnd = paddingEnd;
        this.placeholder = placeholder;
    }

    @Override
    public final void run() {
        ViewGroup stageLayout = this.stage;
        PlayerView player = this.playerView;
        LayoutUtils.fitVideoToGroup(paddingStart, paddingTop, paddingEnd, stageLayout, placeholder, player);
    }
}
