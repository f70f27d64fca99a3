/*
 * Suspension frame for IceServerProvider.fetchIceServers, holding two object slots, a boolean
 * slot, the value delivered on resume and the state label. When resumed, invokeSuspend stores the
 * value, marks the label and re-enters fetchIceServers with this frame so that the call continues
 * from its saved state.
 */
package app.call2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandshakeContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final IceServerProvider this$0;

    public HandshakeContinuation(IceServerProvider iceServerProvider, Continuation continuation) {
        super(continuation);
        this.this$0 = iceServerProvider;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit tells fetchIceServers that it is resuming with this frame rather
        // than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchIceServers(false, this);
    }
}
