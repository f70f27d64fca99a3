/*
 * Immutable snapshot of what a chat search needs: peer name and avatar, whether the chat is a
 * group, and a map of group members, with value-based equals, hashCode and toString.
 */
package app.chat.ui;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class SearchContext {
    public final Map groupMemberMap;
    public final boolean isGroup;
    public final String peerAvatar;
    public final String peerName;

    public SearchContext(String peerName, String peerAvatar, boolean isGroup, Map groupMemberMap) {
        // Each check throws on a null argument, so every instance has non-null strings and a
        // non-null map that hashCode can call directly.
        Intrinsics.checkNotNullParameter(peerName, "peerName");
        Intrinsics.checkNotNullParameter(peerAvatar, "peerAvatar");
        Intrinsics.checkNotNullParameter(groupMemberMap, "groupMemberMap");
        this.peerName = peerName;
        this.peerAvatar = peerAvatar;
        this.isGroup = isGroup;
        // The map is stored by reference, so later changes to the caller's map show up in this
        // object and in its equals and hashCode.
        this.groupMemberMap = groupMemberMap;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchContext)) {
            return false;
        }
        SearchContext searchContext = (SearchContext) obj;
        if (!Intrinsics.areEqual(this.peerName, searchContext.peerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.peerAvatar, searchContext.peerAvatar)) {
            return false;
        }
        if (this.isGroup != searchContext.isGroup) {
            return false;
        }
        // Map comparison goes through equals, so two contexts with separate maps holding the same
        // entries are equal.
        return Intrinsics.areEqual(this.groupMemberMap, searchContext.groupMemberMap);
    }

    @Override
    public int hashCode() {
        // Starts from peerName's hash times 31 and folds in peerAvatar with multiplier 31; isGroup
        // is folded next and the map hash added last, covering the four fields equals compares.
        int hash = HashUtils.addStringHash(this.peerAvatar, this.peerName.hashCode() * 31, 31);
        return this.groupMemberMap.hashCode() + HashUtils.addBooleanHash(this.isGroup, hash, 31);
    }

    @Override
    public String toString() {
        return "SearchContext(peerName=" + this.peerName + ", peerAvatar=" + this.peerAvatar + ", isGroup=" + this.isGroup + ", groupMemberMap=" + this.groupMemberMap + ")";
    }
}
