/*
 * Startup coroutine body for the product detail screen. When shop data is already present, it
 * applies any follow state cached in FavoriteStore for the current shop. It then passes two
 * further coroutine bodies, a collector and an observer, to U5_2.i with the same scope.
 */
package app.mall.productui;

import Q4.U5_2;

import app.mall.favorite2.FavoriteStore;

import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;

import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ProductDetailStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set by create() to the CoroutineScope of this run and read back in invokeSuspend.
    */
   public Object scope;
   public final MallProductDetailActivity activity;

   public ProductDetailStartupCoroutine(final MallProductDetailActivity activity, final Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each run gets a fresh instance with the new continuation, so the scope field is never
      // shared between runs.
      ProductDetailStartupCoroutine coroutine = new ProductDetailStartupCoroutine(this.activity, continuation);
      coroutine.scope = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ProductDetailStartupCoroutine coroutine = (ProductDetailStartupCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed resume value before any activity state is touched.
      ResultKt.throwOnFailure(result);
      CoroutineScope coroutineScope = (CoroutineScope) this.scope;
      MallProductDetailActivity activity = this.activity;
      // Apply a follow state cached for this shop before the fresh data arrives.
      if (activity.currentShopData != null) {
         LinkedHashSet listeners = FavoriteStore.favoriteIds;
         long shopId = activity.shopId;
         Boolean followed;
         // A shopId of 0 or below skips the cache lookup, and a missing cache entry also yields
         // null; null leaves the follow state untouched.
         if (shopId > 0L) {
            followed = (Boolean) FavoriteStore.favoriteStates.get(shopId);
         } else {
            followed = null;
         }
         if (followed != null) {
            activity.applyShopFollowState(followed);
         }
      }
      // Both bodies get the same scope, and they are passed only after the cached follow state has
      // been applied.
      U5_2.i(coroutineScope, null, 0, new ProductDetailCollectorCoroutine(activity, null), 3);
      U5_2.i(coroutineScope, null, 0, new ProductDetailObserverCoroutine(activity, null), 3);
      return Unit.INSTANCE;
   }
}
