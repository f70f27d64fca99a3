package app.im.realtime;

import com.ixrivel.service.im.api.ImGroupConversationProfileSync;

public final class GroupProfileSyncAdapter implements ImGroupConversationProfileSync {
    public final GroupConversationSync service;

    public GroupProfileSyncAdapter(GroupConversationSync groupConversationSync) {
        this.service = groupConversationSync;
    }

    @Override
    public final Object syncIfNeeded(long groupId, String groupName, int scope, kotlin.coroutines.Continuation continuation) {
        Object fetchGroupInfo = this.service.fetchGroupInfo(groupId, scope, continuation);
        // A COROUTINE_SUSPENDED result is passed back unchanged so the caller suspends; any other
        // result is replaced by kotlin.Unit.INSTANCE.
        return fetchGroupInfo == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? fetchGroupInfo : kotlin.Unit.INSTANCE;
    }
}
