/*
 * Drives the screen for changing one's inviter: load shows the current inviter's nickname,
 * onNewInviteCodeConfirmed checks a typed code and stages it, and submitSave sends the staged code
 * to the repository. Screen state lives in _ui, while toasts and the save result go out once
 * through _events. A code must be confirmed before submitSave does anything, and load clears any
 * staged code.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.InvitationRepository

class MallChangeInviterViewModel(
    private val repository: InvitationRepository,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MallChangeInviterUiState())
    val ui: StateFlow<MallChangeInviterUiState> = _ui.asStateFlow()

    /**
     * With no replay, the buffer of 8 lets the non-suspending tryEmit calls go through while a
     * collector is busy; events sent with no collector are lost.
     */
    private val _events = MutableSharedFlow<MallChangeInviterEvent>(extraBufferCapacity = 8)
    val events = _events

    fun onNewInviteCodeConfirmed(code: String) {
        val trimmed = code.trim()
        if (trimmed.isEmpty()) {
            _events.tryEmit(MallChangeInviterEvent.Toast(CODE_EMPTY))
            return
        }
        // Example: "ab12cd" passes, "abc12" fails on length and "ab-12c" fails the pattern.
        if (trimmed.length !in CODE_LENGTH_RANGE || !CODE_PATTERN.matches(trimmed)) {
            _events.tryEmit(MallChangeInviterEvent.Toast(CODE_FORMAT))
            return
        }
        // The code is shown as the inviter name until a save returns a real nickname.
        _ui.update { it.copy(inviterName = trimmed, pendingInviteCode = trimmed) }
    }

    fun load() {
        launchSilent {
            when (val r = repository.getInviters(1, 20)) {
                is Resource.Success -> {
                    // Only the first item of page 1 is used; an empty list or blank nickname falls
                    // back to the fixed default name, and clearing pendingInviteCode drops any
                    // staged code.
                    val data = r.data.items.firstOrNull()
                    val name = data?.nickname?.trim().orEmpty()
                    _ui.update {
                        it.copy(
                            inviterName = name.ifBlank { "用户" },
                            pendingInviteCode = "",
                            loaded = true,
                        )
                    }
                }

                is Resource.Error -> {
                    _ui.update { it.copy(loaded = true) }
                    // A non-blank server message wins over LOAD_FAILED.
                    _events.emit(MallChangeInviterEvent.Toast(r.msg?.takeIf { it.isNotBlank() } ?: LOAD_FAILED))
                }

                Resource.Loading -> Unit
            }
        }
    }

    fun submitSave() {
        val code = _ui.value.pendingInviteCode.trim()
        // submitting is set before the coroutine starts, so a second tap while the request is in
        // flight returns here.
        if (_ui.value.submitting) return
        if (code.isEmpty()) {
            _events.tryEmit(MallChangeInviterEvent.Toast(SELECT_NEW_CODE))
            return
        }
        _ui.update { it.copy(submitting = true) }
        launchSilent {
            when (val r = repository.updateInviter(code)) {
                is Resource.Success -> {
                    // A missing or blank nickname falls back to the submitted code.
                    val inviter = r.data.inviter
                    _ui.update {
                        it.copy(
                            inviterName = inviter?.nickname?.trim()
                                .orEmpty()
                                .ifBlank { code },
                            submitting = false,
                        )
                    }
                    _events.emit(MallChangeInviterEvent.SaveSuccess)
                }

                is Resource.Error -> {
                    // Clearing submitting lets the user retry.
                    _ui.update { it.copy(submitting = false) }
                    _events.emit(MallChangeInviterEvent.Toast(r.msg?.takeIf { it.isNotBlank() } ?: SAVE_FAILED))
                }

                Resource.Loading -> Unit
            }
        }
    }

    companion object {
        private const val LOAD_FAILED = "加载失败，请稍后重试"
        private const val SAVE_FAILED = "修改失败，请稍后重试"
        private const val SELECT_NEW_CODE = "请先填写新的邀请码"
        private const val CODE_EMPTY = "请输入邀请码"
        private const val CODE_FORMAT = "邀请码需为6-8位字母或数字"
        private val CODE_LENGTH_RANGE = 6..8
        private val CODE_PATTERN = Regex("^[A-Za-z0-9]{6,8}$")
    }
}
