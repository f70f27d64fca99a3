/*
 * Runs one of three logistics-scan screen actions as a no-argument function, chosen by kind: 0 or
 * any unknown kind binds the camera, 1 finishes the activity, and 2 shows the denied-permission
 * dialog.
 */
package app.mall.order

import app.location2.MediaPermissionHelper
import app.location2.TrackingPage
import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanActivity

internal class LogisticsScanActions(private val activity: MallAfterSaleLogisticsScanActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        perform()
    }

    fun perform() {
        when (kind) {
            0 -> activity.bindCamera()
            1 -> activity.finish()
            2 -> {
                val launch = activity
                // Passes a kind-1 instance, which finishes the activity whenever it is invoked.
                MediaPermissionHelper.showDeniedDialog(launch, TrackingPage.LOGISTICS_BARCODE_SCAN, null, LogisticsScanActions(activity, 1), 0)
            }
            else -> activity.bindCamera()
        }
    }
}
