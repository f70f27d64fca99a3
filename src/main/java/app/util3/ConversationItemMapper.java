/*
 * Turns one ConversationVO plus lookup maps keyed by numeric id into an ImMessage for that
 * conversation. It works in four independent passes: display name, remark, avatar URL and friend
 * flag. Each pass branches on conversationType and on what ImConversationIds reports for the
 * conversation id. Type 0 goes through a peer user id, taken from targetId or derived from the
 * conversation id, while group conversations go through findGroupData. Text resolved in this class
 * is trimmed, and an empty result becomes null.
 */
package app.util3;

import app.oss.FileNameUtils;
import com.ixrivel.feature.im.data.dto.SocialGroupData;
import com.ixrivel.feature.im.model.ImMessage;
import com.ixrivel.service.im.api.ConversationVO;
import com.ixrivel.service.im.protocol.ImConversationIds;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ConversationItemMapper {
    public static ImMessage buildConversationItem(
            ConversationVO vo,
            Map<Long, String> avatarMap,
            Map<Long, String> remarkMap,
            Map<Long, String> nicknameMap,
            Map<Long, Boolean> isFriendMap,
            Map<Long, SocialGroupData> groupsById,
            String currentUserId
    ) {
        // Only vo and groupsById are checked. The other maps are read only for type 0 with a
        // resolved peer id, so a null map fails only in that case.
        Intrinsics.checkNotNullParameter(vo, "vo");
        Intrinsics.checkNotNullParameter(groupsById, "groupsById");

        ImConversationIds ids = ImConversationIds.INSTANCE;
        boolean groupFolder = ids.isConversationGroupFolder(vo.getConversationId());

        Number numericUserId;
        String displayName;
        // For type 0, the name comes from the peer's nicknameMap entry. Any other non-folder,
        // non-system type that is not 2 prefers the VO nickname and falls back to the group's
        // name.
        if (!groupFolder && vo.getConversationType() != 2 && !ids.isSystem(vo.getConversationId())) {
            if (vo.getConversationType() == 0) {
                numericUserId = ConversationNameResolver.getPeerUserId(vo, currentUserId);

                String nickname = numericUserId != null ? nicknameMap.get(numericUserId.longValue()) : null;
                displayName = ConversationNameResolver.getDisplayName(vo, nickname, currentUserId);
            } else {
                SocialGroupData groupData = findGroupData(vo, groupsById);
                String groupName = groupData != null ? groupData.getGroupName() : null;
                String resolvedName = ConversationNameResolver.resolveCustomName(vo, vo.getNickName());

                // A null from resolveCustomName for the VO nickname triggers a second attempt with
                // the group name, so a conversation-level name wins over the group record.
                displayName = resolvedName != null ? resolvedName : ConversationNameResolver.resolveCustomName(vo, groupName);
            }
        } else {
            // Group folders and system conversations use their own trimmed nickname.
            String nickName = vo.getNickName();

            displayName = nickName != null ? StringsKt.trim(nickName).toString() : null;
            if (displayName != null && displayName.isEmpty()) {
                displayName = null;
            }
        }

        Number numericUserId2;
        String memberRemark;
        // In the remark pass, type 0 asks ConversationNameResolver with the peer's remarkMap
        // entry. Other types use the VO remark and fall back to the group's user remark.
        if (vo.getConversationType() == 0) {
            numericUserId2 = ConversationNameResolver.getPeerUserId(vo, currentUserId);

            String remark = numericUserId2 != null ? remarkMap.get(numericUserId2.longValue()) : null;
            memberRemark = ConversationNameResolver.getRemarkOrNickName(vo, remark, currentUserId);
        } else {
            SocialGroupData groupData = findGroupData(vo, groupsById);
            String groupRemark = groupData != null ? groupData.getUserGroupRemark() : null;
            String explicitRemark = vo.getRemark();

            String normalizedRemark = explicitRemark != null
                    ? StringsKt.trim(explicitRemark).toString()
                    : null;

            // Example: a VO remark of "  " trims to "" and becomes null, so a group remark of "
            // Team " is then used as "Team".
            memberRemark = (normalizedRemark == null || !normalizedRemark.isEmpty()) ? normalizedRemark : null;

            if (memberRemark == null && groupRemark != null) {
                String normalizedGroupRemark = StringsKt.trim(groupRemark).toString();

                memberRemark = (normalizedGroupRemark == null || !normalizedGroupRemark.isEmpty()) ? normalizedGroupRemark : null;
            }
        }

        String photoUrl;
        // In the avatar pass, type 1 or a group id uses the VO avatar and falls back to the group
        // avatar. Type 0 picks between the peer's avatarMap entry and the VO avatar, and other
        // types use only the VO avatar.
        if (vo.getConversationType() != 1 && !ids.isGroup(vo.getConversationId())) {
            if (vo.getConversationType() == 0) {
                Long peerUserId;
                if (vo.getConversationType() != 0) {
                    peerUserId = null;
                } else {
                    // A targetId that parses as a long after trimming wins. Otherwise the peer id
                    // is derived from the conversation id and the current user.
                    peerUserId = StringsKt.toLongOrNull(StringsKt.trim(vo.getTargetId()).toString());
                    if (peerUserId == null) {
                        peerUserId = ids.resolvePeerUserId(vo.getConversationId(), currentUserId);
                    }
                }

                String friendAvatar = peerUserId != null ? avatarMap.get(peerUserId.longValue()) : null;
                String resolvedAvatar = "";
                String candidateAvatar;
                if (vo.getConversationType() != 0) {
                    String profileAvatar = vo.getAvatar();

                    candidateAvatar = profileAvatar != null ? StringsKt.trim(profileAvatar).toString() : null;
                } else {
                    candidateAvatar = FileNameUtils.pickNewerUrl(friendAvatar, vo.getAvatar());
                }
                if (candidateAvatar != null) {
                    resolvedAvatar = candidateAvatar;
                }

                // A null candidate leaves resolvedAvatar empty. isBlank then turns empty or
                // whitespace-only text into null, but a non-blank URL is not trimmed.
                photoUrl = StringsKt.isBlank(resolvedAvatar) ? null : resolvedAvatar;
            } else {
                String conversationAvatar = vo.getAvatar();

                photoUrl = conversationAvatar != null
                        ? StringsKt.trim(conversationAvatar).toString()
                        : null;

                if (photoUrl != null && photoUrl.isEmpty()) {
                    photoUrl = null;
                }
            }
        } else {
            String groupAvatar = vo.getAvatar();

            if (groupAvatar != null) {
                photoUrl = StringsKt.trim(groupAvatar).toString();
                if (photoUrl != null && photoUrl.isEmpty()) {
                    photoUrl = null;
                }
            } else {
                photoUrl = null;
            }

            // findGroupData runs only when the VO avatar is missing, or empty after trimming.
            if (photoUrl == null) {
                SocialGroupData groupData2 = findGroupData(vo, groupsById);
                String fallbackGroupAvatar = groupData2 != null ? groupData2.getGroupAvatar() : null;

                photoUrl = fallbackGroupAvatar != null
                        ? StringsKt.trim(fallbackGroupAvatar).toString()
                        : null;

                if (photoUrl != null && photoUrl.isEmpty()) {
                    photoUrl = null;
                }
            }
        }

        String lastPreview = vo.getLastMessageContent();
        String lastSender = vo.getLastMessageSenderName();
        String lastTimestamp = vo.getLastMessageTime();
        int lastMessageType = vo.getLastMessageType();
        int unreadCount = vo.getUnreadCount();
        long lastSeq = vo.getLastSeq();
        long lastReadSeq = vo.getLastReadSeq();
        boolean muted = vo.isMuted();
        boolean pinned = vo.isPinned();
        String labelId = vo.getLabelId();
        int msgScope = vo.getMsgScope();

        boolean isFriend = false;

        // Only type 0 can be a friend. isFriend stays false when the peer id cannot be resolved or
        // when the map does not hold Boolean.TRUE for it, so null and missing entries count as
        // false.
        if (vo.getConversationType() == 0) {
            Long numericUserId3 = null;

            if (vo.getConversationType() == 0) {
                numericUserId3 = StringsKt.toLongOrNull(StringsKt.trim(vo.getTargetId()).toString());
                if (numericUserId3 == null) {
                    numericUserId3 = ids.resolvePeerUserId(vo.getConversationId(), currentUserId);
                }
            }

            if (numericUserId3 != null) {
                Boolean friendFlag = isFriendMap.get(numericUserId3);

                isFriend = Intrinsics.areEqual(friendFlag, Boolean.TRUE);
            }
        }

        String conversationId = vo.getConversationId();
        int conversationType = vo.getConversationType();
        String targetId = vo.getTargetId();
        String draft = vo.getDraft();
        boolean hasAtMe = vo.getHasAtMe();

        ImMessage conversationItem = new ImMessage(
                conversationId,
                conversationType,
                targetId,
                displayName,
                memberRemark,
                photoUrl,
                lastPreview,
                lastSender,
                lastTimestamp,
                lastMessageType,
                unreadCount,
                lastSeq,
                lastReadSeq,
                muted,
                pinned,
                labelId,
                msgScope,
                isFriend,
                draft,
                hasAtMe,
                false
        );

        return conversationItem;
    }

    /**
     * Returns null for conversations that are neither type 1 nor a group id. The group id comes
     * from the conversation id first, and otherwise from the trimmed targetId: " 42 " gives 42 and
     * then groupMap.get(42). An unparsable targetId returns null. buildConversationItem may call
     * this up to three times per conversation, and each call recomputes the result.
     */
    public static SocialGroupData findGroupData(ConversationVO vo, Map<Long, SocialGroupData> groupMap) {
        Long groupId;

        if (vo.getConversationType() == 1 || ImConversationIds.INSTANCE.isGroup(vo.getConversationId())) {
            String conversationId = vo.getConversationId();
            groupId = ImConversationIds.INSTANCE.resolveGroupId(conversationId);

            if (groupId == null) {
                String targetId = vo.getTargetId();

                groupId = StringsKt.toLongOrNull(StringsKt.trim(targetId).toString());
                if (groupId == null) {
                    return null;
                }
            }

            return groupMap.get(groupId);
        }

        return null;
    }
}
