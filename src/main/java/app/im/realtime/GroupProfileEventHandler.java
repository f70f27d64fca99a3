/*
 * Collects inbound IM events and handles only GroupProfileUpdated. It writes the group's new name
 * and avatar through the friend repository of the GroupConversationSync it was built with.
 */
package app.im.realtime;

import com.ixrivel.service.im.protocol.ImInboundEvent;

public final class GroupProfileEventHandler implements kotlinx.coroutines.flow.FlowCollector {
    public final GroupConversationSync syncService;

    public GroupProfileEventHandler(GroupConversationSync groupConversationSync) {
        this.syncService = groupConversationSync;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // The cast is unchecked, so a value that isn't an ImInboundEvent throws
        // ClassCastException.
        ImInboundEvent imInboundEvent = (ImInboundEvent) value;
        if (imInboundEvent instanceof ImInboundEvent.GroupProfileUpdated) {
            ImInboundEvent.GroupProfileUpdated groupProfileUpdated = (ImInboundEvent.GroupProfileUpdated) imInboundEvent;
            GroupConversationSync groupConversationSync = this.syncService;
            // getClass() throws NullPointerException if syncService is null, before the scope is
            // checked.
            groupConversationSync.getClass();
            // Only events with msgScope 0 update the stored group profile. Other scopes and other
            // event types are ignored, and kotlin.Unit.INSTANCE is still returned.
            if (groupProfileUpdated.getMsgScope() == 0) {
                groupConversationSync.friendRepository.updateGroupNameAndAvatar(groupProfileUpdated.getGroupId(), groupProfileUpdated.getGroupName(), groupProfileUpdated.getGroupAvatar());
            }
        }
        // emit never suspends. Every event, handled or not, completes at once with Unit.
        return kotlin.Unit.INSTANCE;
    }
}
