/*
 * Handles a location result code. Kinds 0 and 1 fetch the location and load the list. Any other
 * kind passes the permission-required message to the activity and also shows it through
 * showMessage.
 */
package mall.nearby

import app.location2.ToastHelper.showMessage
import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity

internal class LocationAction(
    private val activity: MallNearbyActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0,
            1 -> activity.fetchLocationAndLoadList()
            else -> {
                val message = activity.getString(R.string.mall_location_permission_required)
                activity.onLocationUnavailable(message)
                showMessage(activity, activity.getString(R.string.mall_location_permission_required))
            }
        }
    }
}
