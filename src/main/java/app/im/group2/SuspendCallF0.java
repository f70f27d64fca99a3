/*
 * Continuation frame for ShareChatRepository.buildShareChatList; invokeSuspend keeps the resumed
 * value in result and calls the method again.
 */
package app.im.group2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallF0 extends ContinuationImpl {

    public Object result;
    /**
     * value is a public field this class never reads or writes.
     */
    public Object value;
    public int label;
    public final ShareChatRepository owner;

    public SuspendCallF0(ShareChatRepository shareChatRepository, Continuation continuation) {
        super(continuation);
        this.owner = shareChatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label keeps its suspension index beneath the added sign bit.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildShareChatList(0, this);
    }
}
