/*
 * Coroutine body that passes the held text to GroupNameEditViewModel.save. create makes a fresh
 * copy for each launch, and invokeSuspend does the work without ever suspending.
 */
package im.privatespace.contact;

import kotlin.ResultKt;

public final class SearchKeywordContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GroupNameEditViewModel viewModel;
    public final String keyword;

    public SearchKeywordContinuation(GroupNameEditViewModel vm, String keyword, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = vm;
        this.keyword = keyword;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SearchKeywordContinuation(this.viewModel, this.keyword, continuation);
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) value;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        // A new instance is made for each invocation, so this instance's coroutine state is never
        // reused. The body then runs at once, and Unit is returned rather than a suspension
        // marker.
        SearchKeywordContinuation lambda = (SearchKeywordContinuation) create(coroutineScope, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value carries a failure, so save is skipped if the coroutine
        // was resumed with an exception.
        ResultKt.throwOnFailure(obj);
        GroupNameEditViewModel.save(this.viewModel, this.keyword);
        return kotlin.Unit.INSTANCE;
    }
}
