package app.im.realtime;

import com.ixrivel.service.im.api.ImGroupConversationProfileSync;

public final class GroupProfileSyncAdapter implements ImGroupConversationProfileSync {
    public final GroupConversationSync service;

    public GroupProfileSyncAdapter(GroupConversationSync groupConversationSync) {
        this.service = groupConversationSync;
    }

    @Override
    public final Object syncIfNeeded(long groupId, String groupName, int scope, xb.e_2 continuation) {
        Object fetchGroupInfo = GroupConversationSync.fetchGroupInfo(this.service, groupId, scope, continuation);
        // A COROUTINE_SUSPENDED result is passed back unchanged so the caller suspends; any other
        // result is replaced by tb.m_2.a.
        return fetchGroupInfo == yb.a_2.COROUTINE_SUSPENDED ? fetchGroupInfo : tb.m_2.a;
    }
}
