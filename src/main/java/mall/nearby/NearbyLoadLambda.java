/*
 * Coroutine body, started with a CoroutineScope, that launches SpiritUiCollector and
 * PeopleUiCollector for the activity through Router.startCoroutineOrDefault and then returns.
 * create binds a fresh copy to the given scope, and invoke runs that copy's body with Unit.
 */
package mall.nearby;

import results.ResultUtils;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.coroutines.ArityLambda;
import app.util3.Router;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity;

public final class NearbyLoadLambda extends ArityLambda implements Function2<Object, Object, Object> {
    public final MallNearbyActivity activity;
    /**
     * Set only by create. invokeSuspend reads it as the CoroutineScope, so the body must run on an
     * instance made by create.
     */
    public Object scope;

    public NearbyLoadLambda(MallNearbyActivity mallNearbyActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mallNearbyActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NearbyLoadLambda nearbyLoadLambda = new NearbyLoadLambda(this.activity, continuation);
        nearbyLoadLambda.scope = obj;
        return nearbyLoadLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NearbyLoadLambda nearbyLoadLambda = (NearbyLoadLambda)this.create((CoroutineScope)obj, (Continuation)obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the body on the fresh copy and returns Unit whatever invokeSuspend returns.
        nearbyLoadLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is passed to ResultUtils.throwOnFailure before either collector starts.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        MallNearbyActivity mallNearbyActivity = this.activity;
        // The spirit collector is started before the people collector, and both are given the same
        // scope and arguments.
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new SpiritUiCollector(mallNearbyActivity, null), 3);
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new PeopleUiCollector(mallNearbyActivity, null), 3);
        return Unit.INSTANCE;
    }
}
