/*
 * Declares a context and a resumeWith callback that takes an untyped result.
 */
package app.common.coroutine

import kotlin.coroutines.CoroutineContext

interface Continuation<T> {
    val context: CoroutineContext
    fun resumeWith(result: Any?)
}
