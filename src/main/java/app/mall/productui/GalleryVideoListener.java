/*
 * Relays video callbacks to the product detail gallery adapter: L passes its flag to
 * setVideoPageActive only while the current gallery page is the video page, and t always marks the
 * video as not playing.
 */
package app.mall.productui;

import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;

public final class GalleryVideoListener implements Z0.a0_2 {
   public final MallProductDetailActivity activity;

   public GalleryVideoListener(final MallProductDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void L(boolean enabled) {
      MallProductDetailActivity activity = this.activity;
      if (activity.isCurrentGalleryVideoPage()) {
         activity.galleryAdapter.setVideoPageActive(enabled);
      }
   }

   @Override
   public final void t() {
      this.activity.galleryAdapter.setVideoPlaying(false);
   }
}
