/*
 * Immutable state of a group QR code screen: group id, name, avatar, the QR payload string, an
 * expiry text and a loading flag. copy keeps or replaces each field by a bitmask, and equals,
 * hashCode and toString cover all six fields.
 */
package app.im.group;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;

public final class GroupQrCodeUiState {
    public final long groupId;
    public final String groupName;
    public final String groupAvatar;
    public final String qrPayload;
    public final String expireTime;
    public final boolean loading;

    /**
     * The four strings must be non-null; groupId and loading accept any value.
     */
    public GroupQrCodeUiState(long groupId, String groupName, String groupAvatar, String qrPayload, String expireTime, boolean loading) {
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(groupAvatar, "groupAvatar");
        Intrinsics.checkNotNullParameter(qrPayload, "qrPayload");
        Intrinsics.checkNotNullParameter(expireTime, "expireTime");

        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.qrPayload = qrPayload;
        this.expireTime = expireTime;
        this.loading = loading;
    }

    /**
     * A set bit keeps the old field and a clear bit takes the argument: 1 groupId, 2 groupName, 4
     * groupAvatar, 8 qrPayload, 16 expireTime, 32 loading. Example: flags 31 with loading=false
     * keeps every other field and clears loading. Flags 0 builds the state purely from the
     * arguments.
     */
    public static GroupQrCodeUiState copy(GroupQrCodeUiState $this, long groupId, String groupName, String groupAvatar, String qrPayload, String expireTime, boolean loading, int flags) {
        long groupIdValue = (flags & 1) != 0 ? $this.groupId : groupId;

        String groupNameValue = (flags & 2) != 0 ? $this.groupName : groupName;
        String groupAvatarValue = (flags & 4) != 0 ? $this.groupAvatar : groupAvatar;
        String qrPayloadValue = (flags & 8) != 0 ? $this.qrPayload : qrPayload;
        String expireTimeValue = (flags & 16) != 0 ? $this.expireTime : expireTime;
        boolean loadingValue = (flags & 32) != 0 ? $this.loading : loading;

        return new GroupQrCodeUiState(groupIdValue, groupNameValue, groupAvatarValue, qrPayloadValue, expireTimeValue, loadingValue);
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        if (!(that instanceof GroupQrCodeUiState)) {
            return false;
        }

        final GroupQrCodeUiState other = (GroupQrCodeUiState) that;

        if (groupId != other.groupId) {
            return false;
        }

        if (!Intrinsics.areEqual(groupName, other.groupName)) {
            return false;
        }

        if (!Intrinsics.areEqual(groupAvatar, other.groupAvatar)) {
            return false;
        }

        if (!Intrinsics.areEqual(qrPayload, other.qrPayload)) {
            return false;
        }

        if (!Intrinsics.areEqual(expireTime, other.expireTime)) {
            return false;
        }

        if (loading != other.loading) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Standard polynomial hash with multiplier 31 in field order, starting from
        // Long.hashCode(groupId). The strings are dereferenced directly, which the constructor's
        // null checks permit.
        int result = Long.hashCode(groupId);

        result = result * 31 + groupName.hashCode();

        result = result * 31 + groupAvatar.hashCode();

        result = result * 31 + qrPayload.hashCode();

        result = result * 31 + expireTime.hashCode();

        result = result * 31 + Boolean.hashCode(loading);

        return result;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();

        // The prefix is UiState( rather than the class name.
        b.append("UiState(");
        b.append("groupId=").append(groupId);
        b.append(", groupName=").append(groupName);
        b.append(", groupAvatar=").append(groupAvatar);
        b.append(", qrPayload=").append(qrPayload);
        b.append(", expireTime=").append(expireTime);
        b.append(", loading=");

        // loading and the closing parenthesis are passed to HashUtils.appendAndBuild, and its
        // result is the returned text.
        return HashUtils.appendAndBuild(b, loading, ")");
    }
}
