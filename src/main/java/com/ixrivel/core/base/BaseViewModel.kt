/*
 * Holds shared screen state: a counted global loading flag in baseUiState, per-key local loading
 * flags, and a buffered channel of one-off toast messages. Each launch helper runs its block in
 * viewModelScope and can switch to another dispatcher first. The helpers that show loading raise
 * the counter before the block and lower it in finally. Caught exceptions go to handleException,
 * which sends them to an onError callback or shows them as toasts. Toasts are dropped until the
 * logout grace deadline has passed.
 */
package com.ixrivel.core.base

import android.os.SystemClock
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.session.LogoutState
import app.location2.ResourceText
import app.location2.TextMessage
import app.location2.ToastMessage
import java.util.concurrent.CancellationException

/**
 * ViewModel 基类
 * 提供通用的 UI 状态管理、事件处理和协程启动功能
 */
open class BaseViewModel : ViewModel() {

    companion object {
        private const val TAG = "BaseViewModel"
        private const val DEFAULT_ERROR_MESSAGE = "Unknown error"
    }

    // ========== UI 状态 ==========

    private val _uiState = MutableStateFlow(UiState())
    /**
     * isLoading is true while loadingCount is above zero, because showLoading and hideLoading only
     * update it when the count moves to or from zero.
     */
    val baseUiState: StateFlow<UiState> = _uiState.asStateFlow()

    // ========== 事件通道（用于 Toast 等一次性事件）==========

    internal val _toastChannel = Channel<ToastMessage>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each message to only one collector. Messages sent while nothing collects
     * wait in the buffer until a collector starts.
     */
    val toastMessages: Flow<ToastMessage> = _toastChannel.receiveAsFlow()

    // ========== 内部状态 ==========

    private val loadingCount = java.util.concurrent.atomic.AtomicInteger(0)
    /**
     * Entries are never removed. A finished key stays in the map with the value false.
     */
    private val _localLoadings = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val localLoadings: StateFlow<Map<String, Boolean>> = _localLoadings.asStateFlow()

    /**
     * Each launch helper installs this handler, so exceptions its catch block does not handle
     * still reach handleException.
     */
    private val exceptionHandler = ViewModelExceptionHandler(this)

    // ========== 辅助方法 ==========

    fun showToast(message: String) {
        // 保护窗口期内不弹 toast
        if (message.isBlank() || SystemClock.elapsedRealtime() < LogoutState.logoutGraceDeadline.get()) return
        // Blank text is dropped. Text is also dropped while elapsedRealtime is below the deadline:
        // with a deadline of 5000 and a current time of 4200, nothing is sent.
        sendToast(TextMessage(message))
    }

    /**
     * Unlike the String overload, this one does not check for blank text. The format arguments are
     * stored as a list and applied later by ResourceText.
     */
    fun showToast(@StringRes resId: Int, vararg formatArgs: Any) {
        // 同上：保护窗口期内不弹 toast
        if (SystemClock.elapsedRealtime() < LogoutState.logoutGraceDeadline.get()) return
        sendToast(ResourceText(resId, formatArgs.toList()))
    }

    // ========== 事件发送 ==========

    /**
     * 发送 Toast 消息
     */
    fun sendToast(message: ToastMessage) {
        // trySend fails only when the buffer is full or the channel is closed. A full buffer falls
        // back to a suspending send in viewModelScope, which may deliver the message after
        // messages sent later.
        val result = _toastChannel.trySend(message)
        if (result.isFailure) {
            viewModelScope.launch {
                _toastChannel.send(message)
            }
        }
    }

    // ========== 错误处理辅助方法 ==========

    fun showError(message: String) {
        // Goes through showToast, so blank messages and the grace window still suppress it.
        showToast(message)
    }

    fun handleException(
        exception: Throwable,
        showError: Boolean = true,
        onError: ((String) -> Unit)? = null
    ) {
        // CancellationException 是协程取消的正常控制流，不应当作错误处理
        if (exception is CancellationException) return
        // An exception with a null message still produces text, so onError and the toast always
        // receive a non-null string.
        val errorMessage = exception.message ?: DEFAULT_ERROR_MESSAGE
        // onError takes priority: if it is given, it is called even when showError is false, and
        // no toast is shown.
        when {
            onError != null -> onError(errorMessage)
            showError -> showError(errorMessage)
        }
    }

    // ========== 加载状态辅助方法 ==========

    /**
     * 显示加载状态
     */
    fun showLoading() {
        // Only the call that moves the count from 0 to 1 updates the state. With two overlapping
        // calls, the second one (1 to 2) changes nothing.
        if (loadingCount.getAndIncrement() == 0) {
            _uiState.update { it.copy(isLoading = true) }
        }
    }

    /**
     * 隐藏加载状态
     */
    fun hideLoading() {
        // The state is cleared only when the last outstanding call ends.
        val current = loadingCount.decrementAndGet()
        if (current <= 0) {
            // An extra hideLoading call takes the count to -1. Resetting it to 0 lets the next
            // showLoading set isLoading to true again.
            if (current < 0) loadingCount.set(0)
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    // ========== 协程启动辅助方法 ==========

    /**
     * 启动协程（带加载状态和错误处理）
     */
    fun launch(
        showLoading: Boolean = true,
        showError: Boolean = true,
        dispatcher: CoroutineDispatcher? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(exceptionHandler) {
            if (showLoading) {
                showLoading()
            }
            try {
                // With no dispatcher, the block runs on viewModelScope's own dispatcher, which is
                // Dispatchers.Main.immediate.
                if (dispatcher != null) {
                    withContext(dispatcher) {
                        block()
                    }
                } else {
                    block()
                }
            } catch (e: Exception) {
                // Only Exception is caught here. Other Throwables propagate to exceptionHandler,
                // which calls handleException with showError left at true.
                handleException(e, showError)
            } finally {
                // finally pairs every showLoading with a hideLoading, even when the block fails or
                // is cancelled.
                if (showLoading) {
                    hideLoading()
                }
            }
        }
    }

    /**
     * 启动并行协程
     */
    fun launchParallel(
        showLoading: Boolean = true,
        showError: Boolean = true,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
        vararg blocks: suspend () -> Unit
    ) {
        viewModelScope.launch(exceptionHandler) {
            if (showLoading) {
                showLoading()
            }
            try {
                // The async children belong to withContext's scope. If one block fails, its
                // siblings are cancelled and awaitAll rethrows that failure. With no blocks, the
                // call returns at once.
                withContext(dispatcher) {
                    val deferreds = blocks.map { block ->
                        async { block() }
                    }
                    deferreds.awaitAll()
                }
            } catch (e: Exception) {
                handleException(e, showError)
            } finally {
                if (showLoading) {
                    hideLoading()
                }
            }
        }
    }

    /**
     * 按顺序启动协程（带加载状态和错误处理）
     */
    fun launchSequential(
        showLoading: Boolean = true,
        showError: Boolean = true,
        dispatcher: CoroutineDispatcher? = null,
        vararg blocks: suspend () -> Unit
    ) {
        viewModelScope.launch(exceptionHandler) {
            if (showLoading) {
                showLoading()
            }
            try {
                if (dispatcher != null) {
                    withContext(dispatcher) {
                        // The blocks run one after another. The first block that throws ends the
                        // loop, so the later blocks never run.
                        for (block in blocks) {
                            block()
                        }
                    }
                } else {
                    for (block in blocks) {
                        block()
                    }
                }
            } catch (e: Exception) {
                handleException(e, showError)
            } finally {
                if (showLoading) {
                    hideLoading()
                }
            }
        }
    }

    /**
     * 启动静默协程（不显示加载状态）
     * 
     * @param showError 是否显示错误提示
     * @param dispatcher 协程调度器（可选）
     * @param onError 自定义错误处理
     * @param block 协程代码块
     */
    fun launchSilent(
        showError: Boolean = false,
        dispatcher: CoroutineDispatcher? = null,
        onError: ((String) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // This helper shows no loading state, and showError defaults to false, so a failure stays
        // silent unless onError is given.
        viewModelScope.launch(exceptionHandler) {
            try {
                if (dispatcher != null) {
                    withContext(dispatcher) {
                        block()
                    }
                } else {
                    block()
                }
            } catch (e: Exception) {
                handleException(e, showError, onError)
            }
        }
    }

    /**
     * 启动协程并返回结果（自动处理 Result类型）
     *
     * @param showLoading 是否显示加载状态
     * @param showError 是否显示错误提示
     * @param dispatcher 协程调度器（可选）
     * @param onError 自定义错误处理
     * @param block 业务逻辑（返回 Result<T>）
     * @param onSuccess 成功回调（接收业务数据）
     */
    fun <T> launchWithResult(
        showLoading: Boolean = true,
        showError: Boolean = true,
        dispatcher: CoroutineDispatcher? = null,
        onError: ((String) -> Unit)? = null,
        block: suspend () -> Result<T>,
        onSuccess: (T) -> Unit
    ) {
        viewModelScope.launch(exceptionHandler) {
            if (showLoading) {
                showLoading()
            }
            try {
                val result = if (dispatcher != null) {
                    withContext(dispatcher) {
                        block()
                    }
                } else {
                    block()
                }

                // A failed Result takes the same path as a thrown exception. onSuccess runs after
                // withContext returns, on viewModelScope's dispatcher. An exception thrown inside
                // onSuccess is caught by the catch below.
                result.fold(
                    // 成功
                    onSuccess = { onSuccess(it) },
                    // 失败
                    onFailure = { handleException(it, showError, onError) }
                )
            } catch (e: Exception) {
                handleException(e, showError, onError)
            } finally {
                if (showLoading) {
                    hideLoading()
                }
            }
        }
    }
    /**
     * 设置局部加载状态
     */
    fun setLocalLoading(key: String, loading: Boolean) {
        // update applies the change atomically. map + builds a new map, so the StateFlow emits a
        // new value.
        _localLoadings.update { map ->
            map + (key to loading)
        }
    }

    /**
     * 根据 key 启动局部加载
     */
    fun launchWithLocalLoading(
        key: String,
        showError: Boolean = true,
        dispatcher: CoroutineDispatcher? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(exceptionHandler) {
            // The key is marked true before the block starts. finally sets it back to false after
            // success, failure or cancellation.
            setLocalLoading(key, true)
            try {
                if (dispatcher != null) {
                    withContext(dispatcher) {
                        block()
                    }
                } else {
                    block()
                }
            } catch (e: Exception) {
                handleException(e, showError)
            } finally {
                setLocalLoading(key, false)
            }
        }
    }
}
