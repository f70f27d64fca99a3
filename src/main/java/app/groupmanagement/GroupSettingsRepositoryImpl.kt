package app.groupmanagement

import app.im.group2.GroupRepository
import app.im.support.ImActionResult
import app.im.support.toActionResult
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupData

/**
 * Reports the FULL feature set, so toggle callbacks never consult canEditMemberSettings for this
 * implementation.
 */
class GroupSettingsRepositoryImpl(
    private val friendRepository: GroupRepository
) : GroupManagementApi {

    override val features: GroupManagementFeatures = GroupManagementFeatures.FULL

    /**
     * Network detail wins. Without a Success result every setting falls back to false and
     * groupStatus to 0, except allowAddFriend and allowAdminRecallOthers, which fall back to the
     * cached group.
     */
    override suspend fun loadGroup(groupId: Long, labelId: Long): GroupManagementUiState {
        val cached = friendRepository.getGroup(groupId)
        val detail = friendRepository.getGroupDetail(groupId)
        // Any Resource other than Success, such as an error, gives null here.
        val fromNetwork: SocialGroupData? = (detail as? Resource.Success<*>)?.data as SocialGroupData?
        val permissions = friendRepository.checkGroupPermissions(groupId)
        val group = fromNetwork
        return GroupManagementUiState(
            groupId = groupId,
            labelId = labelId,
            groupStatus = group?.groupStatus ?: 0,
            canManage = permissions.canManage,
            isOwner = permissions.isOwner,
            allowInvite = group?.resolveInviteConfirmEnabled() ?: false,
            allowAddFriend = (group?.isSettingEnabled(group.allowAddFriend)
                ?: cached?.isSettingEnabled(cached.allowAddFriend)) ?: false,
            muteAll = group?.isMuteAllEnabled() ?: false,
            partialMute = group?.isPartialMuteEnabled() ?: false,
            allowAdminRecallOthers = group?.isAdminRecallOthersEnabled()
                ?: cached?.isAdminRecallOthersEnabled()
                ?: false
        )
    }

    /**
     * Each update fills only the arguments it sets and passes null for all others.
     */
    override suspend fun updateMuteList(state: GroupManagementUiState, allow: Boolean): ImActionResult =
        friendRepository.updateGroupSettings(
            groupId = state.groupId,
            muteGroup = allow,
            allowAdminRename = null,
            allowMemberAddFriend = null,
            allowAdminRecallOthers = null,
            allowMemberTempSession = allow
        ).toActionResult()

    override suspend fun updateAllowInvite(state: GroupManagementUiState, allow: Boolean): ImActionResult =
        friendRepository.updateGroupSettings(
            groupId = state.groupId,
            muteGroup = null,
            allowAdminRename = null,
            allowMemberAddFriend = null,
            allowAdminRecallOthers = allow,
            allowMemberTempSession = null
        ).toActionResult()

    override suspend fun updateAllowAdminRecall(state: GroupManagementUiState, allow: Boolean): ImActionResult =
        friendRepository.updateGroupSettings(
            groupId = state.groupId,
            muteGroup = null,
            allowAdminRename = null,
            allowMemberAddFriend = allow,
            allowAdminRecallOthers = null,
            allowMemberTempSession = null
        ).toActionResult()

    override suspend fun updateAllowDissolve(state: GroupManagementUiState, allow: Boolean): ImActionResult =
        friendRepository.updateGroupSettings(
            groupId = state.groupId,
            muteGroup = null,
            allowAdminRename = allow,
            allowMemberAddFriend = null,
            allowAdminRecallOthers = null,
            allowMemberTempSession = null
        ).toActionResult()

    // This implementation never restricts the member permission toggles.
    override fun canEditMemberSettings(state: GroupManagementUiState): Boolean = true

    override suspend fun updateAllowMemberChange(state: GroupManagementUiState, allow: Boolean): ImActionResult =
        friendRepository.updateMemberChange(state.groupId, allow).toActionResult()

    /**
     * Any Resource other than Success counts as a failed dissolve.
     */
    override suspend fun dissolveGroup(groupId: Long): Boolean =
        friendRepository.dissolveGroup(groupId) is Resource.Success<*>
}
