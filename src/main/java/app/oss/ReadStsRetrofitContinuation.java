/*
 * Continuation for CachedStsRepository.fetchSts. On resume it stores the value in result and sets
 * the sign bit of label, then calls fetchSts again with a null argument and this object. A
 * suspended marker passes through; any other result is wrapped by tb.g_2.box. retrofit and count
 * are not written here.
 */
package app.oss;

import com.ixrivel.core.network.RetrofitManager;

public final class ReadStsRetrofitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RetrofitManager retrofit;
    public int count;
    public Object result;
    public int label;
    public final CachedStsRepository repository;

    public ReadStsRetrofitContinuation(CachedStsRepository cachedStsRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = cachedStsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.repository.fetchSts(null, this);
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : tb.g_2.box(outcome);
    }
}
