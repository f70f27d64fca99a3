/*
 * Value holder pairing a list of member ids with a set of pinned ids parsed from a member page.
 * Two results are equal when both collections are equal, and hashCode and toString are built from
 * the same two fields.
 */
package app.im.conversationgroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MemberPageParseResult {

    public final List memberIds;

    public final Set pinnedIds;

    /**
     * Takes an ArrayList and a LinkedHashSet and stores them as given; the LinkedHashSet keeps
     * insertion order, so toString lists pinned ids in the order they were added.
     */
    public MemberPageParseResult(ArrayList list, LinkedHashSet set) {
        this.memberIds = list;
        this.pinnedIds = set;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemberPageParseResult)) {
            return false;
        }
        MemberPageParseResult memberPageParseResult = (MemberPageParseResult) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so list
        // order matters for memberIds.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.memberIds, memberPageParseResult.memberIds)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.pinnedIds, memberPageParseResult.pinnedIds);
    }

    @Override
    public final int hashCode() {
        // A member hash of 1 and a pinned hash of 2 give 1 * 31 + 2 = 33; a null field makes this
        // throw.
        return (this.memberIds.hashCode() * 31) + this.pinnedIds.hashCode();
    }

    @Override
    public final String toString() {
        return "MemberPageParseResult(memberIds=" + this.memberIds + ", pinnedIds=" + this.pinnedIds + ")";
    }
}
