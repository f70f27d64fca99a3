/*
 * Invokes the action once, passing the receiver scope as its receiver.
 */
package com.ixrivel.core.base

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.invokeWithScope(action: suspend CoroutineScope.() -> Unit) {
    action(this)
}
