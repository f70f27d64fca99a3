/*
 * Runs one of the card-scan activity's actions, chosen by kind. Kind 0 and any unknown value bind
 * the camera, kind 1 finishes the activity, and kind 2 shows the denied dialog.
 */
package mall.wallet.ui

import app.location2.MediaPermissionHelper
import app.location2.TrackingPage
import com.ixrivel.feature.mall.ui.wallet.MallWalletBankCardScanActivity

class BankCardScanAction(
    private val activity: MallWalletBankCardScanActivity,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.bindCamera()
            }

            1 -> {
                activity.finish()
            }

            2 -> {
                // A kind-1 action is handed to the dialog, so if the dialog invokes it, the scan
                // activity finishes.
                MediaPermissionHelper.showDeniedDialog(
                    activity,
                    TrackingPage.QR_SCAN_CAMERA,
                    null, BankCardScanAction(activity, 1), 0
                )
            }

            else -> {
                activity.bindCamera()
            }
        }
    }
}
