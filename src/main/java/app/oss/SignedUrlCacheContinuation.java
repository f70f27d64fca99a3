/*
 * Continuation for PresignedUrlRepository.getPresignedUrl. On resume it stores the value in result
 * and sets the sign bit of label, then calls getPresignedUrl again with a null argument and this
 * object. A non-suspended result is wrapped by tb.g_2.box; key is not set here.
 */
package app.oss;

public final class SignedUrlCacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public String key;
    public Object result;
    public int label;
    public final PresignedUrlRepository repository;

    public SignedUrlCacheContinuation(PresignedUrlRepository presignedUrlRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = presignedUrlRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object presignedUrl = this.repository.getPresignedUrl(null, this);
        return presignedUrl == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? presignedUrl : tb.g_2.box(presignedUrl);
    }
}
