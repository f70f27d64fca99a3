/*
 * Continuation for CachedStsRepository.getStsToken. On resume it stores the value in result and
 * sets the sign bit of label, then calls getStsToken again with a null argument and this object.
 * COROUTINE_SUSPENDED passes through; any other result is wrapped by tb.g_2.box. The repository
 * and uploadDir fields are not written here.
 */
package app.oss;

import com.ixrivel.core.oss.model.OssUploadDir;

public final class ReadStsDirContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CachedStsRepository repository;
    public OssUploadDir uploadDir;
    public Object result;
    public int label;
    public final CachedStsRepository repository2;

    public ReadStsDirContinuation(CachedStsRepository cachedStsRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository2 = cachedStsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository2.getStsToken(null, this);
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : tb.g_2.box(outcome);
    }
}
