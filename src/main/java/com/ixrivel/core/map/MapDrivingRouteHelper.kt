/*
 * Plans a driving route with the AMap search SDK and turns the first returned path into
 * road-following map points plus its distance and duration. search makes sure the AMap manager is
 * initialised, builds a RouteSearch, registers a listener and starts an asynchronous drive query.
 * The listener passes the mapped route, or null, to the caller's callback. Each RouteSearch is
 * kept in activeSearches from creation until its drive callback, so it stays referenced while the
 * query runs. searchSuspend wraps the same callback for coroutines.
 */
package com.ixrivel.core.map

import android.content.Context
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.DriveStep
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 高德驾车路线规划，结果为沿实际道路的折线点。
 */
object MapDrivingRouteHelper {

    private const val TAG = "MapDrivingRouteHelper"

    /**
     * Result of one search: points is the polyline in step order, and distance and duration come
     * from the chosen path.
     */
    data class DrivingRoute(
        val points: List<LatLng>,
        val distanceMeters: Int,
        val durationSeconds: Int
    )

    /**
     * 异步获取驾车路线；失败时 [callback] 收到 null。
     */
    fun search(
        context: Context,
        fromLat: Double,
        fromLng: Double,
        toLat: Double,
        toLng: Double,
        callback: (DrivingRoute?) -> Unit
    ) {
        /**
         * Initialisation is attempted lazily; the second check returns null instead of searching
         * with an uninitialised SDK.
         */
        if (!AmapManager.isInitialized()) {
            AmapManager.init(context)
        }
        if (!AmapManager.isInitialized()) {
            callback(null)
            return
        }
        /**
         * Any exception while building or starting the query becomes a null callback, so the
         * caller still hears back instead of the call throwing.
         */
        runCatching {
            val search = RouteSearch(context.applicationContext)
            // The list is locked here and in the listener because both places change it.
            synchronized(activeSearches) { activeSearches.add(search) }
            search.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
                // Only drive queries are issued, so the other route types are ignored.
                override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) = Unit
                override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) = Unit
                override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) = Unit

                override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
                    // Removed before any early return, so every finished query leaves the list
                    // whatever its outcome.
                    synchronized(activeSearches) { activeSearches.remove(search) }
                    // Only the first path is used; a non-success code or an empty or missing path
                    // list both give null.
                    val path = result?.paths?.firstOrNull()
                    if (errorCode != com.amap.api.services.core.AMapException.CODE_AMAP_SUCCESS || path == null) {
                        callback(null)
                        return
                    }
                    callback(path.toDrivingRoute())
                }
            })
            // Single default driving strategy with no pass-by points, no avoid areas and an empty
            // avoid-road string.
            val query = RouteSearch.DriveRouteQuery(
                RouteSearch.FromAndTo(
                    LatLonPoint(fromLat, fromLng),
                    LatLonPoint(toLat, toLng)
                ),
                RouteSearch.DRIVING_SINGLE_DEFAULT,
                null,
                null,
                ""
            )
            search.calculateDriveRouteAsyn(query)
        }.onFailure {
            callback(null)
        }
    }

    /**
     * Suspends until the callback fires; the isActive check drops a route arriving after
     * cancellation. Cancelling does not stop the underlying query.
     */
    suspend fun searchSuspend(
        context: Context,
        fromLat: Double,
        fromLng: Double,
        toLat: Double,
        toLng: Double
    ): DrivingRoute? = suspendCancellableCoroutine { cont ->
        search(context, fromLat, fromLng, toLat, toLng) { route ->
            if (cont.isActive) {
                cont.resume(route)
            }
        }
    }

    /**
     * Concatenates each step's polyline in order, skipping a null steps list or null polyline.
     * Distance and duration are truncated to Int, e.g. 1234.9 m becomes 1234.
     */
    private fun DrivePath.toDrivingRoute(): DrivingRoute {
        val latLngs = mutableListOf<LatLng>()
        steps?.forEach { step ->
            step.polyline?.forEach { point ->
                latLngs.add(LatLng(point.latitude, point.longitude))
            }
        }
        return DrivingRoute(
            points = latLngs,
            distanceMeters = distance.toInt(),
            durationSeconds = duration.toInt()
        )
    }

    // 进行中的路线查询，回调后移除
    private val activeSearches = mutableListOf<RouteSearch>()
}
