/*
 * Continuation frame for ImReportRepository.reportUser, resumed through invokeSuspend with the
 * outcome of the awaited step placed in result before re-entry.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallC0 extends ContinuationImpl {

    public RetrofitManager retrofitManager;
    /**
     * cache, retrofitManager and index are public fields this class never reads or writes.
     */
    public ImReportRepository cache;
    public int index;
    public Object result;
    public int label;
    public final ImReportRepository owner;

    public SuspendCallC0(ImReportRepository imReportRepository, Continuation continuation) {
        super(continuation);
        this.owner = imReportRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added to label; its lower bits still name the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reportUser(0L, 0L, 0, null, null, this);
    }
}
