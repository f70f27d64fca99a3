/*
 * Immutable value made of a conversation type, a user id, a role type, a boolean flag and a group
 * member map. equals, hashCode and toString each cover all five fields.
 */
package app.im.context;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ConversationContext {

    public final int conversationType;

    public final long selfUserId;

    public final int selfRoleType;

    public final boolean allowAdminRecallOthers;

    public final Map groupMemberMap;

    public ConversationContext(int conversationType, long selfUserId, int selfRoleType, boolean allowAdminRecallOthers, Map groupMemberMap) {
        // Only the map is null-checked, because the other parameters are primitives.
        Intrinsics.checkNotNullParameter(groupMemberMap, "groupMemberMap");
        this.conversationType = conversationType;
        this.selfUserId = selfUserId;
        this.selfRoleType = selfRoleType;
        this.allowAdminRecallOthers = allowAdminRecallOthers;
        this.groupMemberMap = groupMemberMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConversationContext) {
                ConversationContext conversationContext = (ConversationContext) obj;
                // Compares the primitives first and the map last with Intrinsics.areEqual, so the
                // map comparison runs only when every other field matches.
                return conversationType != conversationContext.conversationType ? false : selfUserId != conversationContext.selfUserId ? false : selfRoleType != conversationContext.selfRoleType ? false : allowAdminRecallOthers == conversationContext.allowAdminRecallOthers ? Intrinsics.areEqual(groupMemberMap, conversationContext.groupMemberMap) : false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a conversationType of 2 starts the chain
        // at 62. Each later field goes through a HashUtils helper with 31, and the map's hash is
        // added last.
        int result = Integer.hashCode(conversationType) * 31;
        return this.groupMemberMap.hashCode() + HashUtils.combineBoolean(allowAdminRecallOthers, HashUtils.combine(selfRoleType, HashUtils.combineHash(selfUserId, result, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The text is labelled "Context(" rather than with the class name.
        return "Context(conversationType=" + conversationType + ", selfUserId=" + selfUserId + ", selfRoleType=" + selfRoleType + ", allowAdminRecallOthers=" + allowAdminRecallOthers + ", groupMemberMap=" + groupMemberMap + ")";
    }

}
