/*
 * Continuation frame for SystemNotifyRepository.deleteSystemNotify; invokeSuspend records the
 * resumed value in result and re-enters the method with this frame as continuation.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallL0 extends ContinuationImpl {

    public RetrofitManager retrofitManager;
    /**
     * retrofitManager and index are public fields this class does not use.
     */
    public int index;
    public Object result;
    public int label;
    public final SystemNotifyRepository owner;

    public SuspendCallL0(SystemNotifyRepository systemNotifyRepository, Continuation continuation) {
        super(continuation);
        this.owner = systemNotifyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; the low bits still name the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteSystemNotify(0L, this);
    }
}
