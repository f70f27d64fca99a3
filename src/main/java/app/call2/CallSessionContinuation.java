/*
 * Suspension state for CallController.sendInvite. Its fields keep that call's locals, such as
 * room, reason, start time and counters, across a suspension so the call can resume where it
 * stopped.
 */
package app.call2;

public final class CallSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CallController controller;
    public CallController session;
    public int label;
    public Object result;
    public String reason;
    public String roomId;
    public int savedInt1;
    public int savedInt2;
    public int savedInt3;
    public int savedInt4;
    public long startedAtMs;

    public CallSessionContinuation(CallController callController, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.controller = callController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks the re-entry into sendInvite as a resumption rather
        // than a fresh call.
        this.label |= 0x80000000;
        return this.controller.sendInvite(0L, null, 0, null, this);
    }
}
