/*
 * Bundles the realtime IM service with the conversation group membership store as two public final
 * fields, so both can be handed around as one immutable object.
 */
package app.im.notification;

import com.ixrivel.feature.im.data.local.ConversationGroupMembershipStore;
import com.ixrivel.service.im.api.IImRealtimeService;

public final class ImNotificationDependencies {
    public final ConversationGroupMembershipStore membershipStore;
    public final IImRealtimeService realtimeService;

    /**
     * The service comes first and the store second; a null for either makes the Kotlin check throw
     * before any field is assigned.
     */
    public ImNotificationDependencies(final IImRealtimeService imRealtimeService, final ConversationGroupMembershipStore membershipStore) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imRealtimeService, "imRealtimeService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(membershipStore, "membershipStore");
        this.realtimeService = imRealtimeService;
        this.membershipStore = membershipStore;
    }
}
