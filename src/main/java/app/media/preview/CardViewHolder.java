/*
 * Wraps a BannerTitleBinding for a gallery thumbnail card and passes the binding's c view, cast to
 * MaterialCardView, to RecyclerView as the item view.
 */
package app.media.preview;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.BannerTitleBinding;


import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
   public final BannerTitleBinding binding;

   public CardViewHolder(BannerTitleBinding binding) {
      super((MaterialCardView)binding.c);
      this.binding = binding;
   }
}
