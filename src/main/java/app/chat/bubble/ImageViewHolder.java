/*
 * Holds a single ZoomableImageView that serves as both the item view and the page the adapter
 * binds and clears.
 */
package app.chat.bubble;

import androidx.recyclerview.widget.RecyclerView;

import ui.graphics.ZoomableImageView;

/** Holds one page of the image viewer. */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ZoomableImageView imageView;

    public ImageViewHolder(ZoomableImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
