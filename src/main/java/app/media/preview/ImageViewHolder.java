/*
 * Holds a single ImageView that is itself the item view, used by SlideAdapter for image pages.
 */
package app.media.preview;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;


public final class ImageViewHolder extends RecyclerView.ViewHolder {
   public final ImageView imageView;

   public ImageViewHolder(ImageView imageView) {
      super(imageView);
      this.imageView = imageView;
   }
}
