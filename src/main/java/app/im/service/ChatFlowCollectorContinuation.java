package app.im.service;

import app.call2.CallEndEvent;

/**
 * Frame for CallEndedCollector.emit, not for the realtime service. event keeps the call-end
 * event across a suspension.
 */
public final class ChatFlowCollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CallEndedCollector lookup;
    public CallEndEvent event;
    public final CallEndedCollector owner;
    public int resumeLabel;
    public Object result;

    public ChatFlowCollectorContinuation(CallEndedCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entry.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
