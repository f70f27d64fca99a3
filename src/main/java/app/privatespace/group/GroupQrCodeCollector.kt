/*
 * Runs the QR code observer while the activity is at least STARTED, cancelling it on stop and
 * starting it again on each restart.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupQrCodeActivity

suspend fun PrivateSpaceGroupQrCodeActivity.collectGroupQrCode() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeGroupQrCode()
    }
}
