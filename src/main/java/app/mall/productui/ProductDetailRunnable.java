/*
 * Runnable whose action code picks one of four static handlers on MallProductDetailActivity, so
 * one class serves as several different tasks. Code 0 runs the gallery SKU sync suppression clear,
 * code 1 the sticky nav refresh after layout, code 2 the one after bind, and any other code the
 * on-layout refresh.
 */
package app.mall.productui;

import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;

public final class ProductDetailRunnable implements Runnable {
   public final int action;
   public final MallProductDetailActivity activity;

   public ProductDetailRunnable(final int action, final MallProductDetailActivity activity) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (this.action) {
         case 0:
            MallProductDetailActivity.clearSuppressGallerySkuSync$lambda$11(this.activity);
            break;
         case 1:
            MallProductDetailActivity.refreshStickyNavAfterLayout$lambda$12(this.activity);
            break;
         case 2:
            MallProductDetailActivity.refreshStickyNavAfterBind$lambda$32(this.activity);
            break;
         default:
            MallProductDetailActivity.refreshStickyNavOnLayout$lambda$72(this.activity);
      }
   }
}
