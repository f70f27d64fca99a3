package app.chat.sync

import android.content.Context
import android.location.Location
import app.location2.LocationHelper
import app.location2.Logger2
import app.mall.repository.MallRepository
import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.map.MapAddressGeocodeHelper
import com.ixrivel.core.map.MapDrivingRouteHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.GuardLocationQueryResponse
import com.ixrivel.feature.mall.data.SpiritGuardDeviceMetrics
import com.ixrivel.feature.mall.data.local.SpiritGuardTokenStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SpiritGuardLocationReporter(
    private val appContext: Context,
    private val mallHomeRepository: MallRepository,
) {

    /**
     * SupervisorJob keeps one failed report from cancelling the jobs of other tokens.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The tokenJobs monitor guards both tokenJobs and destinationCache.
     */
    private val tokenJobs = mutableMapOf<String, Job>()
    private val destinationCache = mutableMapOf<String, String>()
    private val geoPointCache = mutableMapOf<String, MapAddressGeocodeHelper.GeoPoint>()

    /**
     * 上报当前位置、电量、地址及距目的地 distanceKm；定位失败或坐标无效时跳过本次上报。
     */
    suspend fun reportLocation(destination: String) {
        // Suspends until LocationHelper delivers one result; a second callback would throw, and a
        // null result skips the report.
        val result = suspendCancellableCoroutine<LocationResult?> { cont ->
            LocationHelper.requestAmapLocation(
                appContext,
                precise = true,
                callback = { location -> cont.resume(location) },
            )
        } ?: return
        if (!LocationHelper.isValidCoordinate(result.latitude, result.longitude)) return
        val address = resolveAddress(result)
        val destinationAddress = resolveDestination(destination)
        // City hint order: located city, then a city parsed from the location line, then from the
        // destination.
        val cityHint = result.city.trim().ifEmpty {
            extractCity(result.toDisplayLine()).ifEmpty { extractCity(destinationAddress) }
        }
        val distanceKm = computeDistanceKm(
            fromLat = result.latitude,
            fromLng = result.longitude,
            destinationAddress = destinationAddress,
            cityHint = cityHint,
        )
        val battery = SpiritGuardDeviceMetrics.readBatteryPercent(appContext)
        val timeSec = System.currentTimeMillis() / 1000L
        // destination carries the token key here, since startDestinationSync launches this with
        // the trimmed token.
        val resource = mallHomeRepository.reportGuardLocation(
            token = destination,
            latitude = result.latitude,
            longitude = result.longitude,
            time = timeSec,
            battery = battery,
            address = address,
            distanceKm = distanceKm,
        )
        if (resource !is Resource.Error) {
            Logger2.logQuietly(
                "SpiritGuardLocationReporter",
                "guard location ok address=${address.orEmpty()} distanceKm=$distanceKm battery=$battery",
            )
        }
    }

    private fun extractCity(address: String): String {
        // First run of 2 to 20 CJK characters ending in 市, or empty if none.
        return Regex("([\\u4e00-\\u9fa5]{2,20}市)").find(address)?.groupValues?.getOrNull(1).orEmpty()
    }

    private suspend fun fetchDestination(destination: String): String {
        return when (val destResult = mallHomeRepository.getGuardLocation(destination)) {
            is Resource.Success -> {
                val data: GuardLocationQueryResponse? = destResult.data
                data?.destination?.trim().orEmpty()
            }
            is Resource.Error -> ""
            Resource.Loading -> ""
        }
    }

    fun isTokenTracking(token: String): Boolean {
        val key = token.trim()
        if (key.isEmpty()) return false
        synchronized(tokenJobs) {
            val job = tokenJobs[key]
            return job != null && job.isActive
        }
    }

    private suspend fun resolveAddress(result: LocationResult): String? {
        val fromResult = result.toDisplayLine().trim()
        // The location's own address wins; reverse geocoding runs only when it is blank, and null
        // means neither produced text.
        if (fromResult.isNotEmpty()) return fromResult
        return MapAddressGeocodeHelper.regeocode(
            context = appContext,
            lat = result.latitude,
            lng = result.longitude,
        )?.trim().orEmpty().ifEmpty { null }
    }

    private suspend fun geocodeDestination(destination: String, cityHint: String): MapAddressGeocodeHelper.GeoPoint? {
        // Only successful geocodes are cached, so a failed lookup is retried on the next report.
        geoPointCache[destination]?.let { return it }
        val city = cityHint.trim().ifEmpty { extractCity(destination) }
        val fromHint = MapAddressGeocodeHelper.geocode(appContext, destination, city)
        if (fromHint != null) {
            geoPointCache[destination] = fromHint
            return fromHint
        }
        // Retry without a city only if one was used; with an empty city the first call was already
        // cityless.
        if (city.isNotEmpty()) {
            val withoutCity = MapAddressGeocodeHelper.geocode(appContext, destination, city = "")
            if (withoutCity != null) {
                geoPointCache[destination] = withoutCity
                return withoutCity
            }
        }
        return null
    }

    private suspend fun resolveDestination(destination: String): String {
        synchronized(tokenJobs) {
            // An empty cached value counts as a miss and falls through to the store.
            destinationCache[destination].orEmpty().takeUnless { it.isEmpty() }?.let {
                return it
            }
        }
        var destinationAddress =
            SpiritGuardTokenStore.getDestinationByToken(appContext, destination)
        if (destinationAddress.isNotEmpty()) {
            destinationAddress.trim().takeIf { it.isNotEmpty() }?.let { resolved ->
                synchronized(tokenJobs) { destinationCache[destination] = resolved }
            }
            return destinationAddress
        }
        destinationAddress = fetchDestination(destination)
        // An empty result is neither cached nor stored, so the next report asks the server again.
        if (destinationAddress.isEmpty()) return ""
        destinationAddress.trim().takeIf { it.isNotEmpty() }?.let { resolved ->
            synchronized(tokenJobs) { destinationCache[destination] = resolved }
        }
        // Persisting lets later reports skip the server lookup.
        SpiritGuardTokenStore.updateDestinationByToken(appContext, destination, destinationAddress)
        return destinationAddress
    }

    private suspend fun computeDistanceKm(
        fromLat: Double,
        fromLng: Double,
        destinationAddress: String,
        cityHint: String,
    ): Double? {
        val addr = destinationAddress.trim()
        if (addr.isEmpty()) return null
        val point = geocodeDestination(addr, cityHint) ?: return null
        if (!LocationHelper.isValidCoordinate(point.lat, point.lng)) return null
        val route = MapDrivingRouteHelper
            .searchSuspend(appContext, fromLat, fromLng, point.lat, point.lng)
        // A missing or non-positive route distance falls back to straight-line distance.
        if (route != null && route.distanceMeters > 0) {
            // 米转公里，保留两位小数
            return Math.rint(route.distanceMeters.toDouble() / 10.0) / 100.0
        }
        val meters = FloatArray(1)
        Location.distanceBetween(fromLat, fromLng, point.lat, point.lng, meters)
        // A zero straight-line distance yields null instead of 0 km.
        val straightKm = meters[0].toDouble().takeIf { it > 0 }?.let { Math.rint(it / 10.0) / 100.0 } ?: return null
        Logger2.logQuietly(
            "SpiritGuardLocationReporter",
            "distanceKm fallback to straight-line meters=${meters[0].toDouble()}",
        )
        return straightKm
    }

    fun startDestinationSync(token: String, destination: String) {
        val key = token.trim()
        if (key.isEmpty()) return
        var dest = destination.trim()
        if (dest.isEmpty()) {
            dest = SpiritGuardTokenStore.getDestinationByToken(appContext, key)
        }
        synchronized(tokenJobs) {
            if (dest.isNotEmpty()) destinationCache[key] = dest
            val job = tokenJobs[key]
            // An active job is kept and only its cached destination is refreshed; a finished job
            // is replaced.
            if (job != null) {
                if (job.isActive) {
                    return@synchronized
                }
                tokenJobs[key]?.cancel()
            }
            // Each launch runs a single report for this token, not a repeating loop.
            tokenJobs[key] = scope.launch { reportLocation(key) }
        }
    }

    fun cancelTracking(token: String) {
        val key = token.trim()
        if (key.isEmpty()) return
        synchronized(tokenJobs) {
            // The persisted destination in SpiritGuardTokenStore is left in place.
            tokenJobs.remove(key)?.cancel()
            destinationCache.remove(key)
        }
    }

    fun saveDestination(token: String, destination: String) {
        val key = token.trim()
        val dest = destination.trim()
        if (key.isEmpty() || dest.isEmpty()) return
        synchronized(tokenJobs) { destinationCache[key] = dest }
        SpiritGuardTokenStore.updateDestinationByToken(appContext, key, dest)
    }
}
