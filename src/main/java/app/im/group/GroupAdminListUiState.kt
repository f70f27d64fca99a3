package app.im.group

import com.ixrivel.feature.im.data.dto.SocialGroupMemberData

/** State of the group admin list screen (GroupAdminListActivity). */
data class GroupAdminListUiState(
    val groupId: Long = 0L,
    val admins: List<SocialGroupMemberData> = emptyList(),
    val loading: Boolean = false,
    /** Only the group owner may add or remove admins. */
    val canManageRole: Boolean = false,
)
