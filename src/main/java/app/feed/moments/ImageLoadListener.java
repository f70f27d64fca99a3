package app.feed.moments;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixrivel.feature.feed.R;

public final class ImageLoadListener implements U3.g_2 {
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
     * Both kinds return false.
     */
    public final boolean onResourceResult(Drawable drawable, Object model, F3.a_2 dataSource) {
        int kind = this.kind;
        Object key = this.key;
        Object owner = this.owner;
        switch (kind) {
            // originalIndex is reported, not the adapter position, so the listener sees the index
            // the image had in its source list.
            case 0:
                MomentImageViewHolder momentImageViewHolder = (MomentImageViewHolder) owner;
                momentImageViewHolder.binding.ivImage.setTag(R.id.tag_image_loaded, Boolean.TRUE);
                momentImageViewHolder.listener.invoke(Integer.valueOf(((DisplayImage) key).originalIndex), Boolean.TRUE);
                return false;
            default:
                ImageView imageView = (ImageView) owner;
                // The view may have been recycled for another url. The tag is set only if the view
                // still shows the url this load was for.
                if (Intrinsics.areEqual(imageView.getTag(R.id.tag_moment_image_url), (String) key)) {
                    imageView.setTag(R.id.tag_image_loaded, Boolean.TRUE);
                }
                return false;
        }
    }

    @Override
    public void g(H3.z_2 exception, V3.j_2 target) {
        int kind = this.kind;
        Object key = this.key;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                MomentImageViewHolder momentImageViewHolder = (MomentImageViewHolder) owner;
                momentImageViewHolder.binding.ivImage.setTag(R.id.tag_image_loaded, Boolean.FALSE);
                momentImageViewHolder.listener.invoke(Integer.valueOf(((DisplayImage) key).originalIndex), Boolean.FALSE);
                return;
            default:
                ImageView imageView = (ImageView) owner;
                if (Intrinsics.areEqual(imageView.getTag(R.id.tag_moment_image_url), (String) key)) {
                    imageView.setTag(R.id.tag_image_loaded, Boolean.FALSE);
                    return;
                }
                return;
        }
    }

    @Override
    public void c(Object resource, Object model, V3.j_2 target, F3.a_2 dataSource, boolean isFirstResource) {
        // Both kinds take the same path. resource is cast to Drawable, so a different resource
        // type throws ClassCastException.
        switch (this.kind) {
            case 0:
                onResourceResult((Drawable) resource, model, dataSource);
                return;
            default:
                onResourceResult((Drawable) resource, model, dataSource);
                return;
        }
    }
}
