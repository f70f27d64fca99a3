/*
 * Continuation frame for ImConversationGroupRepository.createGroup; invokeSuspend saves the value
 * delivered on resumption in result and re-enters createGroup with this frame.
 */
package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallLowerC extends ContinuationImpl {

    /**
     * retrofitManager and index are public fields this class never uses.
     */
    public RetrofitManager retrofitManager;
    public int index;
    public Object result;
    public int label;
    public final ImConversationGroupRepository owner;

    public SuspendCallLowerC(ImConversationGroupRepository imConversationGroupRepository, Continuation continuation) {
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps label's low bits: 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createGroup(null, this);
    }
}
