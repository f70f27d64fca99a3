/*
 * Handles a location result in one of three ways chosen by an integer type; a null result is
 * ignored in every case. Type 0 caches it and saves the city name, type 1 adds the city name
 * before caching and resolving a missing city, and other types cache it and then resolve a missing
 * city.
 */
package app.location2

import android.content.Context
import com.ixrivel.core.map.LocationResult

class LocationCallback(
    private val context: Context,
    private val type: Int
) : (LocationResult?) -> Unit {
    override fun invoke(result: LocationResult?) {
        when (type) {
            0 -> {
                result?.let {
                    LocationHelper.updateCache(it)
                    LocationHelper.saveCityName(it, context)
                }
            }
            1 -> {
                result?.let {
                    val enriched = LocationHelper.withCityName(it, context)
                    LocationHelper.updateCache(enriched)
                    LocationHelper.resolveCityIfMissing(enriched, context)
                }
            }
            else -> {
                result?.let {
                    LocationHelper.updateCache(it)
                    LocationHelper.resolveCityIfMissing(it, context)
                }
            }
        }
    }
}
