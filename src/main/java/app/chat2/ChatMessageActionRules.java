/*
 * Static rules for message actions: an ordered list of action items with icon and label resources,
 * a set of hidden actions holding only REPORT, and the seven message types that qualify for
 * actions. The three methods inspect a ChatMessage's type, send status, share card and ids to
 * decide what the message supports.
 */
package app.chat2;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.ixrivel.core.share.CoreShareCardKind;
import com.ixrivel.core.share.CoreShareCardUiModel;
import com.ixrivel.feature.im.shared.model.ChatMessage;
import com.ixrivel.feature.im.shared.model.MessageType;
import com.ixrivel.feature.im.shared.model.SendStatus;

import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public abstract class ChatMessageActionRules {

    public static final List actionItems;
    public static final Set hiddenActions;
    public static final Set supportedTypes;

    static {
        hiddenActions = kotlin.collections.SetsKt.setOf(MessageViewType.REPORT);
        actionItems = CollectionsKt.listOf(new ChatMessageActionItem[]{
                new ChatMessageActionItem(MessageViewType.COPY, 2131232052, 2131952429),
                new ChatMessageActionItem(MessageViewType.FORWARD, 2131232055, 2131952436),
                new ChatMessageActionItem(MessageViewType.QUOTE, 2131232057, 2131952442),
                new ChatMessageActionItem(MessageViewType.DELETE, 2131232053, 2131952430),
                new ChatMessageActionItem(MessageViewType.MULTIPLE, 2131232056, 2131952441),
                new ChatMessageActionItem(MessageViewType.REVOKE, 2131232059, 2131952446),
                new ChatMessageActionItem(MessageViewType.REPORT, 2131232058, 2131952444),
                new ChatMessageActionItem(MessageViewType.FAVORITE, 2131232054, 2131952433),
                new ChatMessageActionItem(MessageViewType.ADD_STICKER, 2131232051, 2131952427)});
        // Only these seven types can pass isActionAvailable; SHARE_CARD, SYSTEM, CALL_RECORD and
        // any other type are excluded.
        supportedTypes = kotlin.collections.SetsKt.setOf(new MessageType[]{
                MessageType.TEXT,
                MessageType.EMOJI,
                MessageType.IMAGE,
                MessageType.LOCATION,
                MessageType.VOICE,
                MessageType.FILE,
                MessageType.VIDEO});
    }

    /**
     * True only when action is 0, the send status is SENT, getMessageNumericId finds a positive
     * id, and the type is in supportedTypes; e.g. a SENT TEXT message with serverMsgId "42"
     * passes, while the same message in any other send status fails at the second check.
     */
    public static boolean isActionAvailable(ChatMessage message, int action) {
        if (action != 0) return false;
        if (message.getSendStatus() != SendStatus.SENT) return false;
        if (getMessageNumericId(message) == null) return false;
        return supportedTypes.contains(message.getType());
    }

    /**
     * Voice, system, new-messages divider and call-record rows are never interactive, nor is a
     * share card of kind SECURITY_GUARD; a share card with no card model, and every other type,
     * returns true.
     */
    public static boolean isInteractive(ChatMessage chatMessage) {
        Intrinsics.checkNotNullParameter(chatMessage, "message");
        if (chatMessage.getType() == MessageType.VOICE ||
                chatMessage.getType() == MessageType.SYSTEM ||
                chatMessage.getType() == MessageType.NEW_MESSAGES_DIVIDER ||
                chatMessage.getType() == MessageType.CALL_RECORD) {
            return false;
        }

        if (chatMessage.getType() == MessageType.SHARE_CARD) {
            CoreShareCardUiModel shareCard = chatMessage.getShareCard();
            if (shareCard != null) {
                if (shareCard.getKind() == CoreShareCardKind.SECURITY_GUARD) return false;

            }
        }
        return true;
    }

    /**
     * Prefers the trimmed server message id when it parses to a positive long, otherwise tries the
     * trimmed local id under the same rule, else null; e.g. serverMsgId " 0 " with id "17" gives
     * 17, and "abc" with "-3" gives null.
     */
    public static Long getMessageNumericId(ChatMessage chatMessage) {
        Long serverId = StringsKt.toLongOrNull(StringsKt.trim((CharSequence) chatMessage.getServerMsgId()).toString());
        Long numericId = null;
        if ((serverId != null && serverId > 0L ? serverId : null) != null) {
            return serverId;
        }
        Long localId = StringsKt.toLongOrNull(StringsKt.trim((CharSequence) chatMessage.getId()).toString());
        if (localId != null && localId > 0L) numericId = localId;
        return numericId;
    }
}
