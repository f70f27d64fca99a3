/*
 * Runs the QR state collection each time the host reaches STARTED and cancels it when the host
 * falls below that state.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupQrCodeActivity

suspend fun runGroupQrCodeLifecycle(host: GroupQrCodeActivity) {
    host.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectGroupQrCode(host)
    }
}
