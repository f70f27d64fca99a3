/*
 * Handles group join applications, with the repository passed into each call. processJoinApplies
 * runs a chain of early exits on the group, its review setting and the caller's permissions. It
 * then reads pending applications through fetchPendingApplies and approves those whose applicant
 * is in the requested set. fetchGroupData prefers the detail response over the locally stored
 * group.
 */
package app.im.state

import app.im.group2.GroupRepository
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupApplyData
import com.ixrivel.feature.im.data.dto.SocialGroupData

/**
 * 群申请处理。
 *
 * 通过参数注入依赖。
 */
object GroupApplyFetcher {

    /** 获取群的待审批申请列表 */
    suspend fun fetchPendingApplies(
        repository: GroupRepository,
        groupId: Long
    ): List<SocialGroupApplyData> {
        return when (val applyResult = repository.getGroupApplications(groupId, 1, 100)) {
            is Resource.Success -> {
                // Any non-Success result gives an empty list, so a failed request looks the same
                // as having no pending applications.
                applyResult.data.orEmpty().filter { it.isPending }
            }
            else -> emptyList()
        }
    }

    /**
     * 审批群加入申请。
     *
     * - 群 id 无效或 [applyUserIds] 为空 / 群不存在 / 无需管理员审核 / 无管理权限 → 静默跳过
     * - 匹配 [applyUserIds] 的待审批申请 → 批准
     */
    suspend fun processJoinApplies(
        repository: GroupRepository,
        groupId: Long,
        applyUserIds: Collection<Long>
    ) {
        if (groupId <= 0L || applyUserIds.isEmpty()) return
        val group = fetchGroupData(repository, groupId) ?: return
        if (!group.requiresJoinAdminReview()) return
        val permissions = repository.checkGroupPermissions(groupId)
        if (!permissions.canManage) return
        // Non-positive ids are dropped and duplicates collapse, so {5, 5, 0} becomes {5}. Every
        // pending application from user 5 is then approved.
        val targets = applyUserIds.filter { it > 0L }.toSet()
        if (targets.isEmpty()) return
        val pending = fetchPendingApplies(repository, groupId)
        pending.filter { targets.contains(it.applyUserId) }
            .forEach { repository.approveGroupApply(it.id, groupId) }
    }

    /** 加载群详情，优先用详情接口返回的最新数据 */
    suspend fun fetchGroupData(
        repository: GroupRepository,
        groupId: Long
    ): SocialGroupData? {
        // The local copy is read first. It is returned when the detail call fails or returns null
        // data, and it may itself be null.
        val local = repository.getGroup(groupId)
        return when (val remote = repository.getGroupDetail(groupId)) {
            is Resource.Success -> remote.data ?: local
            else -> local
        }
    }
}
