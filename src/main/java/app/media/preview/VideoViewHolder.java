/*
 * Holds the MallSkeletonBinding of a video page, with the binding's frame root as the item view.
 */
package app.media.preview;

import androidx.recyclerview.widget.RecyclerView;
import ui.binding.MallSkeletonBinding;


public final class VideoViewHolder extends RecyclerView.ViewHolder {
   public final MallSkeletonBinding binding;

   public VideoViewHolder(MallSkeletonBinding binding) {
      super(binding.getFrameRoot());
      this.binding = binding;
   }
}
