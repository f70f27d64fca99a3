/*
 * Implements GroupManagementApi on top of a GroupRepository. loadGroup builds a
 * GroupManagementUiState from the cached group, the detail lookup and the permission check. Each
 * update method forwards one boolean to a repository call and wraps the returned Resource with
 * toActionResult. Features are always FULL and member settings are always editable, so toggle
 * checks that consult them never block.
 */
package app.groupmanagement

import app.im.group2.GroupRepository
import app.im.support.ImActionResult
import app.im.support.ResourceUtilsKt.toActionResult
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupData

class GroupSettingsRepositoryImpl(
    private val friendRepository: GroupRepository
) : GroupManagementApi {

    override fun getFeatures(): GroupManagementFeatures = GroupManagementFeatures.FULL

    override fun isOwner(state: GroupManagementUiState): Boolean = state.isOwner

    /**
     * The cached group only fills in the add-friend and admin-recall flags. Example: if the detail
     * is not a Success, group is null. Status becomes 0 and invite-confirm, mute-all and
     * partial-mute become false. The other two flags come from the cached group, or false if it is
     * null too.
     */
    override suspend fun loadGroup(groupId: Long, labelId: Long): GroupManagementUiState {
        val cached = friendRepository.getGroup(groupId)
        val detail = friendRepository.getGroupDetail(groupId)
        // Any result other than Resource.Success gives null here, and so does a Success with null
        // data.
        val fromNetwork: SocialGroupData? = (detail as? Resource.Success<*>)?.data as SocialGroupData?
        val permissions = friendRepository.checkGroupPermissions(groupId)
        val group = fromNetwork
        return GroupManagementUiState(
            groupId, labelId, false, group?.groupStatus ?: 0, permissions.canManage, permissions.isOwner,
            group?.resolveInviteConfirmEnabled() ?: false,
            (group?.isSettingEnabled(group.allowAddFriend)
                ?: cached?.isSettingEnabled(cached.allowAddFriend)) ?: false,
            group?.isMuteAllEnabled() ?: false,
            group?.isPartialMuteEnabled() ?: false,
            group?.isAdminRecallOthersEnabled()
                ?: cached?.isAdminRecallOthersEnabled()
                ?: false
        )
    }

    /**
     * Each update passes state.groupId and one named setting to the repository; this one sets
     * allowMemberMute.
     */
    override suspend fun updateMuteList(state: GroupManagementUiState, allow: Boolean): ImActionResult =
        toActionResult(friendRepository.updateGroupPermissions(state.groupId, allowMemberMute = allow))

    override suspend fun updateAllowAdminList(state: GroupManagementUiState, allow: Boolean): ImActionResult =
        toActionResult(friendRepository.updateGroupPermissions(state.groupId, joinVerifyType = allow))

    override suspend fun updateAllowAdminRecall(state: GroupManagementUiState, allow: Boolean): ImActionResult =
        toActionResult(friendRepository.updateGroupPermissions(state.groupId, allowAddFriend = allow))

    override suspend fun updateAllowDissolve(state: GroupManagementUiState, allow: Boolean): ImActionResult =
        toActionResult(friendRepository.muteAll(state.groupId, allow))

    // This implementation never restricts the member permission toggles.
    override fun canEditMemberSettings(state: GroupManagementUiState): Boolean = true

    override suspend fun updateAllowMemberChange(state: GroupManagementUiState, allow: Boolean): ImActionResult =
        toActionResult(friendRepository.updateGroupPermissions(state.groupId, allowAdminRecallOthers = allow))

    /**
     * Any Resource that is not a Success becomes false.
     */
    override suspend fun dissolveGroup(groupId: Long): Boolean =
        friendRepository.dissolveGroup(groupId) is Resource.Success<*>
}
