/*
 * Decides whether the current user may administer a group. The group-level manage flag wins
 * outright; otherwise the member list is searched for a matching active owner or admin.
 */
package app.util3;

import com.ixrivel.feature.im.data.dto.SocialGroupData;
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData;

import java.util.List;

public abstract class GroupPermissions {
    public static boolean isGroupAdmin(SocialGroupData group, List members, long currentUserId) {
        boolean manageGroup = group != null && group.canManageGroup();
        if (manageGroup) {
            return true;
        }
        // Ids of zero or below never match a member. members is only iterated past this point, so
        // it must be non-null from here on.
        if (currentUserId <= 0) {
            return false;
        }
        for (Object element : members) {
            SocialGroupMemberData it = (SocialGroupMemberData) element;
            if (it.resolvedUserIdLong() == currentUserId && it.isActiveMember() && it.isOwnerOrAdmin()) {
                return true;
            }
        }
        return false;
    }
}
