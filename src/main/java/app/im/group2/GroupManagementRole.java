/*
 * Value holder for two flags, canManage and isOwner. Equality and hashing use both flags, so two
 * roles match only when both flags agree.
 */
package app.im.group2;

public final class GroupManagementRole {
    public final boolean canManage;
    public final boolean isOwner;

    public GroupManagementRole(boolean canManage, boolean isOwner) {
        this.canManage = canManage;
        this.isOwner = isOwner;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupManagementRole)) {
            return false;
        }
        GroupManagementRole groupManagementRole = (GroupManagementRole) obj;
        return this.canManage == groupManagementRole.canManage && this.isOwner == groupManagementRole.isOwner;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; with canManage true and isOwner
        // false this is 1231*31+1237 = 39398.
        return Boolean.hashCode(this.isOwner) + (Boolean.hashCode(this.canManage) * 31);
    }

    public final String toString() {
        return "GroupManagementRole(canManage=" + this.canManage + ", isOwner=" + this.isOwner + ")";
    }
}
