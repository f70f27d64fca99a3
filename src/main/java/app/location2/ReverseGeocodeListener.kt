/*
 * This class finishes a reverse geocoding request for a coordinate-only location. It releases the
 * search object from the shared geocodeSearches collection. Then it merges the returned address
 * fields over the original location, caches the result and delivers it. When the request fails, it
 * delivers the coordinate fallback instead. Forward geocoding callbacks are ignored.
 */
package app.location2

import android.content.Context
import app.location2.Logger2.logQuietly
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.ixrivel.core.map.LocationResult

internal class ReverseGeocodeListener(
    private val geocodeSearch: GeocodeSearch,
    private val location: LocationResult,
    private val callback: (LocationResult?) -> Unit,
    private val context: Context
) : GeocodeSearch.OnGeocodeSearchListener {

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        // 正向地理编码结果无需处理
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        // The removal runs before any branching, so the search is released on success and on
        // failure alike.
        synchronized(LocationHelper.geocodeSearches) {
            LocationHelper.geocodeSearches.remove(geocodeSearch)
        }
        // Only rCode 1000 with a non-null result counts as success; anything else falls through to
        // the coordinate fallback below.
        if (rCode == 1000 && result != null) {
            val address = result.regeocodeAddress
            if (address != null) {
                // Street name and number are joined without a separator, so street "X Road" and
                // number "12" give "X Road12"; a missing part counts as empty.
                val street = (address.streetNumber?.street ?: "") +
                    (address.streetNumber?.number ?: "")
                val formatAddress = address.formatAddress ?: ""
                val province = address.province ?: ""
                val city = address.city ?: ""
                val district = address.district ?: ""
                val town = address.township ?: ""
                // Only the first AOI and the first POI are used.
                val buildingName = address.aois?.let {
                    it.firstOrNull()?.aoiName
                } ?: ""
                val poiName = address.pois?.let {
                    it.firstOrNull()?.title
                } ?: ""
                // A blank province, city, district, street or POI keeps the original value, while
                // address, township and aoiName are overwritten even when blank.
                val locationData = location.copy(
                    address = formatAddress,
                    province = if (province.isBlank()) location.province else province,
                    city = if (city.isBlank()) location.city else city,
                    district = if (district.isBlank()) location.district else district,
                    township = town,
                    street = if (street.isBlank()) location.street else street,
                    aoiName = buildingName,
                    poiName = if (poiName.isBlank()) location.poiName else poiName
                )

                logQuietly(
                    "LocationHelper",
                    "reverse geocode ok: ${locationData.toDisplayLine()}"
                )
                // Caching and saving the city name happen only when fallbackToCoords returns
                // non-null; a null result is still delivered.
                val safeResult = LocationHelper.fallbackToCoords(locationData)
                safeResult?.let { locationNonNull ->
                    LocationHelper.updateCache(locationNonNull)
                    LocationHelper.saveCityName(locationNonNull, context)
                }
                LocationHelper.deliverOnMain(callback, safeResult)
                return
            }
        }
        // Failure or a missing address delivers the fallback of the original location, with no
        // caching.
        val safeResult = LocationHelper.fallbackToCoords(location)
        LocationHelper.deliverOnMain(callback, safeResult)
    }
}
