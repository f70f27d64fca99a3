package app.media.preview;

import android.widget.ImageView;

import androidx.recyclerview.widget.R0_2;

/**
 * Holder whose item view is the image itself, so it may be a ZoomableImageView.
 */
public final class ImageViewHolder extends R0_2 {
   public final ImageView imageView;

   public ImageViewHolder(ImageView imageView) {
      super(imageView);
      this.imageView = imageView;
   }
}
