/*
 * Runs the action once, with the receiver scope as its receiver.
 */
package com.ixrivel.core.base

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.invokeWithFlow(action: suspend CoroutineScope.() -> Unit) {
    action(this)
}
