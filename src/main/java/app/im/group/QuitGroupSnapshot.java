/*
 * Holds a group's name, remark and avatar as a value object, with equality over all three and a
 * toString labelled QuitGroupDisplaySnapshot.
 */
package app.im.group;

import hashing.HashUtils;
import runtime.Checks;

public final class QuitGroupSnapshot {
    public final String groupName;
    public final String groupRemark;
    public final String groupAvatar;

    /**
     * There are no null checks here. equals accepts nulls, but hashCode calls hashCode on
     * groupName and groupAvatar directly, so those two must be non-null before the object is
     * hashed.
     */
    public QuitGroupSnapshot(String groupName, String groupRemark, String groupAvatar) {
        this.groupName = groupName;
        this.groupRemark = groupRemark;
        this.groupAvatar = groupAvatar;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        if (!(that instanceof QuitGroupSnapshot)) {
            return false;
        }

        final QuitGroupSnapshot other = (QuitGroupSnapshot) that;

        if (!Checks.areEqual(groupName, other.groupName)) {
            return false;
        }

        if (!Checks.areEqual(groupRemark, other.groupRemark)) {
            return false;
        }

        if (!Checks.areEqual(groupAvatar, other.groupAvatar)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // groupName is multiplied by 31, groupRemark is folded in through HashUtils.hashString,
        // and groupAvatar is added last without a multiply.
        int result = groupName.hashCode() * 31;

        result = HashUtils.hashString(groupRemark, result, 31);

        result = groupAvatar.hashCode() + result;

        return result;
    }

    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();

        b.append("QuitGroupDisplaySnapshot(groupName=").append(groupName).append(", groupRemark=").append(groupRemark).append(", groupAvatar=");

        return strings.StringBuilderUtils.appendAndBuild(b, groupAvatar, ")");
    }
}
