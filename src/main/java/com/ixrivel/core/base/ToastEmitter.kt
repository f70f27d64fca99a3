package com.ixrivel.core.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.location2.ToastMessage

/**
 * 在 ViewModel 内部发出一条 Toast 消息：
 *  - 不直接操作 UI，保持 ViewModel 与 UI 解耦；
 *  - 消息经 `_toastChannel` 发送，由页面（或基类）收集后展示。
 */
internal fun BaseViewModel.emitToast(toast: ToastMessage) {
    // Sends from a new coroutine, so the caller never suspends.
    viewModelScope.launch {
        _toastChannel.send(toast)
    }
}
