/*
 * Holds a nickname together with a list of cover media items, with value equality over both
 * fields. nickname may be null and then hashes as 0, while the cover list must be non-null.
 */
package app.mine;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MineBindResult {
    public final CharSequence nickname;
    public final List<MediaItem> profileCoverPages;

    public MineBindResult(String nickname, java.util.List<MediaItem> profileCoverPages) {
        Intrinsics.checkNotNullParameter(profileCoverPages, "profileCoverPages");
        this.nickname = nickname;
        this.profileCoverPages = profileCoverPages;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MineBindResult)) {
            return false;
        }
        MineBindResult mineBindResult = (MineBindResult) obj;
        if (!Intrinsics.areEqual(this.nickname, mineBindResult.nickname) || !Intrinsics.areEqual(this.profileCoverPages, mineBindResult.profileCoverPages)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        CharSequence charSequence = this.nickname;
        // Combined as nicknameHash * 31 + listHash, so two results with equal nicknames and equal
        // lists hash the same.
        int result = charSequence == null ? 0 : charSequence.hashCode();
        return (result * 31) + this.profileCoverPages.hashCode();
    }

    public String toString() {
        // The printed label is BindResult, not the class name.
        return "BindResult(nickname=" + ((Object) this.nickname) + ", profileCoverPages=" + this.profileCoverPages + ')';
    }
}
