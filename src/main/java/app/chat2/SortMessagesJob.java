/*
 * Coroutine body that sorts the captured collection with MentionMemberSorter.sortMembersByName and
 * hands the sorted result to the view model's inputStateFlow. create copies the view model and
 * collection into a fresh instance for each launch. invoke builds one and runs invokeSuspend
 * straight through, because the body has no suspension point.
 */
package app.chat2;

import kotlin.Unit;
import app.chat.mention.MentionMemberSorter;

import java.text.Collator;
import java.util.Collection;
import kotlin.ResultKt;

public final class SortMessagesJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChatDetailViewModel repository;
    public final Collection $messages;

    public SortMessagesJob(ChatDetailViewModel chatDetailViewModel, Collection collection, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = chatDetailViewModel;
        this.$messages = collection;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SortMessagesJob(repository, $messages, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SortMessagesJob job = (SortMessagesJob) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend always finishes in this call, so invoke can return Unit without checking
        // for COROUTINE_SUSPENDED.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any sorting is done.
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = repository.inputStateFlow;

        Collator collator = MentionMemberSorter.COLLATOR;
        stateFlow.l(
                MentionMemberSorter.sortMembersByName($messages));

        return Unit.INSTANCE;
    }
}
