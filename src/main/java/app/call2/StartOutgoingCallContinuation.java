/*
 * Suspension state for CallController.startOutgoingCall_hUnOzRk, keeping locals such as room,
 * peer, media tier and saved values across a suspension.
 */
package app.call2;

public final class StartOutgoingCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CallController controller;
    public CallController savedController;
    public String savedString;
    public long savedLong;
    public int savedInt;
    public CallController session;
    public CallMediaType tier;
    public String peerUserId;
    public String roomId;
    public Object result;
    public int label;

    public StartOutgoingCallContinuation(CallController callController, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.controller = callController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object outgoingCall = this.controller.startOutgoingCall_hUnOzRk(0L, null, null, null, 0, this);
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends too; a finished result
        // passes through tb.g_2.box before it is returned.
        if (outgoingCall == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outgoingCall;
        }
        return tb.g_2.box(outgoingCall);
    }
}
