package app.privatespace.auth

import kotlinx.coroutines.delay

private suspend fun PrivateSpaceUnlockViewModel.run() {
    // pinBuffer is read after the 150 ms pause; busy is reset only once unlock returns normally.
    delay(150)
    unlock(pinBuffer.toString())
    busy = false
}
