/*
 * Collects the QR view model's state, handing each value to ImUiStateHandler case 22.
 */
package app.im.group

import app.chat.ui.ImUiStateHandler
import com.ixrivel.feature.im.publicspace.group.GroupQrCodeActivity

suspend fun collectGroupQrCode(host: GroupQrCodeActivity) {
    host.viewModel.state.collect(
        ImUiStateHandler(22, host)
    )
}
