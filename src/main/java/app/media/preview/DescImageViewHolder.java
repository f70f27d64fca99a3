package app.media.preview;

import ui.binding.ContentBinding2;

import android.widget.ImageView;

import androidx.recyclerview.widget.R0_2;

/**
 * Holder whose item view is the binding's c view, cast to ImageView.
 */
public final class DescImageViewHolder extends R0_2 {
   public final ContentBinding2 binding;

   public DescImageViewHolder(ContentBinding2 binding) {
      super((ImageView)binding.contentView);
      this.binding = binding;
   }
}
