/*
 * Glide listener for one moment image load. On success it records the loaded drawable's size and
 * resizes a placeholder view to fit it. It holds the image view and its URL, the container and the
 * tag the load was issued under, the item id, and the target width and height. Results are applied
 * only while the container's tag and the image view's URL tag still match, because a recycled row
 * may have moved on. A third tag on the image view records whether the load for that URL succeeded
 * or failed.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.Pair;

import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoadTagListener implements RequestListener<Drawable> {
    public final ImageView imageView;
    public final String url;
    public final View container;
    /**
     * Bind token compared with the container's tag; a mismatch means the row was rebound after
     * this load started.
     */
    public final int tagId;
    public final long itemId;
    public final View placeholderView;
    public final int width;
    public final int height;

    public ImageLoadTagListener(ImageView imageView, String url, ConstraintLayout container, int tagId, long itemId, View placeholderView, int width, int height) {
        this.imageView = imageView;
        this.url = url;
        this.container = container;
        this.tagId = tagId;
        this.itemId = itemId;
        this.placeholderView = placeholderView;
        this.width = width;
        this.height = height;
    }

    @Override // U3.RequestListener
    public final boolean onResourceReady(Drawable resourceObject, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable resource = (Drawable) resourceObject;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        ConcurrentHashMap sizeCache = MomentImageLayouts.sizeCache;
        // Ignore results for views that were rebound to another item or URL meanwhile.
        if (Intrinsics.areEqual(this.container.getTag(2131362447), Integer.valueOf(this.tagId))) {
            ImageView imageView = this.imageView;
            if (Intrinsics.areEqual(imageView.getTag(2131362448), this.url)) {
                imageView.setTag(2131362449, Boolean.TRUE);
                // Drawables with no intrinsic size report -1, so each side is clamped to at least
                // 1. For example, -1 by 300 is cached as 1 by 300, so the cache and
                // applyFittedSize never receive zero or negative sizes.
                int intrinsicWidth = resource.getIntrinsicWidth();
                if (intrinsicWidth < 1) {
                    intrinsicWidth = 1;
                }
                int intrinsicHeight = resource.getIntrinsicHeight();
                if (intrinsicHeight < 1) {
                    intrinsicHeight = 1;
                }
                // Keyed by item id, so a later bind of the same item can find the size; an
                // existing entry for that id is replaced.
                MomentImageLayouts.sizeCache.put(Long.valueOf(this.itemId), new Pair(Integer.valueOf(intrinsicWidth), Integer.valueOf(intrinsicHeight)));
                MomentImageLayouts.applyFittedSize(this.placeholderView, intrinsicWidth, intrinsicHeight, this.width, this.height);
            }
        }
        // Returning false lets Glide go on to deliver the drawable to the target as usual.
        return false;
    }

    @Override // U3.RequestListener
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(target, "target");
        ImageView imageView = this.imageView;
        if (Intrinsics.areEqual(imageView.getTag(2131362448), this.url)) {
            imageView.setTag(2131362449, Boolean.FALSE);
        }
        return false;
    }
}
