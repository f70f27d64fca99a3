/*
 * Drives an invite page: one coroutine loads my invite code, the first inviter and page 1 of
 * invitees, then more invitees are paged 20 at a time and the list is refetched from page 1 when
 * the role filter changes. All screen data lives in one MutableStateFlow of MallInviteUserUiState,
 * changed only through update with copy, while toasts and success signals go out on a separate
 * shared flow. Paging state sits in inviteeNextPage plus a generation counter that lets results
 * from an outdated filter be dropped. Binding, remark and invite-code edits each check a
 * submitting flag in state, validate input before launching, and on success either patch local
 * state or call refresh.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.toItem
import invitation.InvitationScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.InvitationRepository

/**
 * 邀请好友页：分页拉取被邀请列表（20 条/页），滚动加载更多，角色筛选重新拉取首页；绑定邀请人；复制我的邀请码。
 */
class MallInviteUserViewModel(
    private val repository: InvitationRepository,
) : BaseViewModel() {
    private val _ui = MutableStateFlow(MallInviteUserUiState())
    val ui = _ui.asStateFlow()

    /**
     * With no replay and 8 buffer slots, tryEmit succeeds while fewer than 8 events are waiting
     * for a collector; once the buffer is full it returns false and that event is lost, whereas
     * the emit calls inside coroutines suspend instead.
     */
    private val _events = MutableSharedFlow<MallInviteUserEvent>(extraBufferCapacity = 8)
    val events = _events

    /** 下一页待请求的页码（从 1 开始） */
    private var inviteeNextPage = 1

    /** 每次从第 1 页重新拉取时递增，只有最新一轮的结果写入列表 */
    private var inviteeRequestGen = 0

    /**
     * Invitee total for InvitationScope.ALL, kept across filter switches so allInviteeTotal keeps
     * showing the all-roles count while a filtered list is displayed; if the first screen loads
     * under another filter while this is still 0, that filter's total seeds it.
     */
    private var allInviteeTotalCache = 0

    /**
     * 首次进入：获取我的邀请码 + 邀请人 + 首页被邀请用户列表。
     */
    fun loadFirstScreen() {
        // The three requests run one after another, and each result is read on its own, so a
        // failure in one still lets the others fill the screen.
        launchSilent {
            val codeResp = repository.getMyInviteCode()
            val inviterResp = repository.getInviters(page = 1, pageSize = DEFAULT_PAGE_SIZE)
            val firstFilter = _ui.value.roleFilter
            val inviteeResp = repository.getInvitees(1, DEFAULT_PAGE_SIZE, firstFilter)

            val codeData = (codeResp as? Resource.Success)?.data
            // A missing or failed code becomes "", which makes requestCopyInviteCode do nothing.
            val inviteCode = codeData?.inviteCode?.trim().orEmpty()
            val editable = codeData?.editable == true
            val inviterDto =
                (inviterResp as? Resource.Success)?.data?.items.orEmpty().firstOrNull()
            val inviter = inviterDto?.toItem()
            val inviteeData = (inviteeResp as? Resource.Success)?.data
            val inviteeList = inviteeData?.items.orEmpty()
            val inviteeItems = inviteeList.map { it.toItem() }
            // When the invitee request fails, the list is empty and total becomes 0, so hasMore
            // below is false.
            val total = inviteeData?.total ?: inviteeItems.size
            // Example: 20 items with total 45 gives true; 20 items with total 20, or 12 items with
            // total 12, gives false.
            val hasMore = inviteeItems.size >= DEFAULT_PAGE_SIZE && inviteeItems.size < total
            // Page 1 has just been loaded, so the next load-more asks for page 2.
            inviteeNextPage = 2
            if (_ui.value.roleFilter == InvitationScope.ALL || allInviteeTotalCache == 0) {
                allInviteeTotalCache = total
            }

            // Picks the first non-blank error message in the order code, inviter, invitees; other
            // messages are not shown.
            val error = listOfNotNull(
                (codeResp as? Resource.Error)?.msg,
                (inviterResp as? Resource.Error)?.msg,
                (inviteeResp as? Resource.Error)?.msg,
            ).firstOrNull { it.isNotBlank() }

            // showBindForm is true whenever no inviter was found, including when the inviter
            // request failed.
            _ui.update {
                it.copy(
                    inviteCode = inviteCode,
                    editable = editable,
                    inviter = inviter,
                    showBindForm = inviter == null,
                    invitees = inviteeItems,
                    allInviteeTotal = allInviteeTotalCache,
                    inviteeTotal = total,
                    hasMoreInvitees = hasMore,
                    firstScreenSettled = true,
                    errorToast = error,
                )
            }
        }
    }

    /**
     * 加载下一页被邀请列表。
     */
    fun loadMoreInvitees() {
        // Skips while a page is loading or after the last response said nothing more remains.
        if (_ui.value.inviteeLoading || !_ui.value.hasMoreInvitees) return
        reloadInvitees(reset = false)
    }

    /**
     * 切换角色筛选：清空列表重新从第 1 页拉取。
     */
    fun selectRoleFilter(filter: InvitationScope) {
        // Tapping the already selected filter does not refetch.
        if (_ui.value.roleFilter == filter) return
        _ui.update { it.copy(roleFilter = filter, inviteeLoadMoreFailed = false) }
        inviteeNextPage = 1
        reloadInvitees(reset = true)
    }

    /**
     * With reset the call fetches page 1 and replaces the list; without it, it fetches
     * inviteeNextPage and appends. The generation and filter are captured before launching, so
     * later changes do not affect this request's parameters.
     */
    private fun reloadInvitees(reset: Boolean) {
        val page = if (reset) 1 else inviteeNextPage
        // Example: picking filter A makes gen 1 and filter B then makes gen 2, so when A's
        // response arrives with gen 1 it is discarded. Append requests do not bump the counter, so
        // an append already in flight is also discarded after a reset.
        if (reset) inviteeRequestGen++
        val gen = inviteeRequestGen
        val filter = _ui.value.roleFilter
        launchSilent {
            _ui.update { it.copy(inviteeLoading = true, inviteeLoadMoreFailed = false) }
            val resp = repository.getInvitees(page, DEFAULT_PAGE_SIZE, filter)
            // A discarded response leaves inviteeLoading alone, since the newer request will clear
            // it.
            if (gen != inviteeRequestGen) return@launchSilent
            when (resp) {
                is Resource.Success -> {
                    val data = resp.data
                    val add = data.items.map { it.toItem() }
                    // Only a page-1 load under ALL refreshes the all-roles total.
                    if (reset && _ui.value.roleFilter == InvitationScope.ALL) {
                        allInviteeTotalCache = data.total
                    }
                    _ui.update { s ->
                        val merged = if (reset) add else s.invitees + add
                        val apiTotal = data.total
                        // Keeps the shown total from falling below the loaded count; example: API
                        // total 18 with 20 merged items shows 20.
                        val displayTotal = maxOf(apiTotal, merged.size)
                        s.copy(
                            invitees = merged,
                            allInviteeTotal = allInviteeTotalCache,
                            inviteeTotal = displayTotal,
                            hasMoreInvitees = add.size >= DEFAULT_PAGE_SIZE && merged.size < displayTotal,
                            inviteeLoading = false,
                        )
                    }
                    // Advanced only on success, so a failed page is retried with the same number.
                    inviteeNextPage = page + 1
                }

                is Resource.Error -> {
                    _ui.update {
                        it.copy(
                            inviteeLoading = false,
                            inviteeLoadMoreFailed = !reset,
                            errorToast = resp.msg,
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /** 刷新：重置加载状态并重新拉取首屏数据 */
    fun refresh() {
        // firstScreenSettled stays false until loadFirstScreen's update sets it again.
        inviteeNextPage = 1
        _ui.update { it.copy(inviteeLoadMoreFailed = false, firstScreenSettled = false, errorToast = null) }
        loadFirstScreen()
    }

    /**
     * 错误提示展示后清空 errorMessage，避免重复 Toast。
     */
    fun consumeErrorToast() {
        _ui.update { it.copy(errorToast = null) }
    }

    /**
     * 提交绑定邀请码。
     * - 输入为空：Toast 提示"请输入邀请码"
     * - 输入非空但不符合 6..8 位字母数字：Toast 提示"邀请码需为6-8位字母或数字"
     * - 接口报错：Toast 失败 msg 或默认"绑定失败，请稍后重试"
     * - 接口成功：用返回的邀请人回显 inviter 卡片，清空输入
     */
    fun submitBindCode() {
        // The trimmed value is both validated and sent.
        val code = _ui.value.bindInput.trim()
        if (_ui.value.bindSubmitting) return
        when {
            code.isEmpty() -> {
                _events.tryEmit(MallInviteUserEvent.Toast(INVITE_CODE_EMPTY_ERROR))
                return
            }

            // Example: "ab12" fails the length check, and "abc-123" has 7 characters but fails the
            // pattern because of '-'; both show the same format toast.
            code.length !in INVITE_CODE_LENGTH_RANGE || !INVITE_CODE_PATTERN.matches(code) -> {
                _events.tryEmit(MallInviteUserEvent.Toast(INVITE_CODE_FORMAT_ERROR))
                return
            }
        }

        // Set before launching so repeated taps return at the check above.
        _ui.update { it.copy(bindSubmitting = true) }

        launchSilent {
            when (val resp = repository.bindInviter(code)) {
                is Resource.Success -> {
                    // If the server returns no inviter, the bind form stays visible.
                    val newInviter = resp.data.inviter?.toItem()
                    _ui.update {
                        it.copy(
                            inviter = newInviter,
                            showBindForm = newInviter == null,
                            bindInput = "",
                            bindSubmitting = false,
                        )
                    }
                    _events.emit(MallInviteUserEvent.BindSuccess)
                }

                is Resource.Error -> {
                    _ui.update { it.copy(bindSubmitting = false) }
                    // A null or blank server message falls back to the default text.
                    val msg = resp.msg?.takeIf { it.isNotBlank() } ?: BIND_FAILED_DEFAULT
                    _events.emit(MallInviteUserEvent.Toast(msg))
                }

                else -> {}
            }
        }
    }

    /**
     * 通知 UI 复制我的邀请码；邀请码为空时静默忽略。
     */
    fun requestCopyInviteCode() {
        if (_ui.value.inviteCode.isBlank()) return
        _events.tryEmit(MallInviteUserEvent.CopyInviteCode)
    }

    /** 更新绑定邀请码输入框内容 */
    fun updateBindInput(value: String) {
        // No validation here; checks happen only on submit.
        _ui.update { it.copy(bindInput = value) }
    }

    /**
     * 提交邀请备注。
     * forInviter=true 时仅传 inviterRemark；
     * forInviter=false 时仅传 inviteeRemark。
     * 成功后局部更新本地状态（inviter 与 invitees 中对应项的备注）。
     */
    fun submitInvitationRemark(invitationId: Long, remark: String?, forInviter: Boolean = false) {
        // A non-positive id shows the failure toast without any request.
        if (invitationId <= 0L) {
            _events.tryEmit(MallInviteUserEvent.Toast(REMARK_UPDATE_FAILED))
            return
        }
        if (_ui.value.remarkSubmitting) return
        // A null remark is sent as an empty string.
        val normalized = remark?.trim().orEmpty()

        _ui.update { it.copy(remarkSubmitting = true) }

        launchSilent {
            // Only the chosen side gets a value; the other is passed as null.
            val resp =
                if (forInviter) {
                    repository.updateInvitationRemark(invitationId, inviteeRemark = null, inviterRemark = normalized)
                } else {
                    repository.updateInvitationRemark(invitationId, inviteeRemark = normalized, inviterRemark = null)
                }
            when (resp) {
                is Resource.Success -> {
                    // An empty remark is stored locally as null.
                    val effective = normalized.takeIf { it.isNotEmpty() }
                    _ui.update { state ->
                        state.copy(
                            inviter = if (state.inviter?.invitationId == invitationId) state.inviter.copy(remark = effective) else state.inviter,
                            invitees = state.invitees.map { existing ->
                                if (existing.invitationId == invitationId) existing.copy(remark = effective) else existing
                            },
                            remarkSubmitting = false,
                        )
                    }
                    _events.emit(MallInviteUserEvent.EditRemarkSuccess)
                }

                is Resource.Error -> {
                    _ui.update { it.copy(remarkSubmitting = false) }
                    _events.emit(MallInviteUserEvent.Toast(resp.msg?.takeIf { it.isNotBlank() } ?: REMARK_UPDATE_FAILED))
                }

                else -> {}
            }
        }
    }

    /**
     * 提交修改邀请码。
     * 6–8 位字母数字校验；接口报错 Toast。
     * 成功后提示并刷新「我的邀请码」与列表。
     */
    fun submitEditInviteCode(code: String) {
        // Uses the same empty and format checks as submitBindCode.
        val trimmed = code.trim()
        if (_ui.value.editCodeSubmitting) return
        when {
            trimmed.isEmpty() -> {
                _events.tryEmit(MallInviteUserEvent.Toast(INVITE_CODE_EMPTY_ERROR))
                return
            }

            trimmed.length !in INVITE_CODE_LENGTH_RANGE || !INVITE_CODE_PATTERN.matches(trimmed) -> {
                _events.tryEmit(MallInviteUserEvent.Toast(INVITE_CODE_FORMAT_ERROR))
                return
            }
        }

        _ui.update { it.copy(editCodeSubmitting = true) }

        launchSilent {
            when (val resp = repository.updateMyInviteCode(trimmed)) {
                is Resource.Success -> {
                    _ui.update { it.copy(editCodeSubmitting = false) }
                    _events.emit(MallInviteUserEvent.EditInviteCodeSuccess)
                    // The flag is cleared first, then refresh reloads my code, the inviter and
                    // page 1 of invitees.
                    refresh()
                }

                is Resource.Error -> {
                    _ui.update { it.copy(editCodeSubmitting = false) }
                    val msg = resp.msg?.takeIf { it.isNotBlank() } ?: INVITE_CODE_UPDATE_FAILED
                    _events.emit(MallInviteUserEvent.Toast(msg))
                }

                else -> {}
            }
        }
    }

    companion object {
        /**
         * Used both as the request size and as the full-page threshold that decides whether more
         * pages exist.
         */
        private const val DEFAULT_PAGE_SIZE = 20
        private const val BIND_FAILED_DEFAULT = "绑定失败，请稍后重试"
        private const val REMARK_UPDATE_FAILED = "备注设置失败，请稍后重试"
        private const val INVITE_CODE_EMPTY_ERROR = "请输入邀请码"
        private const val INVITE_CODE_FORMAT_ERROR = "邀请码需为6-8位字母或数字"
        private const val INVITE_CODE_UPDATE_FAILED = "修改失败，请稍后重试"
        private val INVITE_CODE_LENGTH_RANGE = 6..8
        /**
         * Anchored at both ends, so the whole trimmed code must be 6 to 8 ASCII letters or digits.
         */
        private val INVITE_CODE_PATTERN = "^[A-Za-z0-9]{6,8}\$".toRegex()
        const val REMARK_MAX_LENGTH = 12
    }
}
