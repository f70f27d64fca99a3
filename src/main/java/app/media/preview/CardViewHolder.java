package app.media.preview;

import app.ui.binding.BannerTitleBinding;

import androidx.recyclerview.widget.R0_2;

import com.google.android.material.card.MaterialCardView;

/**
 * Holder rooted at the binding's card view c. GalleryThumbAdapter sets the stroke on d and the
 * image on b.
 */
public final class CardViewHolder extends R0_2 {
   public final BannerTitleBinding binding;

   public CardViewHolder(BannerTitleBinding binding) {
      super((MaterialCardView)binding.c);
      this.binding = binding;
   }
}
