/*
 * A Glide RequestListener that records whether an image load worked in the view's tag_image_loaded
 * tag. Kind 0 writes to a MomentImageViewHolder's content view and also calls the holder's
 * listener with the image's originalIndex and a success flag. Any other kind writes to a plain
 * ImageView only when the view's tag_moment_image_url tag still equals the requested URL. Every
 * callback returns false, which lets Glide go on with its normal handling of the target.
 */
package app.feed.moments;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.ixrivel.feature.feed.R;

public final class ImageLoadListener implements RequestListener<Drawable> {
    // 0: owner is a MomentImageViewHolder and key a DisplayImage; otherwise owner is an ImageView and key its url
    public final int kind;
    public final Object owner;
    public final Object key;

    public ImageLoadListener(int kind, Object owner, Object key) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }

    /**
     * Shared success path for onResourceReady. The drawable, model and data source are passed in,
     * but the outcome depends only on kind, owner and key.
     */
    public final boolean onResourceResult(Drawable drawable, Object model, DataSource dataSource) {
        int kind = this.kind;
        Object key = this.key;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                MomentImageViewHolder momentImageViewHolder = (MomentImageViewHolder) owner;
                momentImageViewHolder.binding.contentView.setTag(R.id.tag_image_loaded, Boolean.TRUE);
                // The index reported is the image's position in its source list, taken from the
                // DisplayImage key, not an adapter position.
                momentImageViewHolder.listener.invoke(Integer.valueOf(((DisplayImage) key).originalIndex), Boolean.TRUE);
                return false;
            default:
                ImageView imageView = (ImageView) owner;
                // A recycled ImageView may have been given a new URL by the time this load ends.
                // The URL check keeps a stale request from marking that view.
                if (Intrinsics.areEqual(imageView.getTag(R.id.tag_moment_image_url), (String) key)) {
                    imageView.setTag(R.id.tag_image_loaded, Boolean.TRUE);
                }
                return false;
        }
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        int kind = this.kind;
        Object key = this.key;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                MomentImageViewHolder momentImageViewHolder = (MomentImageViewHolder) owner;
                // Writing FALSE on failure, and not just leaving the tag alone, means the tag
                // always holds the latest outcome of the load.
                momentImageViewHolder.binding.contentView.setTag(R.id.tag_image_loaded, Boolean.FALSE);
                momentImageViewHolder.listener.invoke(Integer.valueOf(((DisplayImage) key).originalIndex), Boolean.FALSE);
                return false;
            default:
                ImageView imageView = (ImageView) owner;
                if (Intrinsics.areEqual(imageView.getTag(R.id.tag_moment_image_url), (String) key)) {
                    imageView.setTag(R.id.tag_image_loaded, Boolean.FALSE);
                    return false;
                }
                return false;
        }
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Both branches delegate alike; the kind only changes what happens inside
        // onResourceResult.
        switch (this.kind) {
            case 0:
                return onResourceResult(resource, model, dataSource);
            default:
                return onResourceResult(resource, model, dataSource);
        }
    }
}
