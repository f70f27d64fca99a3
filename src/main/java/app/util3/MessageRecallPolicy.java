/*
 * Decides whether the current user may recall a chat message, considering only sent messages of
 * recallable types. Own messages are judged by age alone, with the role-1 extension in
 * conversation type 1. Messages from others are considered only in conversation type 1 with a
 * known self id, where the caller's role and the sender's role in groupMemberMap decide.
 */
package app.util3;

import app.im.context.ConversationContext;
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData;
import com.ixrivel.feature.im.shared.model.ChatMessage;
import com.ixrivel.feature.im.shared.model.MessageType;
import com.ixrivel.feature.im.shared.model.SendStatus;
import text.NumberParser;
import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public abstract class MessageRecallPolicy {
    public static boolean canRecall(ChatMessage chatMessage, ConversationContext conversationContext) {
        Intrinsics.checkNotNullParameter(chatMessage, "message");
        // Any status other than SENT ends here with false.
        if (chatMessage.getSendStatus() != SendStatus.SENT) {
            return false;
        }
        MessageType type = chatMessage.getType();
        switch (type) {
            case SYSTEM:
            case NEW_MESSAGES_DIVIDER:
            case CALL_RECORD:
                return false;
            default:
                // Age of the message in milliseconds, never negative
                long elapsed = RangeUtilsKt.maxOfLong(System.currentTimeMillis() - chatMessage.getTimestamp(), 0L);
                boolean isSendByMe = chatMessage.isSendByMe();
                int conversationType = conversationContext.conversationType;
                int selfRoleType = conversationContext.selfRoleType;
                // Example: a message 10 minutes old (600000 ms) fails the 300000 ms limit but
                // passes for role 1 in type 1, since 600000 <= 86400000.
                if (isSendByMe) {
                    // Own messages: 5 minutes, or 24 hours for role 1 in a group
                    return elapsed <= 300000 || (conversationType == 1 && selfRoleType == 1 && elapsed <= 86400000);
                } else if (conversationType == 1 && conversationContext.selfUserId > 0) {
                    if (elapsed > 86400000) {
                        return false;
                    }
                    // A sender id that does not parse as a number blocks recall, as does the
                    // caller's own id; own messages take the branch above.
                    Long senderId = NumberParser.toLongOrNull(StringUtils.U(chatMessage.getSenderId()).toString());
                    if (senderId == null) {
                        return false;
                    }
                    if (senderId.longValue() == conversationContext.selfUserId) {
                        return false;
                    }
                    String senderKey = StringUtils.U(chatMessage.getSenderId()).toString();
                    SocialGroupMemberData socialGroupMemberData = (SocialGroupMemberData) conversationContext.groupMemberMap.get(senderKey);
                    // A sender missing from groupMemberMap, or one with no role, has a null
                    // roleType, and role 2 may still recall their message.
                    Integer roleType = socialGroupMemberData != null ? socialGroupMemberData.getRoleType() : null;
                    // Role 1 may recall any other member's message within the 24 hours, whatever
                    // that member's role.
                    if (selfRoleType == 1) {
                        return true;
                    }
                    if (selfRoleType != 2) {
                        return false;
                    }
                    if (!conversationContext.allowAdminRecallOthers) {
                        return false;
                    }
                    // Members with role 1 or 2 cannot be recalled by role 2
                    if ((roleType != null && roleType.intValue() == 1) || (roleType != null && roleType.intValue() == 2)) {
                        return false;
                    }
                    return true;
                } else {
                    return false;
                }
        }
    }
}
