/*
 * Builds the group-management screen state and applies setting changes for a group that may be
 * tied to a private-space label. Loading combines the group's basic record, its detail and, for
 * labelled groups, private-space info, with each flag falling back through these sources to false.
 * Invite rights try private-space checks first and end with the group repository's own permission
 * check. Most setting updates go to the group repository, while invite and friend-addition
 * settings are saved through the label by the private-space repository. Dissolving is not
 * supported here.
 */
package app.groupmanagement

import app.im.group2.GroupRepository
import app.im.support.ImActionResult
import app.im.support.toActionResult
import app.util3.CurrentUserHolder
import app.util3.GroupPermissions
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceGroupInfoDto
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository

/**
 * 私人空间群仓库实现
 *
 * 封装私人空间群的所有数据操作
 */
class PrivateSpaceGroupRepositoryImpl(
    private val privateSpaceRepository: PrivateSpaceRepository,
    private val friendRepository: GroupRepository
) : GroupManagementApi {

    override fun getFeatures(): GroupManagementFeatures = GroupManagementFeatures.NO_DISSOLVE

    /**
     * Ownership is decided only by a positive labelId; neither the user nor the group id is
     * consulted.
     */
    override fun isOwner(state: GroupManagementUiState): Boolean {
        return state.labelId > 0
    }

    /** Member settings are saved through the space's label, so only a labelled group can edit them. */
    override fun canEditMemberSettings(state: GroupManagementUiState): Boolean = state.labelId > 0

    override suspend fun loadGroup(
        groupId: Long,
        labelId: Long
    ): GroupManagementUiState {
        // This basic record is the fallback for the friend-addition and recall flags when the
        // detail request fails.
        val groupResult = friendRepository.getGroup(groupId)

        // 获取群详情以了解权限设置
        val groupDetailResult = friendRepository.getGroupDetail(groupId)
        // A failed detail request becomes null, so every flag derived from it falls back rather
        // than failing the whole load.
        val groupDetail = if (groupDetailResult is Resource.Success) groupDetailResult.data else null
        // Private info is requested only for labelled groups, and a failed request also gives
        // null.
        val privateInfo = if (labelId > 0) {
            val privateInfoResult = privateSpaceRepository.fetchGroupInfo(labelId)
            if (privateInfoResult is Resource.Success) privateInfoResult.data else null
        } else {
            null
        }

        // Without detail the status defaults to 0.
        val groupStatus = groupDetail?.groupStatus ?: 0

        val canInvite = canAddMembers(groupId, labelId, privateInfo)
        val confirmInviteRequired = groupDetail?.resolveInviteConfirmEnabled() ?: false
        val allowFriendAdditionByMembers =
            groupDetail?.isSettingEnabled(groupDetail.allowAddFriend)
                ?: groupResult?.isSettingEnabled(groupResult.allowAddFriend)
                ?: false
        // A non-null isMuteAll from the private info takes precedence, so privateInfo false with
        // detail true yields false.
        val muteAllMembers = privateInfo?.isMuteAll ?: groupDetail?.isMuteAllEnabled() ?: false
        val specificMembersMuted = groupDetail?.isPartialMuteEnabled() ?: false
        val allowAdminRecallOthers = groupDetail?.isAdminRecallOthersEnabled()
            ?: groupResult?.isAdminRecallOthersEnabled()
            ?: false

        // The arguments are positional and must match the constructor order; the third is fixed to
        // false and the sixth is true only when labelId is positive.
        return GroupManagementUiState(
            groupId,
            labelId,
            false,
            groupStatus,
            canInvite,
            labelId > 0,
            confirmInviteRequired,
            allowFriendAdditionByMembers,
            muteAllMembers,
            specificMembersMuted,
            allowAdminRecallOthers
        )
    }

    /**
     * Labelled groups get two private-space chances to return true: the info's own manage right,
     * then admin status among active members. Any group that passes neither ends at the group
     * repository's permission check.
     */
    suspend fun canAddMembers(
        groupId: Long,
        labelId: Long,
        privateSpaceGroupInfo: PrivateSpaceGroupInfoDto?
    ): Boolean {
        if (labelId > 0L) {
            if (privateSpaceGroupInfo?.canManageGroup() == true) {
                return true
            }
            val currentUserId = CurrentUserHolder.userId
            // With no valid groupId the admin check receives a null group.
            val groupData = if (groupId > 0L) {
                friendRepository.getGroup(groupId)
            } else {
                null
            }
            val privateMembersResult = privateSpaceRepository.fetchGroupMembers(labelId)
            if (privateMembersResult is Resource.Success) {
                // A null member list counts as empty, and inactive members are dropped before the
                // admin check.
                val privateMembers = (privateMembersResult.data ?: emptyList())
                    .filter { member -> member.isActiveMember() }
                if (GroupPermissions.isGroupAdmin(groupData, privateMembers, currentUserId)) {
                    return true
                }
            }
        }
        return friendRepository.checkGroupPermissions(groupId).canManage
    }

    override suspend fun updateAllowAdminRecall(
        state: GroupManagementUiState,
        allowAdminRecall: Boolean
    ): ImActionResult {
        return friendRepository.updateGroupSettings(
            groupId = state.groupId,
            allowAdminRecall = allowAdminRecall
        ).toActionResult()
    }

    override suspend fun updateAllowDissolve(
        state: GroupManagementUiState,
        allowDissolve: Boolean
    ): ImActionResult {
        return friendRepository.updateGroupSettings(
            groupId = state.groupId,
            allowDissolve = allowDissolve
        ).toActionResult()
    }

    override suspend fun updateMuteList(
        state: GroupManagementUiState,
        muteAllMembers: Boolean
    ): ImActionResult {
        // The mute-all flag is sent as allowMemberMute.
        return friendRepository.updateGroupPermissions(state.groupId, allowMemberMute = muteAllMembers).toActionResult()
    }

    override suspend fun updateAllowMemberChange(
        state: GroupManagementUiState,
        allowFriendAddition: Boolean
    ): ImActionResult {
        return friendRepository.updateAllowMemberChange(
            groupId = state.groupId,
            allowMemberChange = allowFriendAddition
        ).toActionResult()
    }

    override suspend fun updateAllowAdminList(
        state: GroupManagementUiState,
        allowAdminRecallOthers: Boolean
    ): ImActionResult {
        return updateSettings(state.copy(allowInvite = allowAdminRecallOthers))
    }

    suspend fun updateSettings(state: GroupManagementUiState): ImActionResult {
        // Unlabelled groups get a failed result with no repository call.
        if (state.labelId <= 0) return ImActionResult(false, null)

        // The repository takes the flags as 0/1
        val confirmInvite = if (state.allowInvite) 1 else 0
        val allowAddFriend = if (state.allowAddFriend) 1 else 0
        // The same 0/1 value goes to both allowInvite and joinVerifyType, so allowInvite true
        // sends 1 for each.
        return privateSpaceRepository.updateGroupSettings(
            labelId = state.labelId,
            allowInvite = confirmInvite,
            joinVerifyType = confirmInvite,
            allowAddFriend = allowAddFriend
        ).toActionResult()
    }

    /**
     * Always reports failure, matching the NO_DISSOLVE feature set.
     */
    override suspend fun dissolveGroup(groupId: Long): Boolean = false
}
