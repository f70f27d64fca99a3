/*
 * Two function objects connect UI input and location callbacks to the rest of the app. The first
 * forwards an entered remark, together with the invitation id and the address flag, to the
 * activity's view model. The second runs a location result through a fixed series of checks. It
 * caches and delivers the first usable form, passes coordinate-only fixes to reverse geocoding,
 * and delivers null otherwise.
 */
package app.location2

import android.content.Context
import app.location2.Logger2.logQuietly
import com.ixrivel.core.map.LocationResult
import com.ixrivel.feature.mall.data.InvitationUserItem
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity

/** Submits the remark entered for an invitation. */
internal class LocationAddressCallback(
    private val activity: MallInviteUserActivity,
    private val user: InvitationUserItem,
    private val showAddress: Boolean
) : (String) -> Unit {
    /**
     * The remark is passed through as given, blank included, and showAddress is the value fixed at
     * construction.
     */
    override fun invoke(remark: String) {
        activity.viewModel.submitInvitationRemark(
            user.invitationId,
            remark,
            showAddress
        )
    }
}

/**
 * Delivers a location right away when it is usable, otherwise starts reverse geocoding
 * for coordinates without an address; delivers null when nothing usable is left.
 */
internal class LocationResultHandler(
    private val appContext: Context,
    private val requireAddress: Boolean,
    private val callback: (LocationResult?) -> Unit
) : (LocationResult?) -> Unit {
    override fun invoke(result: LocationResult?) {
        if (result != null) {
            // This check runs first, so valid coordinates alone are enough when no address is
            // required, and this branch never saves the city name.
            if (!requireAddress && LocationHelper.isValidCoordinate(result.latitude, result.longitude)) {
                logQuietly(
                    "LocationHelper",
                    "coords ok (address not required) lat=${result.latitude} lng=${result.longitude}"
                )
                LocationHelper.updateCache(result)
                LocationHelper.deliverOnMain(callback, result)
                return
            }
            // Reached when an address is required or the coordinates fail the check; a non-blank
            // display line is accepted even when the coordinates are invalid.
            if (result.toDisplayLine().isNotBlank()) {
                logQuietly("LocationHelper", "location with address: ${result.toDisplayLine()}")
                LocationHelper.updateCache(result)
                LocationHelper.saveCityName(result, appContext)
                LocationHelper.deliverOnMain(callback, result)
                return
            }
            if (LocationHelper.isValidCoordinate(result.latitude, result.longitude)) {
                logQuietly(
                    "LocationHelper",
                    "coords only lat=${result.latitude} lng=${result.longitude}, reverse geocoding"
                )
                // The callback is handed to reverseGeocode, so this method delivers nothing itself
                // on this path.
                LocationHelper.reverseGeocode(appContext, result, callback)
                return
            }
        }
        // Both a null result and a blank address with invalid coordinates end here.
        LocationHelper.deliverOnMain(callback, null)
    }
}
