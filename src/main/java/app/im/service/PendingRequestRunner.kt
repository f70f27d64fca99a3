/*
 * Suspends until the wrapped deferred completes; await rethrows if it completed exceptionally.
 */
package app.im.service

import kotlinx.coroutines.CompletableDeferred

/** 等待请求完成 */
class PendingRequestRunner(private val request: CompletableDeferred<*>) {
    suspend fun run() {
        request.await()
    }
}
