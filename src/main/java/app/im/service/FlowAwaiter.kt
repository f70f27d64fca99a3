package app.im.service

import kotlinx.coroutines.Deferred

/**
 * Suspends until the given deferred result is available and returns it.
 */
@JvmSynthetic
internal suspend fun <T> await(deferred: Deferred<T>): T? {
    // If the deferred failed, its exception is rethrown, or CancellationException if it was
    // cancelled.
    return deferred.await()
}
