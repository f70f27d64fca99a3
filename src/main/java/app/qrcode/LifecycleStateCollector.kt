/*
 * Collects the QR page state only while the activity is at least STARTED, restarting collection
 * each time it returns to that state.
 */
package app.qrcode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.qrcode.UserMyQrCodeActivity

suspend fun UserMyQrCodeActivity.lifecycleStateCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        pageStateCollector2()
    }
}
