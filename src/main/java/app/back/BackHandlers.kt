package app.back

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/** Back-press handling for screens that take back over themselves. */
object BackHandlers {
    /** Runs [onBack] on back while [owner] is at least started; the callback is removed with the owner. */
    fun registerBackHandler(
        dispatcher: OnBackPressedDispatcher,
        owner: LifecycleOwner,
        onBack: () -> Unit,
    ): OnBackPressedCallback {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        }
        dispatcher.addCallback(owner, callback)
        return callback
    }
}
