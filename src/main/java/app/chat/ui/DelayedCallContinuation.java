/*
 * Resumption frame for FriendChatViewModel.checkAlreadyFriend: invokeSuspend records the resumed
 * value and sets the top bit of state, then calls checkAlreadyFriend again with 0L and this frame;
 * local1 holds a value that must survive the suspension.
 */
package app.chat.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayedCallContinuation extends ContinuationImpl {
    public final FriendChatViewModel owner;
    public Object result;
    public Object local1;
    public int state;

    public DelayedCallContinuation(FriendChatViewModel friendChatViewModel, Continuation continuation) {
        super(continuation);
        this.owner = friendChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The 0L passed here is the literal argument on re-entry; any value the resumed call needs
        // comes from this frame's fields, not from this argument.
        return this.owner.checkAlreadyFriend(0L, this);
    }
}
