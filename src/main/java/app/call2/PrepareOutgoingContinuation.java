/*
 * Resumption frame for the controller's prepareForNewOutgoingCall: on resume it stores the result,
 * marks stateFlags and calls that method again with itself.
 */
package app.call2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareOutgoingContinuation extends ContinuationImpl {
    public CallController lastSession;
    public Object result;
    public int stateFlags;
    public final CallController session;

    public PrepareOutgoingContinuation(CallController imCallServiceImpl, Continuation continuation) {
        super(continuation);
        this.session = imCallServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the other bits of stateFlags are
        // kept.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.session.prepareForNewOutgoingCall(this);
    }
}
