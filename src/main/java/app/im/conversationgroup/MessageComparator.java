/*
 * Orders IM list entries by a supplied comparator and breaks ties with a second key chosen by an
 * integer kind, so one class serves several sorted lists. The kind fixes both the element type and
 * the tie-break. Kinds 0 to 4 cast to ImMessage, kind 5 casts to HotItem, and any other kind casts
 * to ImConversationRecordDto. An instance must therefore only sort lists of the matching type, or
 * the cast throws ClassCastException.
 */
package app.im.conversationgroup;

import kotlin.comparisons.ComparisonsKt;

import com.ixrivel.feature.im.model.ImMessage;
import com.ixrivel.feature.mall.data.HotItem;
import com.ixrivel.service.im.remote.dto.ImConversationRecordDto;
import com.ixrivel.service.im.remote.dto.ImRemoteTimeParseKt;

import java.util.Comparator;

// Uses the primary comparator first; on a tie, the kind picks the secondary key.
public final class MessageComparator implements Comparator {

    /**
     * Selects the tie-break rule in compare; it is fixed at construction, so one instance always
     * applies the same rule.
     */
    public final int kind;

    /**
     * Decides the order first; the kind's key is consulted only when this returns 0.
     */
    public final Comparator primary;

    public MessageComparator(Comparator comparator, int kind) {
        this.kind = kind;
        this.primary = comparator;
    }

    @Override
    public final int compare(Object left, Object right) {
        int kind = this.kind;
        Comparator comparator = this.primary;
        switch (kind) {
            case 0:
                int compare = comparator.compare(left, right);
                if (compare == 0) {
                    // The arguments are swapped, so ties go by lastSeq descending: left seq 5 and
                    // right seq 9 give compareValues(9, 5) > 0, which places the seq-9 message
                    // first.
                    return ComparisonsKt.compareValues(Long.valueOf(((ImMessage) right).getLastSeq()), Long.valueOf(((ImMessage) left).getLastSeq()));
                }
                return compare;
            case 1:
                int compare2 = comparator.compare(left, right);
                if (compare2 == 0) {
                    // Swapped arguments put the newest lastMessageTime first; compareValues ranks
                    // null below any value, so in this order a null time sorts last.
                    return ComparisonsKt.compareValues(((ImMessage) right).getLastMessageTime(), ((ImMessage) left).getLastMessageTime());
                }
                return compare2;
            case 2:
                int compare3 = comparator.compare(left, right);
                if (compare3 == 0) {
                    return ComparisonsKt.compareValues(((ImMessage) right).getLastMessageTime(), ((ImMessage) left).getLastMessageTime());
                }
                return compare3;
            case 3:
                int compare4 = comparator.compare(left, right);
                if (compare4 == 0) {
                    return ComparisonsKt.compareValues(Long.valueOf(((ImMessage) right).getLastSeq()), Long.valueOf(((ImMessage) left).getLastSeq()));
                }
                return compare4;
            case 4:
                int compare5 = comparator.compare(left, right);
                if (compare5 == 0) {
                    // Left comes first here, unlike kinds 1 and 2, so ties go by oldest
                    // lastMessageTime first and a null time sorts first.
                    return ComparisonsKt.compareValues(((ImMessage) left).getLastMessageTime(), ((ImMessage) right).getLastMessageTime());
                }
                return compare5;
            case 5:
                int compare6 = comparator.compare(left, right);
                if (compare6 == 0) {
                    // Ties among HotItem entries go by productId ascending.
                    return ComparisonsKt.compareValues(((HotItem) left).getProductId(), ((HotItem) right).getProductId());
                }
                return compare6;
            default:
                int compare7 = comparator.compare(left, right);
                if (compare7 == 0) {
                    // A record with no send time is timed by its receive time; both times are
                    // parsed to milliseconds and compared ascending, so the earlier record comes
                    // first and a null result counts as earliest.
                    ImConversationRecordDto imConversationRecordDto = (ImConversationRecordDto) left;
                    String sendTime = imConversationRecordDto.getSendTime();
                    if (sendTime == null) {
                        sendTime = imConversationRecordDto.getReceiveTime();
                    }
                    Long leftMillis = ImRemoteTimeParseKt.parseImDateTimeToMillis(sendTime);
                    ImConversationRecordDto imConversationRecordDto2 = (ImConversationRecordDto) right;
                    String sendTime2 = imConversationRecordDto2.getSendTime();
                    if (sendTime2 == null) {
                        sendTime2 = imConversationRecordDto2.getReceiveTime();
                    }
                    return ComparisonsKt.compareValues(leftMillis, ImRemoteTimeParseKt.parseImDateTimeToMillis(sendTime2));
                }
                return compare7;
        }
    }
}
