/*
 * A coroutine body that receives a CoroutineScope and starts seven child coroutines in it, all
 * built around the same MallAfterSaleDetailActivity. create makes a fresh instance for each call
 * and stores the scope in L$0. invoke runs create and then invokeSuspend straight away.
 * invokeSuspend only makes the seven Router.startCoroutineOrDefault$default calls and returns
 * Unit, so it finishes without waiting on the children.
 */
package app.mall.order;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.coroutines.ArityLambda;
import results.ResultUtils;
import app.util3.Router;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;
import kotlin.jvm.functions.Function2;

public final class AfterSaleDetailLoadCoroutine extends ArityLambda implements Function2<Object, Object, Object> {
    /**
     * The activity given to every child lambda. create copies it into each new instance.
     */
    public final MallAfterSaleDetailActivity $this_apply;
    /**
     * Holds the scope passed to create. It is null on an instance that did not come from create,
     * so invokeSuspend must run on the instance that create returned.
     */
    public Object L$0;

    public AfterSaleDetailLoadCoroutine(MallAfterSaleDetailActivity mallAfterSaleDetailActivity, Continuation continuation) {
        super(2, continuation);
        this.$this_apply = mallAfterSaleDetailActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AfterSaleDetailLoadCoroutine afterSaleDetailLoadCoroutine = new AfterSaleDetailLoadCoroutine(this.$this_apply, continuation);
        afterSaleDetailLoadCoroutine.L$0 = obj;
        return afterSaleDetailLoadCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Goes through create so that the new instance has L$0 set before invokeSuspend casts it
        // back to a scope.
        AfterSaleDetailLoadCoroutine afterSaleDetailLoadCoroutine = (AfterSaleDetailLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        afterSaleDetailLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Hands the resume value to ResultUtils.throwOnFailure before anything else. If that call
        // throws, none of the children below are started.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        final MallAfterSaleDetailActivity mallAfterSaleDetailActivity = this.$this_apply;
        // Each call gets the same scope, null, 0 and 3, plus a new lambda built from the activity
        // and a null second argument. The calls are made in the order written here.
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$1(mallAfterSaleDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$2(mallAfterSaleDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$3(mallAfterSaleDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$4(mallAfterSaleDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$5(mallAfterSaleDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$6(mallAfterSaleDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$7(mallAfterSaleDetailActivity, null), 3);
        return Unit.INSTANCE;
    }
}
