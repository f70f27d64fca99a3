/*
 * Continuation frame that resumes ConversationListViewModel.rejoinHiddenGroups after it suspends.
 * It also has a public iterator slot that the function can fill to carry its loop position over a
 * suspension.
 */
package app.im.conversationgroup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class SearchRepositoryContinuation extends ContinuationImpl {

    public ConversationListViewModel viewModel;
    public Iterator iterator;
    public Object result;
    public int label;
    public final ConversationListViewModel owner;

    public SearchRepositoryContinuation (ConversationListViewModel repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // 0x80000000 is the int sign bit, and ORing it keeps the lower label bits as they were.
        this.label |= 0x80000000;
        return this.owner.rejoinHiddenGroups(this);
    }
}
