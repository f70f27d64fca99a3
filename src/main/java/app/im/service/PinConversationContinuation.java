/*
 * Resumable frame for pinConversation_BWLJW6A holding only the resumed value and the label.
 * invokeSuspend re-enters that method with this frame.
 */
package app.im.service;

public final class PinConversationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public final ImRealtimeServiceImpl owner;

    public PinConversationContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        Object pinConversation = this.owner.pinConversation_BWLJW6A(null, false, 0, this);
        // The suspension marker is passed back as is, so the caller also suspends; a finished
        // result is wrapped by tb.g_2.box.
        if (pinConversation == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return pinConversation;
        }
        return tb.g_2.box(pinConversation);
    }
}
