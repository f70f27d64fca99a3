/*
 * Holds one pager page's two image views, looked up once when the holder is built so callers can
 * read them as fields.
 */
package app.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImagePageHolder extends RecyclerView.ViewHolder {
    public final ImageView primaryImage;
    public final ImageView secondaryImage;

    public ImagePageHolder(View itemView) {
        super(itemView);
        // These are the same view ids that MediaPreviewOverlay reads as the still layer's
        // background and foreground.
        View view = itemView.findViewById(2131362825);
        this.primaryImage = (ImageView) view;
        View view2 = itemView.findViewById(2131362826);
        this.secondaryImage = (ImageView) view2;
    }
}
