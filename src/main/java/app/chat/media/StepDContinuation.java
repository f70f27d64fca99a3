/*
 * Resumption continuation for ChatMediaResolver.resolveFile. L$0, L$1, L$2 and Z$0 keep values
 * across the suspension, because the method is re-entered with null and false arguments.
 */
package app.chat.media;

public final class StepDContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatMediaResolver L$0;
    public kotlin.jvm.functions.Function2 L$1;
    public String L$2;
    public boolean Z$0;
    public int label;
    public Object result;
    public final ChatMediaResolver this$0;
    
    public StepDContinuation(final ChatMediaResolver this$0, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit marks the next call as a resume of this continuation rather than a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveFile(null, null, false, this);
    }
}
