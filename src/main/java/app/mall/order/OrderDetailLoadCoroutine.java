/*
 * A coroutine body for the order detail screen that takes a CoroutineScope and starts eight child
 * coroutines in it, each given the same MallOrderDetailActivity. create builds a new instance per
 * call and keeps the scope in L$0. invoke chains create and invokeSuspend immediately.
 * invokeSuspend makes the eight Router.startCoroutineOrDefault$default calls one after another and
 * then returns Unit, so it does not wait for the children.
 */
package app.mall.order;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.coroutines.ArityLambda;
import results.ResultUtils;
import app.util3.Router;
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity;
import kotlin.jvm.functions.Function2;

public final class OrderDetailLoadCoroutine extends ArityLambda implements Function2<Object, Object, Object> {
    /**
     * The activity passed to all eight child lambdas. create copies it into each new instance.
     */
    public final MallOrderDetailActivity $this_apply;
    /**
     * The scope that create stored, read back in invokeSuspend. It stays null on an instance that
     * did not come from create.
     */
    public Object L$0;

    public OrderDetailLoadCoroutine(MallOrderDetailActivity mallOrderDetailActivity, Continuation continuation) {
        super(2, continuation);
        this.$this_apply = mallOrderDetailActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OrderDetailLoadCoroutine orderDetailLoadCoroutine = new OrderDetailLoadCoroutine(this.$this_apply, continuation);
        orderDetailLoadCoroutine.L$0 = obj;
        return orderDetailLoadCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke relies on create to fill L$0. Without that, the cast in invokeSuspend would yield
        // a null scope.
        OrderDetailLoadCoroutine orderDetailLoadCoroutine = (OrderDetailLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        orderDetailLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes to ResultUtils.throwOnFailure first. If that call throws, no child
        // is started.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        final MallOrderDetailActivity mallOrderDetailActivity = this.$this_apply;
        // Every call passes the same scope, null, 0 and 3, with a new lambda built from the
        // activity and a null second argument. The calls run in the order listed.
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new OrderDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$1(mallOrderDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new OrderDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$2(mallOrderDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new OrderDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$3(mallOrderDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new OrderDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$4(mallOrderDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new OrderDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$5(mallOrderDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new OrderDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$6(mallOrderDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new OrderDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$7(mallOrderDetailActivity, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new OrderDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$8(mallOrderDetailActivity, null), 3);
        return Unit.INSTANCE;
    }
}
