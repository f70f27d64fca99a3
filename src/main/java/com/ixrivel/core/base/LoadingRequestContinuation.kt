package com.ixrivel.core.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Runs all blocks concurrently on the given dispatcher and waits for every one of them.
suspend fun BaseViewModel.loadingRequest(
    showLoadingDialog: Boolean,
    showError: Boolean,
    vararg blocks: suspend () -> Unit,
    context: CoroutineDispatcher
) {
    if (showLoadingDialog) {
        showLoading()
    }
    try {
        // If one block throws, the scope cancels the other blocks and its exception reaches the
        // catch below.
        coroutineScope {
            blocks.map { block ->
                async(context) { block() }
            }.awaitAll()
        }
    } catch (e: Exception) {
        handleException(e, showError)
    } finally {
        // Runs after success, failure or cancellation, so a shown dialog is hidden.
        if (showLoadingDialog) {
            hideLoading()
        }
    }
}
