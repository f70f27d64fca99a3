/*
 * hideLoading sits in finally, so a block that throws or is cancelled still closes the loading it
 * opened; with withLoading false neither call happens.
 */
package com.ixrivel.core.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 启动协程执行 [block]：按需显示/隐藏 Loading，指定 [dispatcher] 时切换到其上执行，
 * 捕获到的异常交给 handleException 处理。
 */
internal fun BaseViewModel.launchWithLoading(
    withLoading: Boolean,
    dispatcher: CoroutineDispatcher?,
    showError: Boolean,
    block: suspend CoroutineScope.() -> Unit
) = viewModelScope.launch {
    if (withLoading) {
        showLoading()
    }
    try {
        if (dispatcher != null) {
            // withContext suspends until block finishes, so the finally runs after the work, not
            // when switching threads.
            withContext(dispatcher) { block() }
        } else {
            block()
        }
    } catch (e: Exception) {
        handleException(e, showError)
    } finally {
        if (withLoading) {
            hideLoading()
        }
    }
}
