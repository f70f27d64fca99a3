/*
 * Continuation frame for ShareChatRepository.fetchShareChatList; invokeSuspend records the resumed
 * value in result and calls the method again with this frame.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallE0 extends ContinuationImpl {

    /**
     * retrofitManager and index are public fields untouched by this class.
     */
    public RetrofitManager retrofitManager;
    public int index;
    public Object result;
    public int label;
    public final ShareChatRepository owner;

    public SuspendCallE0(ShareChatRepository shareChatRepository, Continuation continuation) {
        super(continuation);
        this.owner = shareChatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added while label's lower bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchShareChatList(0, this);
    }
}
