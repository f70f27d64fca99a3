/*
 * Continuation frame for ImConversationGroupRepository.getAllConversationIds; invokeSuspend keeps
 * the resumed value in result and re-enters the method with this frame.
 */
package app.im.group2;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallLowerF extends ContinuationImpl {

    public ImConversationGroupRepository helper;
    /**
     * items, key, index and helper are public mutable fields; this class declares them but never
     * reads or writes them.
     */
    public List items;
    public int index;
    public Object result;
    public String key;
    public int label;
    public final ImConversationGroupRepository owner;

    public SuspendCallLowerF(ImConversationGroupRepository imConversationGroupRepository, Continuation continuation) {
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is or-ed into label and the lower bits marking the suspension point are
        // kept, e.g. 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getAllConversationIds(null, this);
    }
}
