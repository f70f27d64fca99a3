package app.chat2;

import kotlin.Unit;
import app.chat.mention.MentionMemberSorter;

import java.text.Collator;
import java.util.Collection;

public final class SortMessagesJob extends zb.i_2 implements Gb.p_2 {
    public final ChatDetailViewModel repository;
    public final Collection $messages;

    public SortMessagesJob(ChatDetailViewModel chatDetailViewModel, Collection collection, xb.e_2 continuation) {
        super(2, continuation);
        this.repository = chatDetailViewModel;
        this.$messages = collection;
    }

    @Override
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        return new SortMessagesJob(repository, $messages, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SortMessagesJob job = (SortMessagesJob) create((Pb.B_2) coroutineScope, (xb.e_2) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(obj);
        Sb.i0_2 stateFlow = repository.inputStateFlow;

        Collator collator = MentionMemberSorter.COLLATOR;
        stateFlow.l(
                MentionMemberSorter.sortMembersByName($messages));

        return Unit.INSTANCE;
    }
}
