/*
 * Resumption continuation for ChatMediaResolver.saveImageToGallery. L$0 keeps a resolver reference
 * across the suspension.
 */
package app.chat.media;

public final class StepEContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatMediaResolver L$0;
    public int label;
    public Object result;
    public final ChatMediaResolver this$0;
    
    public StepEContinuation(final ChatMediaResolver this$0, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit marks the next call as a resume. Both arguments are null.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveImageToGallery(null, null, this);
    }
}
