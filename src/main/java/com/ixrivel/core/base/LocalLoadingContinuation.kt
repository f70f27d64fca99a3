/*
 * Sets a keyed local loading flag on the view model while an action runs, optionally on a given
 * dispatcher, and clears that flag whatever the outcome.
 */
package com.ixrivel.core.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.localLoading(
    presenter: BaseViewModel,
    loadingKey: String,
    flow: CoroutineDispatcher?,
    action: suspend CoroutineScope.() -> Unit,
    showError: Boolean
) {
    presenter.setLocalLoading(loadingKey, true)
    try {
        if (flow != null) {
            withContext(flow) {
                invokeWithFlow { action() }
            }
        } else {
            invokeWithFlow { action() }
        }
    } catch (e: Exception) {
        // Any Exception from the action goes to handleException together with the showError flag.
        presenter.handleException(e, showError)
    } finally {
        presenter.setLocalLoading(loadingKey, false)
    }
}
