/*
 * Waits 150 ms, submits the buffered PIN, then clears busy once unlock returns.
 */
package app.privatespace.auth

import kotlinx.coroutines.delay

suspend fun PrivateSpaceUnlockViewModel.submitPin() {
    delay(150)
    unlock(pinBuffer.toString())
    busy = false
}
