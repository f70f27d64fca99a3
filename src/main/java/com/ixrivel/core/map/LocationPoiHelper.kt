/*
 * Looks up points of interest through the AMap search SDK and turns the results into PoiPlace
 * lists for callbacks. Nearby lookups try a radius PoiSearch, then a reverse geocode of the same
 * point, then a single local entry describing the raw coordinates. Keyword lookups try a
 * PoiSearch, then Inputtips, then an empty list. Each stage hands over to the next from its
 * listener or from runCatching's failure branch, so one request can run several SDK calls in
 * sequence. Results reach the caller through deliver, which moves them onto the main thread.
 */
package com.ixrivel.core.map

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch

/**
 * 基于高德 [PoiSearch] 的周边 POI 检索。
 * 需已初始化 [AmapManager] 地图 SDK；失败时回退逆地理 / 本地坐标描述。
 */
object LocationPoiHelper {
    private const val TAG = "LocationPoiHelper"
    /**
     * Each PoiSearch returns at most one page of 30 items, because pageNum is fixed at 1.
     */
    private const val POI_PAGE_SIZE = 30
    /**
     * Used as the PoiSearch bound in meters, and converted to Float as the reverse-geocode range.
     */
    private const val POI_RADIUS_METERS = 3000
    /**
     * Compared against the code each SDK listener receives; only AMAP_SUCCESS counts as a usable
     * result.
     */
    private const val AMAP_MD5_INVALID = 1008
    private const val AMAP_SUCCESS = 1000

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread the SDK
     * listener used.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds each GeocodeSearch from the moment it starts until its reverse-geocode listener fires.
     * Access is synchronized because the list is changed both by the caller and inside the
     * listener.
     */
    private val activeGeocodeSearches = mutableListOf<GeocodeSearch>()

    private fun deliver(
        callback: (List<PoiPlace>) -> Unit,
        result: List<PoiPlace>
    ) {
        // On the main thread the callback runs inline, before deliver returns. From any other
        // thread it is queued on mainHandler, so it may not have run yet when deliver returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback(result)
        } else {
            mainHandler.post { callback(result) }
        }
    }

    /**
     * Logs a signing-configuration hint for that code and the bare code for other failures. It
     * stays silent for the success code, which arrives here when a search succeeded but produced
     * no usable places.
     */
    private fun logPoiFailure(action: String, code: Int) {
        when (code) {
            AMAP_MD5_INVALID ->
                Log.w(
                    TAG,
                    "$action failed: code=$code (AMap MD5/SHA1 not configured for Search SDK)"
                )
            AMAP_SUCCESS -> Unit
            else -> Log.w(TAG, "$action failed: code=$code")
        }
    }

    /**
     * POI 主搜失败时，用高德 Inputtips 按关键词兜底。
     */
    private fun searchByKeywordViaInputtips(
        context: Context,
        keyword: String,
        city: String,
        callback: (List<PoiPlace>) -> Unit
    ) {
        // Any exception while building or starting the tips request ends the keyword chain with an
        // empty list.
        runCatching {
            val query = InputtipsQuery(keyword, city).apply {
                cityLimit = false
            }
            val inputtips = Inputtips(context.applicationContext, query)
            inputtips.setInputtipsListener { tips, code ->
                if (code != AMAP_SUCCESS) {
                    logPoiFailure("keyword tips keyword=$keyword", code)
                    deliver(callback, emptyList())
                    return@setInputtipsListener
                }
                // Tips that lack a point or a non-blank name are dropped, so even a successful
                // response can deliver an empty list. Nothing is tried after this.
                val places = tips.orEmpty()
                    .mapNotNull { it.toTipPoiPlace() }
                deliver(callback, places)
            }
            inputtips.requestInputtipsAsyn()
        }.onFailure {
            deliver(callback, emptyList())
        }
    }

    /**
     * Returns null when the tip has no coordinates or no name. The id is the tip's poiID when it
     * is not blank, otherwise PoiPlace.stableId of the point and name. The address falls back to
     * district, so a tip with a blank address in district "D" shows "D".
     */
    private fun Tip.toTipPoiPlace(): PoiPlace? {
        val point = point ?: return null
        val title = name?.takeIf { it.isNotBlank() } ?: return null
        val id = poiID?.takeIf { it.isNotBlank() }
            ?: PoiPlace.stableId(point.latitude, point.longitude, title)
        val desc = address?.takeIf { it.isNotBlank() }
            ?: district.orEmpty()
        return PoiPlace(
            id = id,
            name = title,
            address = desc,
            latitude = point.latitude,
            longitude = point.longitude,
            district = district.orEmpty()
        )
    }

    /**
     * 周边 POI 主搜失败时，用逆地理再试一次，仍失败则回退本地坐标描述。
     */
    private fun searchNearbyViaRegeocode(
        context: Context,
        latitude: Double,
        longitude: Double,
        callback: (List<PoiPlace>) -> Unit
    ) {
        runCatching {
            val appContext = context.applicationContext
            // A new GeocodeSearch is made for every call; it is added to activeGeocodeSearches
            // before the request starts and removed first thing in its listener.
            val geocodeSearch = GeocodeSearch(appContext)
            synchronized(activeGeocodeSearches) { activeGeocodeSearches.add(geocodeSearch) }
            geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
                    finishGeocodeSearch(geocodeSearch)
                    val address = result?.regeocodeAddress
                    if (code == AMAP_SUCCESS && address != null) {
                        // toPoiPlaces returns an empty list when the address has neither a usable
                        // title nor a formatted address, and that case also falls back to the
                        // coordinate entry.
                        val places = toPoiPlaces(address, latitude, longitude)
                        if (places.isNotEmpty()) {
                            deliver(callback, places)
                        } else {
                            deliver(callback, fallbackPlaces(context, latitude, longitude))
                        }
                    } else {
                        logPoiFailure("regeocode poi", code)
                        deliver(callback, fallbackPlaces(context, latitude, longitude))
                    }
                }

                override fun onGeocodeSearched(result: GeocodeResult?, code: Int) = Unit
            })
            // Extensions "all" requests the extended result, which carries the pois and aois lists
            // that toPoiPlaces reads.
            geocodeSearch.getFromLocationAsyn(
                RegeocodeQuery(
                    LatLonPoint(latitude, longitude),
                    POI_RADIUS_METERS.toFloat(),
                    GeocodeSearch.AMAP
                ).apply { extensions = "all" }
            )
        }.onFailure {
            // If the reverse geocode cannot even be started, the coordinate entry is delivered at
            // once, since this is the last stage of the nearby chain.
            deliver(callback, fallbackPlaces(context, latitude, longitude))
        }
    }

    private fun finishGeocodeSearch(geocodeSearch: GeocodeSearch) {
        synchronized(activeGeocodeSearches) { activeGeocodeSearches.remove(geocodeSearch) }
    }

    /**
     * 在 [latitude]/[longitude] 周边 [POI_RADIUS_METERS] 米内检索兴趣点。
     * [callback] 始终在主线程投递结果（最多 [POI_PAGE_SIZE] 条）。
     */
    fun searchNearby(
        context: Context,
        latitude: Double,
        longitude: Double,
        callback: (List<PoiPlace>) -> Unit
    ) {
        // Without an initialized SDK, both network stages are skipped and only the coordinate
        // entry is delivered.
        if (!AmapManager.isInitialized) {
            deliver(callback, fallbackPlaces(context, latitude, longitude))
            return
        }

        runCatching {
            // An empty keyword and type make this a pure area search, limited only by the bound
            // set below.
            val query = PoiSearch.Query("", "").apply {
                pageSize = POI_PAGE_SIZE
                pageNum = 1
            }
            val poiSearch = PoiSearch(context.applicationContext, query)
            poiSearch.setBound(
                PoiSearch.SearchBound(
                    LatLonPoint(latitude, longitude),
                    POI_RADIUS_METERS
                )
            )
            poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiSearched(result: PoiResult?, code: Int) {
                    // A success code with no mappable items is treated as a failure, so the
                    // request moves on to the reverse geocode.
                    if (code == AMAP_SUCCESS && result != null) {
                        val places = result.pois.orEmpty().mapNotNull { it.toPoiPlace() }
                        if (places.isNotEmpty()) {
                            deliver(callback, places)
                            return
                        }
                    }
                    logPoiFailure("nearby poi", code)
                    searchNearbyViaRegeocode(context, latitude, longitude, callback)
                }

                override fun onPoiItemSearched(poiItem: PoiItem?, code: Int) = Unit
            })
            poiSearch.searchPOIAsyn()
        }.onFailure {
            // An exception while setting up the PoiSearch skips straight to the reverse-geocode
            // stage.
            searchNearbyViaRegeocode(context, latitude, longitude, callback)
        }
    }

    /**
     * 按关键词在城市/关键字搜索 POI。
     */
    fun searchByKeyword(
        context: Context,
        keyword: String,
        city: String = "",
        callback: (List<PoiPlace>) -> Unit
    ) {
        // The trimmed keyword is used for the query, the log and the Inputtips fallback. Blank
        // input delivers an empty list without any SDK call.
        val trimmed = keyword.trim()
        if (trimmed.isEmpty()) {
            deliver(callback, emptyList())
            return
        }
        // Unlike searchNearby there is no coordinate fallback, so an uninitialized SDK yields an
        // empty list.
        if (!AmapManager.isInitialized) {
            deliver(callback, emptyList())
            return
        }

        runCatching {
            val query = PoiSearch.Query(trimmed, "", city).apply {
                pageSize = POI_PAGE_SIZE
                pageNum = 1
                cityLimit = false
            }
            val poiSearch = PoiSearch(context.applicationContext, query)
            poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiSearched(result: PoiResult?, code: Int) {
                    // As in searchNearby, an empty mapped list counts as a failure and triggers
                    // the Inputtips fallback.
                    if (code == AMAP_SUCCESS && result != null) {
                        val places = result.pois.orEmpty().mapNotNull { it.toPoiPlace() }
                        if (places.isNotEmpty()) {
                            deliver(callback, places)
                            return
                        }
                    }
                    logPoiFailure("keyword poi keyword=$trimmed", code)
                    searchByKeywordViaInputtips(context, trimmed, city, callback)
                }

                override fun onPoiItemSearched(poiItem: PoiItem?, code: Int) = Unit
            })
            poiSearch.searchPOIAsyn()
        }.onFailure {
            searchByKeywordViaInputtips(context, trimmed, city, callback)
        }
    }

    /**
     * Builds a one-item list for the queried point itself: the unnamed-place string as its name,
     * the formatted coordinates as its address, and a distance of 0.
     */
    private fun fallbackPlaces(
        context: Context,
        latitude: Double,
        longitude: Double
    ): List<PoiPlace> {
        val unnamed = context.getString(R.string.location_poi_unnamed)
        val coordinates = context.getString(
            R.string.location_poi_coordinates,
            latitude,
            longitude
        )
        return listOf(
            PoiPlace(
                id = PoiPlace.stableId(latitude, longitude, unnamed),
                name = unnamed,
                address = coordinates,
                latitude = latitude,
                longitude = longitude,
                distanceMeters = 0
            )
        )
    }

    private fun toPoiPlaces(
        address: RegeocodeAddress,
        anchorLat: Double,
        anchorLng: Double
    ): List<PoiPlace> {
        // If any reverse-geocode POIs map to places, they are returned as they are, with their own
        // coordinates and distances.
        val fromPois = address.pois.orEmpty().mapNotNull { it.toPoiPlace() }
        if (fromPois.isNotEmpty()) return fromPois

        val formatted = address.formatAddress.orEmpty().trim()
        // When pois exist but none of them map, the first poi's title is still tried, then the
        // first AOI name, then the township and the district. For example, a first poi titled "T"
        // that has no point still gives the name "T".
        val title = address.pois?.firstOrNull()?.title.orEmpty()
            .ifBlank { address.aois?.firstOrNull()?.aoiName.orEmpty() }
            .ifBlank { address.township.orEmpty() }
            .ifBlank { address.district.orEmpty() }
        // Example: with no pois or aois, a blank township and district, and a formatted address
        // "No. 1 Road", the result is one place named and addressed "No. 1 Road" at the anchor
        // point. If the formatted address is blank too, the list is empty.
        if (title.isBlank() && formatted.isBlank()) return emptyList()

        val resolvedTitle = title.ifBlank { formatted }
        return listOf(
            PoiPlace(
                id = PoiPlace.stableId(anchorLat, anchorLng, resolvedTitle),
                name = resolvedTitle,
                address = formatted,
                latitude = anchorLat,
                longitude = anchorLng,
                distanceMeters = 0,
                province = address.province.orEmpty(),
                city = address.city.orEmpty(),
                district = address.district.orEmpty()
            )
        )
    }

    /**
     * Returns null when the item lacks a point or a non-blank title. The id falls back to
     * PoiPlace.stableId, as in toTipPoiPlace. A negative distance is stored as null, so -1 becomes
     * null while 250 stays 250.
     */
    private fun PoiItem.toPoiPlace(): PoiPlace? {
        val point = latLonPoint ?: return null
        val title = title?.takeIf { it.isNotBlank() } ?: return null
        return PoiPlace(
            id = poiId?.takeIf { it.isNotBlank() } ?: PoiPlace.stableId(
                point.latitude,
                point.longitude,
                title
            ),
            name = title,
            address = snippet.orEmpty(),
            latitude = point.latitude,
            longitude = point.longitude,
            distanceMeters = distance.takeIf { it >= 0 },
            province = provinceName.orEmpty(),
            city = cityName.orEmpty(),
            district = adName.orEmpty()
        )
    }
}
