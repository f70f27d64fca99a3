package app.mall.productui;

import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;

import app.mall.favorite2.FavoriteStore;
import app.mall.favorite2.MallShopFavoriteSyncEvent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Follows the shared shop-follow changes (FavoriteStore) for the shop on screen. */
public final class ProductDetailObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   private int label;
   public final MallProductDetailActivity activity;

   public ProductDetailObserverCoroutine(MallProductDetailActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public Continuation create(Object value, Continuation continuation) {
      return new ProductDetailObserverCoroutine(activity, continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((ProductDetailObserverCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Object invokeSuspend(Object result) {
      if (label == 0) {
         ResultKt.throwOnFailure(result);
         label = 1;
         Object r = FavoriteStore.syncEvents.collect((value, c) -> onShopFollowChanged((MallShopFavoriteSyncEvent) value), this);
         if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return r;
         }
      } else {
         ResultKt.throwOnFailure(result);
      }
      return Unit.INSTANCE;
   }

   private Object onShopFollowChanged(MallShopFavoriteSyncEvent event) {
      if (event.shopId == activity.shopId) {
         activity.applyShopFollowState(event.favorited);
      }
      return Unit.INSTANCE;
   }
}
