/*
 * Bridges a location callback into a suspended coroutine by resuming it with the delivered result.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.ixrivel.core.map.LocationResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ResolveLocationCallback(
    private val cont: CancellableContinuation<LocationResult>,
) : Function1<LocationResult, Unit> {
    override fun invoke(result: LocationResult) {
        // Later callbacks, or callbacks after cancellation, are ignored, so the continuation
        // resumes at most once.
        if (cont.isActive) {
            cont.resume(result)
        }
    }
}
