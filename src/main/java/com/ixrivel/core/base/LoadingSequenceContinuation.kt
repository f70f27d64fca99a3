/*
 * Wraps a sequential run of blocks in an optional loading indicator and sends failures to
 * handleException.
 */
package com.ixrivel.core.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// Runs the blocks one after another, on the given dispatcher when there is one.
suspend fun BaseViewModel.loadingSequence(
    showLoadingDialog: Boolean,
    context: CoroutineDispatcher?,
    showError: Boolean,
    vararg blocks: suspend () -> Unit
) {
    if (showLoadingDialog) {
        showLoading()
    }
    // If a block throws, the blocks after it do not run.
    try {
        if (context != null) {
            withContext(context) {
                runBlocksSequential(blocks.toList())
            }
        } else {
            runBlocksSequential(blocks.toList())
        }
    } catch (e: Exception) {
        handleException(e, showError)
    } finally {
        // Being in finally, this hides the indicator after success and after failure alike.
        if (showLoadingDialog) {
            hideLoading()
        }
    }
}
