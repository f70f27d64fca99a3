/*
 * Suspension frame for CallController.ensureSignalingAfterTransportChange, holding one object
 * slot, the resumed value and the state label. On resume, it records the value, sets the label's
 * sign bit and re-enters the method with itself so that it continues from the saved state.
 */
package app.call2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartCallContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final CallController this$0;

    public StartCallContinuation(CallController imCallServiceImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = imCallServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.ensureSignalingAfterTransportChange(this);
    }
}
