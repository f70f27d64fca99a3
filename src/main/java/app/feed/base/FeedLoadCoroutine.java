/*
 * Coroutine body that starts the fragment's six collectors in one scope and then finishes at once,
 * without suspending. create copies the lambda for a given scope and stores that scope; invoke
 * builds the copy and runs invokeSuspend on it, which hands each collector, built with the
 * fragment, to Router.startCoroutineOrDefault with the same scope.
 */
package app.feed.base;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.coroutines.ArityLambda;
import app.util3.Router;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;

public final class FeedLoadCoroutine extends ArityLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; the instance made by the public constructor keeps null here, so
     * invokeSuspend must run on a copy returned by create.
     */
    public Object scope;
    public final FeedDiscoverVideoBaseFragment fragment;

    public FeedLoadCoroutine(FeedDiscoverVideoBaseFragment feedDiscoverVideoBaseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = feedDiscoverVideoBaseFragment;
    }

    @Override // app.coroutines.ArityLambda
    public final Continuation create(Object obj, Continuation continuation) {
        FeedLoadCoroutine feedLoadCoroutine = new FeedLoadCoroutine(this.fragment, continuation);
        feedLoadCoroutine.scope = obj;
        return feedLoadCoroutine;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FeedLoadCoroutine feedLoadCoroutine = (FeedLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped; invoke returns Unit whatever happens inside.
        feedLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.ArityLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        FeedDiscoverVideoBaseFragment feedDiscoverVideoBaseFragment = this.fragment;
        // The six starts are issued in this order with identical extra arguments; only the
        // collector differs, each built with the fragment and a null continuation.
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new LoadingStateCollector(feedDiscoverVideoBaseFragment, null), 3);
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new FeedListCollector(feedDiscoverVideoBaseFragment, null), 3);
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new FollowStateCollector(feedDiscoverVideoBaseFragment, null), 3);
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new EventCollector(feedDiscoverVideoBaseFragment, null), 3);
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new PlaybackEventCollector(feedDiscoverVideoBaseFragment, null), 3);
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new ActionEventCollector(feedDiscoverVideoBaseFragment, null), 3);
        return Unit.INSTANCE;
    }
}
