/*
 * A coroutine body that takes a CoroutineScope and, in that scope, starts the moments tab event,
 * tab, signal, view-model and feed collectors. All five are built around the same fragment.
 * invokeSuspend never returns coroutineSuspended; it returns Unit after the five start calls.
 */
package app.feed.moments;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment;

public final class FeedMomentsLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final FeedMomentsFragment this$0;

    public FeedMomentsLoadCoroutine(FeedMomentsFragment feedMomentsFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = feedMomentsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FeedMomentsLoadCoroutine feedMomentsLoadCoroutine = new FeedMomentsLoadCoroutine(this.this$0, continuation);
        // create keeps the scope in L$0, and invokeSuspend reads it back from there. A fresh
        // instance is made for each invocation, so the state of one run is never shared with
        // another.
        feedMomentsLoadCoroutine.L$0 = value;
        return feedMomentsLoadCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FeedMomentsLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultUtils.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        // Each collector gets a null continuation and is started in the order shown, all in the
        // single scope taken from L$0.
        app.util3.Router.startCoroutineOrDefault(coroutineScope, null, 0, new MomentsTabEventCollector(this.this$0, null), 3);
        app.util3.Router.startCoroutineOrDefault(coroutineScope, null, 0, new MomentsTabCollector(this.this$0, null), 3);
        app.util3.Router.startCoroutineOrDefault(coroutineScope, null, 0, new MomentsSignalCollector(this.this$0, null), 3);
        app.util3.Router.startCoroutineOrDefault(coroutineScope, null, 0, new MomentsViewModelCollector(this.this$0, null), 3);
        app.util3.Router.startCoroutineOrDefault(coroutineScope, null, 0, new FeedMomentsCollector(this.this$0, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
