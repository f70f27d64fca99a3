/*
 * View holder whose whole row is a single ZoomableImageView, exposed as content.
 */
package app.chat.privatespace;

import ui.graphics.ZoomableImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleHolder extends RecyclerView.ViewHolder {

    public final ZoomableImageView content;

    public TitleHolder(ZoomableImageView zoomableImageView) {
        super(zoomableImageView);
        this.content = zoomableImageView;
    }
}
