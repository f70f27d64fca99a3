/*
 * Suspension frame for CallController.applyAudioRouteLocked, holding two object slots, two boolean
 * slots, the value delivered on resume and the state label. On resume, invokeSuspend records the
 * value, sets the label's sign bit and calls applyAudioRouteLocked again with this frame, so that
 * work continues from its saved state.
 */
package app.call2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JoinCallContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int label;
    public final CallController this$0;

    public JoinCallContinuation(CallController imCallServiceImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = imCallServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyAudioRouteLocked(false, false, this);
    }
}
