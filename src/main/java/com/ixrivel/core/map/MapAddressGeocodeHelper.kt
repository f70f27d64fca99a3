/*
 * Wraps the callback-based AMap geocoder in suspend functions: geocode turns address text into a
 * point, and regeocode turns a point into address text. Each call ensures AmapManager is
 * initialized, builds a new GeocodeSearch on the application context, and registers a listener
 * that resumes the coroutine. It then starts the asynchronous query. Bad input, a non-success
 * code, an empty result or a thrown exception all produce null.
 */
package com.ixrivel.core.map

import android.content.Context
import app.log.Logger2
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 地址文本 ↔ 经纬度（高德地理/逆地理编码）。
 */
object MapAddressGeocodeHelper {

    private const val TAG = "MapAddressGeocodeHelper"
    private const val AMAP_SUCCESS = 1000

    data class GeoPoint(val lat: Double, val lng: Double)

    suspend fun geocode(context: Context, address: String, city: String = ""): GeoPoint? =
        suspendCancellableCoroutine { cont ->
            val trimmed = address.trim()
            /**
             * A blank address, or AMap still uninitialized after ensureAmap, ends the call with
             * null before any search is created.
             */
            if (trimmed.isEmpty() || !ensureAmap(context)) {
                cont.resume(null)
                return@suspendCancellableCoroutine
            }
            try {
                val search = GeocodeSearch(context.applicationContext)
                search.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                    override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {
                        // The check stops a callback that arrives after cancellation or after an
                        // earlier resume from resuming again.
                        if (!cont.isActive) return
                        if (code != AMAP_SUCCESS || result == null) {
                            Logger2.warn(TAG, "geocode failed code=$code address=$trimmed")
                            cont.resume(null)
                            return
                        }
                        // Only the first candidate is used; a null or empty list gives null.
                        val point = result.geocodeAddressList?.firstOrNull()?.latLonPoint
                        if (point == null) {
                            cont.resume(null)
                            return
                        }
                        cont.resume(GeoPoint(point.latitude, point.longitude))
                    }

                    override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) = Unit
                })
                cont.invokeOnCancellation { }
                search.getFromLocationNameAsyn(GeocodeQuery(trimmed, city.trim()))
            } catch (e: Throwable) {
                // A failure while building or starting the search becomes null, resumed only if
                // the coroutine is still active.
                if (cont.isActive) cont.resume(null)
            }
        }

    suspend fun regeocode(context: Context, lat: Double, lng: Double): String? =
        suspendCancellableCoroutine { cont ->
            if (lat == 0.0 && lng == 0.0 || !ensureAmap(context)) {
                // A point of exactly 0.0, 0.0 counts as no position and returns null without a
                // query.
                cont.resume(null)
                return@suspendCancellableCoroutine
            }
            try {
                val search = GeocodeSearch(context.applicationContext)
                search.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                    override fun onGeocodeSearched(result: GeocodeResult?, code: Int) = Unit

                    override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
                        if (!cont.isActive) return
                        if (code != AMAP_SUCCESS) {
                            Logger2.warn(TAG, "regeocode failed code=$code lat=$lat lng=$lng")
                            cont.resume(null)
                            return
                        }
                        val regeo = result?.regeocodeAddress
                        // Uses the formatted address if it is non-blank; otherwise joins the
                        // non-null parts with no separator. Example: province "P", city null,
                        // district "D", rest null gives "PD".
                        val text = regeo?.formatAddress?.trim().orEmpty().ifEmpty {
                            listOfNotNull(
                                regeo?.province,
                                regeo?.city,
                                regeo?.district,
                                regeo?.township,
                                regeo?.streetNumber?.street,
                                regeo?.streetNumber?.number
                            ).joinToString("").trim()
                        }
                        // An empty result resumes with null, not an empty string.
                        cont.resume(text.takeIf { it.isNotEmpty() })
                    }
                })
                cont.invokeOnCancellation { }
                val query = RegeocodeQuery(LatLonPoint(lat, lng), 200f, GeocodeSearch.AMAP)
                query.extensions = "all"
                search.getFromLocationAsyn(query)
            } catch (e: Throwable) {
                Logger2.warn(TAG, "regeocode start failed lat=$lat lng=$lng")
                if (cont.isActive) cont.resume(null)
            }
        }

    /**
     * Initializes AmapManager on first use, then reports whether it is initialized, so a failed
     * init makes both searches return null.
     */
    private fun ensureAmap(context: Context): Boolean {
        if (!AmapManager.isInitialized) {
            AmapManager.init(context)
        }
        return AmapManager.isInitialized
    }
}
