/*
 * A Glide listener for a video card's cover image: once the cover has loaded, it copies the
 * image's pixel size into the holder as the video size and lays out the stage again, so the
 * playback area matches the picture before any video frame arrives. It acts only while the
 * revision and feed id captured at construction still match the holder. It never consumes the
 * event, so Glide still sets the drawable on its target.
 */
package app.feed.base;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem;

// 封面加载完成后按其尺寸布局播放区域。
public final class CoverImageListener implements RequestListener<Drawable> {
    /**
     * Holder revision captured when the load started; it is compared with getFeedRevision() so
     * that a holder already rebound to other content ignores the stale result.
     */
    private final int kind;

    private final long feedId;
    private final FeedVideoHolder playerView;

    public CoverImageListener(
            int kind,
            FeedVideoHolder playerView,
            long feedId
    ) {
        this.kind = kind;
        this.playerView = playerView;
        this.feedId = feedId;
    }

    @Override
    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
        Drawable resource2 = resource;
        // 校验 feedRevision + item?.feedId 双重，防止把错封面套到新条目上。
        if (kind != playerView.getFeedRevision()) {
            return false;
        }
        FeedDiscoverVideoItem item = playerView.getItem();
        if (item != null && item.getFeedId() == feedId) {
            int width2 = resource2.getIntrinsicWidth();
            int height2 = resource2.getIntrinsicHeight();
            // Drawables without an intrinsic size, such as plain colors, report -1 here, so they
            // leave the layout untouched.
            if (width2 > 0 && height2 > 0) {
                playerView.setVideoWidth(width2);
                playerView.setVideoHeight(height2);
                // 清除封面背景色。
                playerView.getBinding().ivCover.setBackgroundColor(0);
                playerView.applyDefaultSize();
                playerView.postStageFit();
            }
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
        // A failed load changes nothing here; returning false leaves Glide's own failure handling
        // on the target in place.
        return false;
    }
}
