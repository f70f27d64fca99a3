/*
 * Resumable frame for removeLocalConversation_BWLJW6A with only a resumed value and label.
 * invokeSuspend re-enters that method with this frame.
 */
package app.im.service;

public final class RemoveConversationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public final ImRealtimeServiceImpl owner;

    public RemoveConversationContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the owner continues from the saved label instead of
        // starting over.
        this.resumeLabel |= Integer.MIN_VALUE;
        Object removeLocalConversation_BWLJW6A = this.owner.removeLocalConversation_BWLJW6A(null, 0, false, this);
        // The suspension marker returns as is; every other result is wrapped by tb.g_2.box.
        if (removeLocalConversation_BWLJW6A == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return removeLocalConversation_BWLJW6A;
        }
        return tb.g_2.box(removeLocalConversation_BWLJW6A);
    }
}
