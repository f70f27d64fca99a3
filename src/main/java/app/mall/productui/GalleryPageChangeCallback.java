/*
 * Forwards each gallery page selection to the product detail activity, calling the page indicator
 * update, then the thumbnail highlight sync, then the activity's own page-selected handler, all
 * with the same zero-based position.
 */
package app.mall.productui;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;

public final class GalleryPageChangeCallback extends ViewPager2.OnPageChangeCallback {
   public final MallProductDetailActivity activity;

   public GalleryPageChangeCallback(final MallProductDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onPageSelected(int position) {
      MallProductDetailActivity activity = this.activity;
      activity.updatePageIndicator(position);
      activity.syncThumbHighlightFromGallery(position);
      activity.onGalleryPageSelected(position);
   }
}
