/*
 * Holds suspended state for GroupConversationSync.fetchGroupInfo. On resume, invokeSuspend stores
 * the value in result, sets the top bit of flags, and calls fetchGroupInfo again. The call passes
 * 0L and 0, with this instance as the continuation.
 */
package app.im.realtime;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int flags;
    public GroupConversationSync receiver;
    public String friendId;
    public long groupId;
    public int scope;
    public Object result;
    public final GroupConversationSync service;

    public SyncContinuation(GroupConversationSync groupConversationSync, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.service = groupConversationSync;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        return this.service.fetchGroupInfo(0L, 0, this);
    }
}
