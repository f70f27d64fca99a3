/*
 * Collects the view model's page state, passing each value to a PageStateCollector for this
 * activity.
 */
package app.qrcode

import com.ixrivel.feature.user.ui.qrcode.UserMyQrCodeActivity

suspend fun UserMyQrCodeActivity.pageStateCollector2() {
    viewModel.pageState.collect(PageStateCollector(this))
}
