/*
 * Groups the forward-pick candidates into recent, contact and group lists, with value equality and
 * hashing over all three lists and a toString labelled recent, contacts and groups.
 */
package app.chat;

import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShareChatPickTargets {
    public final List recentTargets;
    public final List contactTargets;
    public final List groupTargets;

    /**
     * All three lists must be non-null; an empty list is accepted.
     */
    public ShareChatPickTargets(List recent, List contacts, List groups) {
        Intrinsics.checkNotNullParameter(recent, "recent");
        Intrinsics.checkNotNullParameter(contacts, "contacts");
        Intrinsics.checkNotNullParameter(groups, "groups");
        this.recentTargets = recent;
        this.contactTargets = contacts;
        this.groupTargets = groups;
    }

    /**
     * Each list is compared with its own equals, so order and elements must match in all three
     * lists.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShareChatPickTargets)) return false;
        ShareChatPickTargets that = (ShareChatPickTargets) other;
        if (!Intrinsics.areEqual(this.recentTargets, that.recentTargets)) return false;
        if (!Intrinsics.areEqual(this.contactTargets, that.contactTargets)) return false;
        return Intrinsics.areEqual(this.groupTargets, that.groupTargets);
    }

    public final int hashCode() {
        // Starts from recentTargets, folds in contactTargets with multiplier 31, then adds the
        // hash of groupTargets.
        return this.groupTargets.hashCode() + DaoUtils.hashCombine(this.contactTargets, this.recentTargets.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ShareChatPickTargets(recent=");
        sb2.append(this.recentTargets);
        sb2.append(", contacts=");
        sb2.append(this.contactTargets);
        sb2.append(", groups=");
        return hashing.HashUtils.appendListAndBuild(sb2, this.groupTargets, ")");
    }
}
