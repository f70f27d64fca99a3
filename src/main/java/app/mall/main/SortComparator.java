/*
 * One Comparator class covers many sort orders, with type choosing the element class and key.
 * Types 0 to 5 sort mall items and types 6 to 8 sort pending-ack entries, each by its sort number.
 * Types 9 and 10 sort conversations by last message time and 12 by unread count, with arguments
 * swapped to reverse the order. Type 11 sorts records by resolved sequence. Any other type
 * compares strings from index 4 on.
 */
package app.mall.main;

import app.im.service.PendingAckEntry;
import app.util3.AppUtils;

import com.ixrivel.feature.mall.data.HotItem;
import com.ixrivel.feature.mall.data.ProductSpec;
import com.ixrivel.feature.mall.data.SkuSpecVal;
import com.ixrivel.feature.mall.data.SubCategory;
import com.ixrivel.feature.mall.data.TabItem;
import com.ixrivel.service.im.data.entity.ConversationEntity;
import com.ixrivel.service.im.remote.dto.ImConversationRecordDto;
import com.ixrivel.service.im.remote.dto.ImConversationRecordDtosKt;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class SortComparator implements Comparator {
    /**
     * Fixed at construction; the elements being sorted must be of the class that this type casts
     * to, or compare throws ClassCastException.
     */
    public final int type;

    public SortComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.type) {
            case 0:
                return AppUtils.compareValues(((SubCategory) o1).getSort_no(), ((SubCategory) o2).getSort_no());
            case 1:
                return AppUtils.compareValues(((TabItem) o1).getSortNo(), ((TabItem) o2).getSortNo());
            case 2:
                return AppUtils.compareValues(((SkuSpecVal) o1).getSortNo(), ((SkuSpecVal) o2).getSortNo());
            case 3:
                return AppUtils.compareValues(((ProductSpec) o1).getSortNo(), ((ProductSpec) o2).getSortNo());
            case 4:
                return AppUtils.compareValues(((SkuSpecVal) o1).getSortNo(), ((SkuSpecVal) o2).getSortNo());
            case 5:
                return AppUtils.compareValues(((HotItem) o1).getSortNo(), ((HotItem) o2).getSortNo());
            case 6:
                return AppUtils.compareValues(((PendingAckEntry) o1).sortKey, ((PendingAckEntry) o2).sortKey);
            case 7:
                return AppUtils.compareValues(((PendingAckEntry) o1).sortKey, ((PendingAckEntry) o2).sortKey);
            case 8:
                return AppUtils.compareValues(((PendingAckEntry) o1).sortKey, ((PendingAckEntry) o2).sortKey);
            case 9:
                // o2 comes before o1 here, the reverse of the cases above, so the order by last
                // message time is reversed.
                return AppUtils.compareValues(((ConversationEntity) o2).getLastMessageTime(),
                        ((ConversationEntity) o1).getLastMessageTime());
            case 10:
                return AppUtils.compareValues(((ConversationEntity) o2).getLastMessageTime(),
                        ((ConversationEntity) o1).getLastMessageTime());
            case 11:
                return AppUtils.compareValues(ImConversationRecordDtosKt.resolvedSeq((ImConversationRecordDto) o1),
                        ImConversationRecordDtosKt.resolvedSeq((ImConversationRecordDto) o2));
            case 12:
                // Also swapped, reversing the order by unread count.
                return AppUtils.compareValues(((ConversationEntity) o2).getUnreadCount(), ((ConversationEntity) o1).getUnreadCount());
            default: {
                String str = (String) o1;
                String other = (String) o2;
                // Only the shared length is scanned, so the loop never indexes past the shorter
                // string.
                int min = Math.min(str.length(), other.length());
                // the first four characters are not compared
                for (int index = 4; index < min; index++) {
                    char first = str.charAt(index);
                    char second = other.charAt(index);
                    if (first != second) {
                        // The first differing character decides, by char code; comparing "abcdX1"
                        // with "wxyzX2" skips indices 0 to 3, matches 'X' at 4 and returns −1 at
                        // index 5 because '1' < '2'.
                        return Intrinsics.compare(first, second) >= 0 ? 1 : -1;
                    }
                }
                // With no difference in the shared range, the shorter string sorts first; strings
                // of four characters or fewer are compared only by length, so "ab" and "cd"
                // compare equal.
                int length = str.length();
                int otherLength = other.length();
                if (length == otherLength) {
                    return 0;
                }
                return length >= otherLength ? 1 : -1;
            }
        }
    }
}
