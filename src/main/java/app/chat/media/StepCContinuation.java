/*
 * Resumption continuation for ChatMediaResolver.resolveUri. It keeps the resume result and
 * re-enters that method.
 */
package app.chat.media;

public final class StepCContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ChatMediaResolver this$0;
    
    public StepCContinuation(final ChatMediaResolver this$0, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit marks the next call as a resume of this continuation. The null
        // arguments carry no input.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveUri(null, null, this);
    }
}
