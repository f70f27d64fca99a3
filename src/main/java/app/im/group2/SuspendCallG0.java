/*
 * Continuation frame for ShareChatRepository.loadFriendRemarks: result takes the resumed value and
 * invokeSuspend calls loadFriendRemarks again with this frame.
 */
package app.im.group2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallG0 extends ContinuationImpl {

    public Object result;
    public int label;
    public final ShareChatRepository owner;

    public SuspendCallG0(ShareChatRepository shareChatRepository, Continuation continuation) {
        super(continuation);
        this.owner = shareChatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in the sign bit leaves label's low bits, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadFriendRemarks(this);
    }
}
