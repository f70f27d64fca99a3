package app.media.preview;

import ui.binding.MallSkeletonBinding;

import androidx.recyclerview.widget.R0_2;

/**
 * Holder rooted at the binding's frame. SlideAdapter reads the PlayerView from firstView, the
 * cover from secondView and the play button from thirdView.
 */
public final class VideoViewHolder extends R0_2 {
   public final MallSkeletonBinding binding;

   public VideoViewHolder(MallSkeletonBinding binding) {
      super(binding.getFrameRoot());
      this.binding = binding;
   }
}
