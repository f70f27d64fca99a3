/*
 * Runs an action in the caller's scope, switched to the given dispatcher when one is passed, and
 * passes any thrown exception to the view model's handleError.
 */
package com.ixrivel.core.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.flowError(
    flow: CoroutineDispatcher?,
    action: suspend CoroutineScope.() -> Unit,
    presenter: BaseViewModel,
    showError: Boolean,
    doOnError: suspend () -> Unit
) {
    try {
        if (flow != null) {
            withContext(flow) {
                invokeWithScope { action() }
            }
        } else {
            invokeWithScope { action() }
        }
    } catch (e: Exception) {
        // Both showError and the doOnError callback go to handleError unchanged.
        presenter.handleError(e, showError, doOnError)
    }
}
