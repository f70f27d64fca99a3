/*
 * Continuation frame for SystemNotifyRepository.fetchSystemNotifyList; on resumption invokeSuspend
 * stores the delivered value in result and re-enters the method with this frame.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallM0 extends ContinuationImpl {

    /**
     * retrofitManager and index are not read or written by this class.
     */
    public RetrofitManager retrofitManager;
    public int index;
    public Object result;
    public int label;
    public final SystemNotifyRepository owner;

    public SuspendCallM0(SystemNotifyRepository systemNotifyRepository, Continuation continuation) {
        super(continuation);
        this.owner = systemNotifyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; the suspension index stays, e.g. 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSystemNotifyList(0, 0, this);
    }
}
