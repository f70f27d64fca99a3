/*
 * Continuation for StsRepository.fetchSts. On resume it stores the value in result and sets the
 * sign bit of label, then calls fetchSts again with a null argument and this object.
 * COROUTINE_SUSPENDED is returned unchanged; other results are wrapped by tb.g_2.box. retrofit and
 * count are not written here.
 */
package app.oss;

import com.ixrivel.core.network.RetrofitManager;

public final class StsTokenRetrofitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RetrofitManager retrofit;
    public int count;
    public Object result;
    public int label;
    public final StsRepository repository;

    public StsTokenRetrofitContinuation(StsRepository stsRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = stsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchSts = this.repository.fetchSts(null, this);
        return fetchSts == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? fetchSts : tb.g_2.box(fetchSts);
    }
}
