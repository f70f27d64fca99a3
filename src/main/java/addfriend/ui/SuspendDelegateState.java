/*
 * Continuation object for BaseSuspendHandler.emit holding the last resume value. On resume it
 * stores the value, sets the sign bit of prevPos and calls emit on the owner with null and itself.
 */
package addfriend.ui;

import com.ixrivel.core.base.BaseSuspendHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendDelegateState extends ContinuationImpl {

    public Object result;

    public int prevPos;

    public SuspendDelegateState(BaseSuspendHandler owner, Continuation completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        this.result = resumeValue;
        this.prevPos |= Integer.MIN_VALUE;
        return owner.emit(null,this);
    }
    public final BaseSuspendHandler owner;
}
