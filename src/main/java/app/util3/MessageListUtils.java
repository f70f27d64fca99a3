package app.util3;

import app.chat2.ChatEntryUnreadSnapshot;
import com.ixrivel.feature.im.shared.model.ChatMessage;
import com.ixrivel.feature.im.shared.model.MessageType;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import runtime.ListUtils;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class MessageListUtils {
    /**
     * Only incoming messages count as visible. Dividers, messages sent by me, SYSTEM messages and
     * CALL_RECORD messages are excluded.
     */
    public static boolean isVisibleMessage(ChatMessage message) {
        boolean isVisible;
        MessageType messageType = message.getType();
        if (messageType == MessageType.NEW_MESSAGES_DIVIDER) {
            isVisible = false;
        } else {
            boolean isSendByMe = message.isSendByMe();
            if (isSendByMe) {
                isVisible = false;
            } else {
                MessageType systemType = message.getType();
                if (systemType != MessageType.SYSTEM) {
                    MessageType callRecordType = message.getType();
                    isVisible = callRecordType != MessageType.CALL_RECORD;
                } else {
                    isVisible = false;
                }
            }
        }
        return isVisible;
    }

    /**
     * Returns the list index where unread messages start, or null. Three sources are tried in
     * order: the first-unread id, then lastReadSeq, then unreadCount. Once a source applies, its
     * result is final. A non-empty id that matches nothing returns null without trying the others,
     * and so does a positive lastReadSeq.
     */
    public static Integer findAnchorIndex(List<ChatMessage> list, ChatEntryUnreadSnapshot snapshot) {
        int index = -1;
        Integer result = null;

        // Prefer an explicit first-unread message id.
        String value = snapshot.firstUnreadMessageId;
        if (value != null) {
            String trimmed;
            boolean isEmpty = StringUtils.isEmpty(value);
            if (!isEmpty) {
                trimmed = value;
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                int iteratorIndex = 0;
                for (ChatMessage chatMessage : list) {
                    // The id may match the id, the client id or the server id. It may also match
                    // the decimal seq, but only when that seq is positive. Dividers never match.
                    if (!StringUtils.isEmpty(trimmed) && chatMessage.getType() != MessageType.NEW_MESSAGES_DIVIDER
                            && (Intrinsics.areEqual(chatMessage.getId(), trimmed)
                            || Intrinsics.areEqual(chatMessage.getClientMsgId(), trimmed)
                            || Intrinsics.areEqual(chatMessage.getServerMsgId(), trimmed)
                            || chatMessage.getSeq() > 0L && Intrinsics.areEqual(String.valueOf(chatMessage.getSeq()), trimmed))) {
                        index = iteratorIndex;
                        break;
                    }
                    iteratorIndex++;
                }
                Integer foundIndex = index;
                return index >= 0 ? foundIndex : result;
            }
        }

        // Otherwise locate the last-read message and take the first visible message after it.
        long valueLong = snapshot.lastReadSeq;
        if (valueLong > 0L) {
            // The scan runs backwards, so the last matching message is the anchor.
            ListIterator<ChatMessage> iteratorIndex2 = list.listIterator(list.size());
            while (iteratorIndex2.hasPrevious()) {
                ChatMessage chatMessage2 = iteratorIndex2.previous();
                Intrinsics.checkNotNullParameter(chatMessage2, "msg");
                if (valueLong <= 0L || chatMessage2.getType() == MessageType.NEW_MESSAGES_DIVIDER) {
                    continue;
                }
                if (chatMessage2.getSeq() <= 0L || chatMessage2.getSeq() != valueLong) {
                    String seqString = String.valueOf(valueLong);
                    if (!Intrinsics.areEqual(chatMessage2.getId(), seqString)
                            && !Intrinsics.areEqual(chatMessage2.getClientMsgId(), seqString)
                            && !Intrinsics.areEqual(chatMessage2.getServerMsgId(), seqString)) {
                        continue;
                    }
                }
                // After previous(), nextIndex() is the index of the element just returned.
                index = iteratorIndex2.nextIndex();
                break;
            }
            if (index < 0) {
                return null;
            }
            ChatMessage anchorMessage = list.get(index);
            // The range runs from index+1 to the last index, inclusive. It is empty when the
            // anchor is the last element, which gives null.
            Iterator indexIterator = new IntRange(index + 1, ListUtils.lastIndex(list)).iterator();
            Object found;
            ChatMessage messageToCheck;
            // Skips candidates that are not visible. Also skips any whose seq is not strictly
            // above both lastReadSeq and the anchor's seq, and any older than the anchor by
            // timestamp. Only positive seq and timestamp values take part in these comparisons.
            do {
                IntIterator rangeIterator = (IntIterator) indexIterator;
                if (!rangeIterator.hasNext()) {
                    found = null;
                    break;
                }
                found = rangeIterator.nextInt();
                messageToCheck = list.get(((Number) found).intValue());
            } while (!isVisibleMessage(messageToCheck) || messageToCheck.getType() == MessageType.NEW_MESSAGES_DIVIDER
                    || messageToCheck.getSeq() > 0L && valueLong > 0L && messageToCheck.getSeq() <= valueLong
                    || messageToCheck.getSeq() > 0L && anchorMessage.getSeq() > 0L
                    && messageToCheck.getSeq() <= anchorMessage.getSeq()
                    || messageToCheck.getTimestamp() > 0L && anchorMessage.getTimestamp() > 0L
                    && messageToCheck.getTimestamp() < anchorMessage.getTimestamp());
            Integer firstMatch = (Integer) found;
            if (firstMatch != null) {
                return firstMatch;
            }
            return null;
        }

        // Fall back to counting visible messages back from the end.
        int scanIndex = ListUtils.lastIndex(list);
        int remaining = snapshot.unreadCount;
        int lastVisibleIndex = -1;
        while (true) {
            if (-1 >= scanIndex) {
                scanIndex = lastVisibleIndex;
                break;
            }
            if (isVisibleMessage(list.get(scanIndex))) {
                if (--remaining <= 0) {
                    break;
                }
                lastVisibleIndex = scanIndex;
            }
            scanIndex--;
        }
        // A positive remaining count means there were fewer visible messages than unreadCount, so
        // the result is null.
        if (remaining <= 0) {
            Integer candidateIndex = scanIndex;
            if (scanIndex >= 0) {
                result = candidateIndex;
            }
        }
        return result;
    }
}
