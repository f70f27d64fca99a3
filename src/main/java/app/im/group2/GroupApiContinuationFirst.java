/*
 * Continuation for ImConversationGroupRepository.getAllGroups. invokeSuspend stores the resumed
 * value and calls getAllGroups with itself. The list, type and repository fields are public and
 * written nowhere here.
 */
package app.im.group2;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupApiContinuationFirst extends ContinuationImpl {
    public int index;
    public int label;
    public List list;
    public final ImConversationGroupRepository owner;
    public Object result;
    public ImConversationGroupRepository repository;
    /**
     * Boxed Integer, so unlike the int fields it starts as null rather than 0.
     */
    public Integer type;

    public GroupApiContinuationFirst(ImConversationGroupRepository imConversationGroupRepository, Continuation continuation) {
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before getAllGroups runs again; a label of 1 turns into
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getAllGroups(null, this);
    }
}
