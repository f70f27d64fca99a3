/*
 * Continuation frame for DelayedUpdateCollector.sendAfterDelay. Its slots L$0 and L$1 are typed
 * for a DelayedUpdateCollector and a ConversationSwitchState, alongside the label and the resume
 * result.
 */
package app.privatespace.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SwitchStateContinuation extends ContinuationImpl {
    public DelayedUpdateCollector L$0;
    public ConversationSwitchState L$1;
    public int label;
    public Object result;
    public final DelayedUpdateCollector this$0;

    public SwitchStateContinuation(DelayedUpdateCollector delayedUpdateCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = delayedUpdateCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks resumption before sendAfterDelay is re-entered with this
        // frame and a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendAfterDelay(null, this);
    }
}
