package app.common.coroutine

import app.common.coroutine.j_2

/**
 * The result arrives as Any?, so implementations cast it to what they expect.
 */
interface Continuation<T> {
    val context: j_2
    fun resumeWith(result: Any?)
}
