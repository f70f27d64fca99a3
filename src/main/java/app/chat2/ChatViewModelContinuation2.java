/*
 * Keeps the state of a suspended loadConversationAvatar call. invokeSuspend stores the resumed
 * value in value, sets the top bit of labelBits, and calls loadConversationAvatar again with this
 * object.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatViewModelContinuation2 extends ContinuationImpl {
    public Object saved;
    public String tag;
    public Object value;
    public int labelBits;
    public final ChatDetailViewModel viewModel;

    public ChatViewModelContinuation2(ChatDetailViewModel chatDetailViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.viewModel.loadConversationAvatar(this);
    }
}
