/*
 * Continuation frame for ImReportRepository.reportMessage, re-entered through invokeSuspend once a
 * suspended step resumes with a value or failure object in result.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallB0 extends ContinuationImpl {

    public RetrofitManager retrofitManager;
    /**
     * cache has the owner's own type and, like retrofitManager and index, is not touched by this
     * class.
     */
    public ImReportRepository cache;
    public int index;
    public Object result;
    public int label;
    public final ImReportRepository owner;

    public SuspendCallB0(ImReportRepository imReportRepository, Continuation continuation) {
        super(continuation);
        this.owner = imReportRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label without clearing the low bits that mark the suspension
        // point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reportMessage(0L, 0L, 0, null, null, this);
    }
}
