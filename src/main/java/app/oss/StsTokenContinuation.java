/*
 * Continuation for StsRepository.getSts. On resume it stores the value in result and sets the sign
 * bit of label, then calls getSts again with a null argument and this object. A suspended marker
 * passes through; anything else is wrapped by tb.g_2.box.
 */
package app.oss;

public final class StsTokenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final StsRepository repository;

    public StsTokenContinuation(StsRepository stsRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = stsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.getSts(null, this);
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : tb.g_2.box(outcome);
    }
}
