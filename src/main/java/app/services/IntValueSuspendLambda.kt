/*
 * Runs the stored suspend block with its fixed value and ignores the CoroutineScope it receives.
 */
package app.services

import kotlinx.coroutines.CoroutineScope

class IntValueSuspendLambda(val block: suspend (Int) -> Unit, val value: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block(value)
    }
}
