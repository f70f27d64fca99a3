/*
 * Resumable frame for clearConversationUnread_0E7RQCE with no saved locals beyond the resumed
 * value and label. invokeSuspend calls back into that method with this frame.
 */
package app.im.service;

public final class ClearUnreadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public final ImRealtimeServiceImpl owner;

    public ClearUnreadContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit tells the owner method to continue from the stored label rather than start a
        // new call.
        this.resumeLabel |= Integer.MIN_VALUE;
        Object clearConversationUnread_0E7RQCE = this.owner.clearConversationUnread_0E7RQCE(null, 0, this);
        // A suspended result goes straight back to the caller, and any other result is passed
        // through tb.g_2.box.
        if (clearConversationUnread_0E7RQCE == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return clearConversationUnread_0E7RQCE;
        }
        return tb.g_2.box(clearConversationUnread_0E7RQCE);
    }
}
