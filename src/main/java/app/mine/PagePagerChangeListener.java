/*
 * Keeps the overlay's main pager in step with the page chosen in the preview. It also switches
 * between video playback and the overlay pager for the item on that page.
 */
package app.mine;

import kotlin.collections.CollectionsKt;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewpager2.widget.ViewPager2;

public final class PagePagerChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MediaPreviewOverlay owner;

    public PagePagerChangeListener(MediaPreviewOverlay mediaPreviewOverlay) {
        this.owner = mediaPreviewOverlay;
    }

    @Override
    public final void onPageSelected(int position) {
        MediaPreviewOverlay mediaPreviewOverlay = this.owner;
        // The main pager moves only when it differs from the chosen page, and without smooth
        // scrolling, so the jump is immediate and nothing is set when both already agree.
        if(mediaPreviewOverlay.pager.getCurrentItem() != position) {
            mediaPreviewOverlay.pager.setCurrentItem(position, false);
        }
        // getOrNull yields null for a position outside pages, and that null takes the non-video
        // branch.
        MediaItem item = (MediaItem)CollectionsKt.getOrNull(mediaPreviewOverlay.pages, position);
        // For a video, the video layout shows and the
        // overlay pager hides. Any other item reverses this.
        if(item instanceof VideoItem) {
            mediaPreviewOverlay.updatePreview(position);
            View videoLayout = mediaPreviewOverlay.videoLayout;
            if(videoLayout != null) {
                videoLayout.setVisibility(View.VISIBLE);
            }
            View overlayPager = mediaPreviewOverlay.overlayPager;
            if(overlayPager != null) {
                overlayPager.setVisibility(View.GONE);
            }
            mediaPreviewOverlay.playVideo(((VideoItem)item).ref);
        }
        else {
            // The player is touched only when it exists.
            ExoPlayer player = mediaPreviewOverlay.player;
            if(player != null) {
                ((app.common.error.E_2)player).W(false);
            }
            View videoLayout = mediaPreviewOverlay.videoLayout;
            if(videoLayout != null) {
                videoLayout.setVisibility(View.GONE);
            }
            View overlayPager = mediaPreviewOverlay.overlayPager;
            if(overlayPager != null) {
                overlayPager.setVisibility(View.VISIBLE);
            }
            // Alpha is reset to fully opaque so the pager is visible in case it was left partly
            // transparent.
            View overlayPager1 = mediaPreviewOverlay.overlayPager;
            if(overlayPager1 != null) {
                overlayPager1.setAlpha(1.0f);
            }
        }
    }
}
