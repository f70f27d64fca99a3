package app.im.group

import com.ixrivel.feature.im.data.dto.SocialGroupMemberData

/** State of the group admin list screen (GroupAdminListActivity), rendered by GroupAdminListObserver case 0. */
data class FriendListState(
    @JvmField val groupId: Long = 0L,
    @JvmField val items: List<SocialGroupMemberData> = emptyList(),
    @JvmField val loading: Boolean = false,
    /** Only the group owner may add or remove admins. */
    @JvmField val canManageRole: Boolean = false,
    @JvmField val checkboxVisible: Boolean = false,
    /** The last load failed. */
    @JvmField val hasError: Boolean = false,
) {
    val admins: List<SocialGroupMemberData> get() = items
    val canManageAdmins: Boolean get() = canManageRole
}
