package maps

import androidx.fragment.app.FragmentActivity
import com.ixrivel.core.map.MapNavigationHelper
import com.ixrivel.feature.mall.data.DeliveryDistance

/** Offers the installed map apps a route to the order's destination, named by its address. */
fun openMapNavigation(activity: FragmentActivity, destination: DeliveryDistance?, addressLine: String) {
    MapNavigationHelper.showRoutePlanChooser(
        activity,
        destination?.destLat ?: 0.0,
        destination?.destLng ?: 0.0,
        addressLine,
    )
}
