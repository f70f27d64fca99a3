/*
 * Holds a ContentBinding2 for one description image, using its contentView, cast to ImageView, as
 * the item view.
 */
package app.media.preview;

import androidx.recyclerview.widget.RecyclerView;
import ui.binding.ContentBinding2;

import android.widget.ImageView;


public final class DescImageViewHolder extends RecyclerView.ViewHolder {
   public final ContentBinding2 binding;

   public DescImageViewHolder(ContentBinding2 binding) {
      super((ImageView)binding.contentView);
      this.binding = binding;
   }
}
