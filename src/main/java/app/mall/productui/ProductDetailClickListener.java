/*
 * One click listener class for many buttons on the product detail screen: the integer action code
 * chosen at construction selects which static handler on MallProductDetailActivity receives the
 * click. The clicked view is forwarded unchanged together with the held activity.
 */
package app.mall.productui;

import android.view.View;

import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;

public final class ProductDetailClickListener implements View.OnClickListener {
   /**
    * Codes 0 to 19 each have their own case; any other value, negative ones included, reaches the
    * default branch.
    */
   public final int action;
   public final MallProductDetailActivity activity;

   public ProductDetailClickListener(final int action, final MallProductDetailActivity activity) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Shop action handlers take codes 1, 2, 3, 9, 11, 18, 19 and the default, bottom button
      // handlers take 7, 15 and 17, and sticky nav handlers take 12 and 13.
      switch (this.action) {
         case 0:
            MallProductDetailActivity.btnSpecConfirmSingle$lambda$42(this.activity, view);
            break;
         case 1:
            MallProductDetailActivity.wireShopBasicActions$lambda$17$lambda$13(this.activity, view);
            break;
         case 2:
            MallProductDetailActivity.wireShopBasicActions$lambda$19(this.activity, view);
            break;
         case 3:
            MallProductDetailActivity.wireShopBasicActions$lambda$20(this.activity, view);
            break;
         case 4:
            MallProductDetailActivity.onCartButtonClick(this.activity, view);
            break;
         case 5:
            MallProductDetailActivity.renderSingleSpecSelector$lambda$34(this.activity, view);
            break;
         case 6:
            MallProductDetailActivity.onSpecBuyNowClick$lambda$38(this.activity, view);
            break;
         case 7:
            MallProductDetailActivity.bindBottomButtons$lambda$33(this.activity, view);
            break;
         case 8:
            MallProductDetailActivity.onSeckillBuyClick$lambda$17(this.activity, view);
            break;
         case 9:
            MallProductDetailActivity.wireShopBasicActions$lambda$18(this.activity, view);
            break;
         case 10:
            MallProductDetailActivity.onBackClick(this.activity, view);
            break;
         case 11:
            MallProductDetailActivity.wireShopBasicActions$lambda$21(this.activity, view);
            break;
         case 12:
            MallProductDetailActivity.bindStickyNav$lambda$4$lambda$0(this.activity, view);
            break;
         case 13:
            MallProductDetailActivity.bindStickyNav$lambda$6(this.activity, view);
            break;
         case 14:
            MallProductDetailActivity.onFavoriteIconClick$lambda$61(this.activity, view);
            break;
         case 15:
            MallProductDetailActivity.bindBottomButtons$lambda$30(this.activity, view);
            break;
         case 16:
            MallProductDetailActivity.onShareButtonClick(this.activity, view);
            break;
         case 17:
            MallProductDetailActivity.bindBottomButtons$lambda$31(this.activity, view);
            break;
         case 18:
            MallProductDetailActivity.wireShopBasicActions$lambda$16(this.activity, view);
            break;
         case 19:
            MallProductDetailActivity.wireShopBasicActions$lambda$23(this.activity, view);
            break;
         // Any code outside 0 to 19 lands here, so a new handler needs its own case added above
         // this branch.
         default:
            MallProductDetailActivity.wireShopBasicActions$lambda$55(this.activity, view);
      }
   }
}
