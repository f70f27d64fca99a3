/*
 * Immutable summary of a chat peer, holding display name, avatar URL and friend remark, all
 * required non-null, with value-based equals, hashCode and toString over the three fields.
 */
package app.chat.ui;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import strings.StringBuilderUtils;

public final class PeerSummary {
    public final String avatarUrl;
    public final String friendRemark;
    public final String peerDisplayName;

    public PeerSummary(String peerDisplayName, String avatarUrl, String friendRemark) {
        // Each check throws immediately on a null argument, so every constructed instance has
        // three non-null strings and the hashCode below can call hashCode on them directly.
        Intrinsics.checkNotNullParameter(peerDisplayName, "peerDisplayName");
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        Intrinsics.checkNotNullParameter(friendRemark, "friendRemark");
        this.peerDisplayName = peerDisplayName;
        this.avatarUrl = avatarUrl;
        this.friendRemark = friendRemark;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeerSummary)) {
            return false;
        }
        PeerSummary peerSummary = (PeerSummary) obj;
        // All three strings are compared in declaration order; the first mismatch returns false.
        if (!Intrinsics.areEqual(this.peerDisplayName, peerSummary.peerDisplayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarUrl, peerSummary.avatarUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.friendRemark, peerSummary.friendRemark);
    }

    @Override
    public int hashCode() {
        // Starts from peerDisplayName's hash times 31, folds in avatarUrl through
        // HashUtils.addStringHash with multiplier 31, then adds friendRemark's hash; it uses the
        // same three fields equals compares, so equal summaries hash alike.
        return this.friendRemark.hashCode() + HashUtils.addStringHash(this.avatarUrl, this.peerDisplayName.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PeerSummary(peerDisplayName=");
        sb.append(this.peerDisplayName);
        sb.append(", avatarUrl=");
        sb.append(this.avatarUrl);
        sb.append(", friendRemark=");
        return StringBuilderUtils.appendAndBuild(sb, this.friendRemark, ")");
    }
}
