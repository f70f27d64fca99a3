package app.mall.productui;

import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Collects the product detail view model's events into the activity (DetailEventsCollector). */
public final class ProductDetailCollectorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   private int label;
   public final MallProductDetailActivity activity;

   public ProductDetailCollectorCoroutine(MallProductDetailActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public Continuation create(Object value, Continuation continuation) {
      return new ProductDetailCollectorCoroutine(activity, continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((ProductDetailCollectorCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Object invokeSuspend(Object result) {
      if (label == 0) {
         ResultKt.throwOnFailure(result);
         label = 1;
         Object r = new DetailEventsCollector(activity).collect(this);
         if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return r;
         }
      } else {
         ResultKt.throwOnFailure(result);
      }
      return Unit.INSTANCE;
   }
}
