/*
 * Collects MallProductDetailUiEvent values and applies each one to the product detail activity.
 * Load results hide the skeleton and bind data, load failures toast, and cart, favorite and
 * shop-follow results update state before toasting. Events are matched by type in a fixed chain,
 * and an event of an unlisted type changes nothing. Every emit returns Unit without suspending.
 */
package app.mall.productui;

import app.location2.ToastHelper;

import com.ixrivel.feature.mall.model.MallProductDetailUiEvent;
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailEventCollector implements FlowCollector {
   public final MallProductDetailActivity activity;

   public ProductDetailEventCollector(final MallProductDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // The cast assumes only MallProductDetailUiEvent values are emitted; any other value throws
      // ClassCastException.
      MallProductDetailUiEvent event = (MallProductDetailUiEvent) value;
      MallProductDetailActivity activity = this.activity;
      if (event instanceof MallProductDetailUiEvent.BaseInfoLoaded) {
         // Success and failure both remove the skeleton and re-enable the bottom action first, so
         // neither outcome leaves the screen in its loading state.
         activity.showProductDetailSkeleton(false);
         activity.disableBottomActionDuringSkeleton(false);
         // The shop id may only become known once the base info arrives.
         if (activity.shopId <= 0L) {
            MallProductDetailUiEvent.BaseInfoLoaded loaded = (MallProductDetailUiEvent.BaseInfoLoaded) event;
            // Only a positive shop id is adopted; 0 or below leaves shopId as is and skips both
            // requests. Once shopId is positive, later BaseInfoLoaded events skip this block, so
            // while it stays positive this branch requests comments and shop info at most once.
            if (loaded.getData().getShopId() > 0L) {
               activity.shopId = loaded.getData().getShopId();
               // shopId must be assigned on the line above before this call, since both requests
               // pass the field.
               activity.getViewModel().loadProductComments(activity.productId, activity.shopId);
               activity.getViewModel().loadShopInfo(activity.shopId);
            }
         }
         activity.maybeLoadSpiritProfile();
         activity.bindProductDetail(((MallProductDetailUiEvent.BaseInfoLoaded) event).getData());
      } else if (event instanceof MallProductDetailUiEvent.BaseInfoFailed) {
         activity.showProductDetailSkeleton(false);
         activity.disableBottomActionDuringSkeleton(false);
         WeakReference toastReference = ToastHelper.currentToast;
         // The failure carries a string resource id, resolved here against the activity; the toast
         // is shown before finish() closes the screen.
         String message = activity.getString(((MallProductDetailUiEvent.BaseInfoFailed) event).getMessageRes());
         Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
         ToastHelper.showMessage(activity, message);
         activity.finish();
      } else if (event instanceof MallProductDetailUiEvent.CommentsLoaded) {
         activity.bindComments(((MallProductDetailUiEvent.CommentsLoaded) event).getData());
      } else if (event instanceof MallProductDetailUiEvent.ShopInfoLoaded) {
         activity.bindShopInfo(((MallProductDetailUiEvent.ShopInfoLoaded) event).getData());
      } else if (event instanceof MallProductDetailUiEvent.SpiritProfileLoaded) {
         activity.bindSpiritProfileFromApi(((MallProductDetailUiEvent.SpiritProfileLoaded) event).getData());
      } else if (event instanceof MallProductDetailUiEvent.AddCartSucceeded) {
         WeakReference toastReference = ToastHelper.currentToast;
         ToastHelper.showMessage(activity, ((MallProductDetailUiEvent.AddCartSucceeded) event).getMessage());
         // Only success refreshes the cart badge; AddCartFailed just shows its message.
         activity.refreshCartSkuBadge();
      } else if (event instanceof MallProductDetailUiEvent.CartSkuCountLoaded) {
         activity.bindCartSkuBadge(((MallProductDetailUiEvent.CartSkuCountLoaded) event).getSkuCount());
      } else {
         String message;
         if (event instanceof MallProductDetailUiEvent.AddCartFailed) {
            WeakReference toastReference = ToastHelper.currentToast;
            message = ((MallProductDetailUiEvent.AddCartFailed) event).getMessage();
            ToastHelper.showMessage(activity, message);
         } else if (event instanceof MallProductDetailUiEvent.FavoriteActionSucceeded) {
            MallProductDetailUiEvent.FavoriteActionSucceeded succeeded = (MallProductDetailUiEvent.FavoriteActionSucceeded) event;
            // The flag is written to the activity field before updateGalleryFavoriteIcon runs,
            // since that call takes no argument.
            activity.galleryFavoriteSelected = succeeded.getFavorited();
            activity.updateGalleryFavoriteIcon();
            WeakReference toastReference = ToastHelper.currentToast;
            message = succeeded.getMessage();
            ToastHelper.showMessage(activity, message);
         } else if (event instanceof MallProductDetailUiEvent.FavoriteActionFailed) {
            WeakReference toastReference = ToastHelper.currentToast;
            message = ((MallProductDetailUiEvent.FavoriteActionFailed) event).getMessage();
            ToastHelper.showMessage(activity, message);
         } else if (event instanceof MallProductDetailUiEvent.ShopFollowActionSucceeded) {
            MallProductDetailUiEvent.ShopFollowActionSucceeded succeeded = (MallProductDetailUiEvent.ShopFollowActionSucceeded) event;
            // Success applies the reported follow state, while ShopFollowActionFailed only toasts
            // and leaves the follow state unchanged.
            activity.applyShopFollowState(succeeded.getFollowed());
            WeakReference toastReference = ToastHelper.currentToast;
            message = succeeded.getMessage();
            ToastHelper.showMessage(activity, message);
         } else if (event instanceof MallProductDetailUiEvent.ShopFollowActionFailed) {
            WeakReference toastReference = ToastHelper.currentToast;
            message = ((MallProductDetailUiEvent.ShopFollowActionFailed) event).getMessage();
            ToastHelper.showMessage(activity, message);
         }
      }
      return Unit.INSTANCE;
   }
}
