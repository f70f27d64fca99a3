/*
 * Handles a location lookup result for one of three screens, picked by kind, and casts the target
 * to that screen's type. lat and lng are captured when the callback is created and passed on with
 * the resolved city name. Each branch does nothing when the result is null, when the resolved name
 * is null or when its screen is no longer usable.
 */
package app.feed.discover

import android.content.Context
import com.ixrivel.core.map.LocatedCityPrefs
import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.map.resolveDisplayCityName
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment
import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyActivity
import feed.discover.spirit.FeedDiscoverLocationState

/** Applies a resolved location: 0 feed discover city, 1 mall nearby, otherwise spirit nearby. */
internal class FeedDiscoverLocationResultCallback(
    private val kind: Int,
    private val target: Any,
    private val lat: Double,
    private val lng: Double,
) : (LocationResult?) -> Unit {

    override fun invoke(result: LocationResult?) {
        when (kind) {
            0 -> {
                val f = target as FeedDiscoverFragment
                // The timeout is cancelled and the flag cleared first, so both are reset even when
                // the result is discarded below.
                f.cancelCityResolveTimeout()
                f.resolvingCityName = false
                if (f.isAdded) {
                    val s = f.discoverViewModel.uiStateFlow.value as FeedDiscoverLocationState
                    // A city is filled in only when the user has not chosen one and none is shown
                    // yet, so a late result never overwrites a city that is already set.
                    if (!s.userSelectedCity &&
                        s.cityName.isNullOrBlank() &&
                        result != null
                    ) {
                        val resolvedCity = f.resolveDisplayCityName(result)
                        if (resolvedCity != null) {
                            f.discoverViewModel.updateLocation(lat, lng, resolvedCity)
                            val ctx = f.requireContext()
                            LocatedCityPrefs.save(ctx, resolvedCity, lng, lat)
                            // Along with the saved located city, user_selected is stored as false
                            // in this private preferences file.
                            val prefs = ctx.applicationContext.getSharedPreferences(
                                "feed_discover_city_state",
                                Context.MODE_PRIVATE,
                            )
                            prefs.edit().putBoolean("user_selected", false).apply()
                        }
                    }
                }
            }
            1 -> {
                val activity = target as MallNearbyActivity
                // A finishing or destroyed activity ignores the result.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (result != null) {
                        val resolvedCity = result.resolveDisplayCityName(activity)
                        if (resolvedCity != null) {
                            activity.spiritViewModel.applyLocationAndLoad(lat, lng, resolvedCity)
                        }
                    }
                }
            }
            else -> {
                val activity = target as MallSpiritNearbyActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (result != null) {
                        val resolvedCity = result.resolveDisplayCityName(activity)
                        if (resolvedCity != null) {
                            activity.viewModel.applyLocationAndLoad(lat, lng, resolvedCity)
                        }
                    }
                }
            }
        }
    }
}
