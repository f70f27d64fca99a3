/*
 * Resolves the device's current coordinates through three tiers in order: a five-minute in-memory
 * cache, the freshest recent fix from the system location providers, then a one-shot AMap location
 * request. Results reach callers through deliverOnMain, and a cache or system hit also starts a
 * background AMap refresh that only rewrites the cache. City names come from saved preferences via
 * withCityName or from AMap reverse geocoding, and any city found is saved back through
 * saveCityName. The object's shared state is the volatile cache pair, one reused low-power AMap
 * client guarded by lock, and geocodeSearches, which holds each reverse-geocode search until its
 * listener fires.
 */
package app.location2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat as ContextCompatHelper
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.ixrivel.core.map.AmapManager
import com.ixrivel.core.map.LocatedCityPrefs
import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.map.resolveDisplayCityName
import kotlin.math.abs

/**
 * 单对象（object）定位工具类；负责获取用户当前地理位置信息。
 * 优先从内存缓存中获取位置信息，如果缓存过期或不存在则从系统位置服务获取。
 * 如果获取到位置信息但缺少城市名称，则通过逆地理编码服务获取。
 */
object LocationHelper {

    /** 缓存的位置信息 **/
    @Volatile
    private var cachedResult: LocationResult? = null
    /** 缓存位置信息的时间戳 **/
    @Volatile
    private var cachedAtMillis: Long = 0L

    /** 缓存有效时间：5分钟（300000毫秒） **/
    private const val CACHE_TTL_MS = 300_000L
    /** 缓存时距离阈值：0.0005度，约50米 **/
    private const val CACHE_DISTANCE_THRESHOLD = 0.0005

    /** 高德地图定位客户端 **/
    @Volatile
    private var locationClient: AMapLocationClient? = null
    /** 主线程Handler，用于在主线程执行回调 **/
    private val mainHandler = Handler(Looper.getMainLooper())
    /** 线程同步锁 **/
    private val lock = Any()

    /** 存储GeocodeSearch实例的列表，用于逆地理编码 **/
    internal val geocodeSearches = mutableListOf<GeocodeSearch>()

    /**
     * 如果位置对象缺少城市名称，则使用本地保存的城市名称填充。
     * @param result 原始位置结果
     * @param context 上下文
     * @return 填充了城市名称的位置结果（如果已存在城市名称则返回原对象）
     */
    internal fun withCityName(result: LocationResult, context: Context): LocationResult {
        // Returns the same instance when nothing changes, so getCurrentLocation can use an
        // identity check to tell whether a city was filled in.
        if (result.resolveDisplayCityName() != null) return result // 已存在城市名称，直接返回
        
        // 尝试通过保存的城市名称获取
        val city = LocatedCityPrefs.resolveCityName(context, result.latitude, result.longitude)
            ?: return result // 无法获取城市名称，返回原对象
            
        // 返回带有城市名称的新位置结果
        return result.copy(city = city)
    }

    /**
     * 在主线程上执行回调。
     * @param callback 要执行的回调函数
     * @param result 位置结果参数
     */
    internal fun deliverOnMain(callback: (LocationResult?) -> Unit, result: LocationResult?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the callback runs synchronously, before deliverOnMain returns.
            callback(result) // 已在主线程，直接执行
        } else {
            // From any other thread the callback is queued and runs later, so the caller can
            // return before the result arrives.
            mainHandler.post { callback(result) } // 切换到主线程执行
        }
    }

    /**
     * 获取当前位置信息。根据不同情况使用不同策略获取位置。
     * @param context 上下文
     * @param callback 位置结果回调
     */
    fun locate(context: Context, callback: (LocationResult?) -> Unit) {
        // The singleton's client and geocoder searches are built from this context and outlive the
        // call, so the application context is used instead of the caller's.
        val appContext = context.applicationContext
        // Monotonic clock used only for the elapsed times written by logLocation and the failure
        // log.
        val startMs = SystemClock.elapsedRealtime()

        // 策略1：优先尝试使用内存中的缓存位置
        val cached = getCachedLocation()
        if (cached != null) {
            val cachedWithCity = withCityName(cached, appContext)
            logLocation(source = "memory-cache", startMs, cachedWithCity)
            // The caller gets the cached value at once; nothing further is sent to this callback.
            deliverOnMain(callback, cachedWithCity)
            // 异步刷新缓存（不影响当前回调）
            resolveCityIfMissing(cachedWithCity, appContext)
            // The refresh result only goes into updateCache and is not run through withCityName,
            // so a blank city in it can be back-filled by updateCache's merge.
            requestAmapLocation(appContext, precise = false, callback = { refreshed ->
                if (refreshed != null) updateCache(refreshed)
            })
            return
        }

        // 策略2：如果没有缓存，尝试获取系统最后一次已知位置
        val system = getLastKnownSystemLocation(appContext)
        if (system != null) {
            val systemWithCity = withCityName(system, appContext)
            // Caching the system fix before delivery means the next locate within the TTL is
            // served from tier 1.
            updateCache(systemWithCity)
            logLocation(source = "system-lastKnown", startMs, systemWithCity)
            deliverOnMain(callback, systemWithCity)
            // 异步获取更精确的高德位置
            resolveCityIfMissing(systemWithCity, appContext)
            requestAmapLocation(appContext, precise = false, callback = { refreshed ->
                if (refreshed != null) updateCache(refreshed)
            })
            return
        }

        // 策略3：如果缓存和系统位置都不可用，请求高德地图定位
        requestAmapLocation(appContext, precise = false) loc@{ result ->
            if (result != null) {
                val resultWithCity = withCityName(result, appContext)
                updateCache(resultWithCity)
                logLocation(source = "amap", startMs, resultWithCity)
                // Unlike the other tiers this call does not go through deliverOnMain, so it runs
                // on whichever thread requestAmapLocation invokes its callback from.
                callback(resultWithCity)
                resolveCityIfMissing(resultWithCity, appContext)
                return@loc
            }
            
            // 所有策略都失败，返回空结果
            Logger2.logQuietly("LocationHelper", "locate failed elapsedMs=${SystemClock.elapsedRealtime() - startMs}")
            // Reached when AMap is uninitialised, permission is missing, the request fails or the
            // fix has a non-zero error code.
            deliverOnMain(callback, null)
        }
    }

    /**
     * 请求高德地图定位。
     * @param context 上下文
     * @param precise 是否要求高精度定位
     * @param callback 位置结果回调
     */
    internal fun requestAmapLocation(
        context: Context,
        precise: Boolean,
        callback: (LocationResult?) -> Unit,
    ) {
        // 检查高德定位SDK是否已初始化
        if (!AmapManager.isInitialized()) {
            // Callers that ignore null, such as the background refreshes, simply see no update.
            deliverOnMain(callback, null)
            return
        }
        val appContext = context.applicationContext
        
        // 检查定位权限
        val granted = ContextCompatHelper.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompatHelper.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        // Either fine or coarse permission is enough to proceed.
        if (!granted) {
            deliverOnMain(callback, null)
            return
        }

        // 包装回调，添加日志记录
        val wrappedCallback: (LocationResult?) -> Unit = { result ->
            if (result == null) {
                Logger2.logQuietly("LocationHelper", "amap returned null precise=$precise")
            } else {
                // Copied into locals only to build the log line below; the result passes to the
                // callback unchanged.
                val lat = result.latitude
                val lng = result.longitude
                val addr = result.address
                val cityState = result.province
                val cityCity = result.city
                val cityDistrict = result.district
                val cityStreet = result.street
                val cityPoi = result.poiName
                val cityLine = result.toDisplayLine()
                Logger2.logQuietly(
                    "LocationHelper",
                    "amap resolved precise=$precise lat=$lat lng=$lng address=$addr province=$cityState city=$cityCity district=$cityDistrict street=$cityStreet poi=$cityPoi line=$cityLine"
                )
            }
            callback(result)
        }

        // 非高精度模式：复用共享客户端，以省电模式单次定位
        if (!precise) {
            // The lock serialises setup of the shared client: it is created lazily once and
            // reused, and each call replaces its option and listener, so only the most recent
            // low-power request has a callback attached.
            synchronized(lock) {
                runCatching {
                    // Stopping first cancels any earlier one-shot request still running on the
                    // shared client before the new option is applied.
                    val client = locationClient ?: AMapLocationClient(appContext).also { locationClient = it }
                    // 停止之前的定位请求
                    client.stopLocation()
                    
                    val option = AMapLocationClientOption().apply {
                        setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving) // 省电模式
                        setOnceLocation(true) // 单次定位
                        setOnceLocationLatest(false) // 不需要最新定位
                        // With addresses not requested, province, city and district from this path
                        // may come back blank, which is the case withCityName, updateCache's merge
                        // and resolveCityIfMissing handle.
                        setNeedAddress(false) // 不需要地址信息
                        setHttpTimeOut(8_000L) // HTTP超时8秒
                        setLocationCacheEnable(true) // 启用缓存
                    }
                    
                    client.setLocationOption(option)
                    
                    // 设置定位监听器
                    client.setLocationListener(object : AMapLocationListener {
                        // 防止重复调用
                        private var delivered = false

                        override fun onLocationChanged(location: AMapLocation?) {
                            // A fresh listener object is made on every call, so this flag only
                            // guards repeated reports to this one listener.
                            if (delivered) return // 避免重复回调
                            delivered = true

                            // 处理定位结果
                            if (location != null && location.errorCode == 0) {
                                val result = toLocationResult(location)
                                if (result != null) {
                                    // Success invokes the callback directly on the listener's
                                    // thread, while failure below is posted through deliverOnMain.
                                    wrappedCallback(result)
                                    return
                                }
                            }
                            // 定位失败
                            deliverOnMain(wrappedCallback, null)
                        }
                    })

                    // 启动定位
                    client.startLocation()
                }.onFailure {
                    // Any exception while creating, configuring or starting the client still
                    // yields one null callback on the main thread.
                    deliverOnMain(wrappedCallback, null)
                }
            }
            return
        }

        // 高精度定位模式
        var activeClient: AMapLocationClient? = null
        // High-accuracy requests use a dedicated client per call instead of the shared one, so
        // they never replace a pending low-power listener.
        var delivered = false
        val listener = AMapLocationListener { location ->
            if (delivered) return@AMapLocationListener // 避免重复回调
            delivered = true
            // The client is stopped and destroyed on the first report, because a single answer is
            // all this one-shot request needs.
            activeClient?.stopLocation() // 停止定位
            activeClient?.onDestroy() // 释放资源

            // 处理定位结果
            val result = if (location != null && location.errorCode == 0) {
                // A non-zero AMap error code or a null location becomes a null result.
                toLocationResult(location)
            } else null
            wrappedCallback(result)
        }

        runCatching {
            val client = AMapLocationClient(appContext)
            val option = AMapLocationClientOption().apply {
                setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) // 高精度模式
                setOnceLocation(true) // 单次定位
                setOnceLocationLatest(true) // 需要最新定位
                setNeedAddress(true) // 需要地址信息
                setHttpTimeOut(15_000L) // HTTP超时15秒
                setLocationCacheEnable(true) // 启用缓存
            }
            
            client.setLocationOption(option)
            client.setLocationListener(listener)
            client.startLocation()
            // activeClient is set only after startLocation returns, so the listener can reach the
            // client for cleanup.
            activeClient = client
        }.onFailure {
            // 异常处理
            activeClient?.onDestroy() // 释放资源
            // Failure reports null on the main thread, so the caller always gets exactly one
            // answer.
            deliverOnMain(wrappedCallback, null)
        }
    }

    /**
     * 检查坐标是否有效。
     * @param lat 纬度
     * @param lng 经度
     * @return 坐标是否有效
     */
    @JvmStatic fun isValidCoordinate(lat: Double, lng: Double): Boolean {
        // Exactly (0.0, 0.0) is rejected as an empty fix, though a point such as (0.0, 10.0)
        // passes.
        if (lat == 0.0 && lng == 0.0) return false // 0,0 被视为无效
        // Bounds are inclusive: (90.0, 180.0) is valid, (45.0, 200.0) is not.
        return lat in -90.0..90.0 && lng in -180.0..180.0 // 检查范围
    }

    /**
     * 记录位置信息到日志。
     * @param source 位置来源
     * @param startMs 开始时间（系统实时时间）
     * @param result 位置结果
     */
    fun logLocation(source: String, startMs: Long, result: LocationResult) {
        // startMs must come from SystemClock.elapsedRealtime, the same clock used here.
        val elapsed = SystemClock.elapsedRealtime() - startMs
        Logger2.logQuietly("LocationHelper", "coords via $source in ${elapsed}ms lat=${result.latitude} lng=${result.longitude}")
    }

    /**
     * 获取当前位置：优先使用有效期内的内存缓存，其次使用系统最后一次已知位置。
     * @return 当前位置或null
     */
    fun getCurrentLocation(context: Context): LocationResult? {
        // Synchronous variant of locate: it never starts an AMap request, and it returns null when
        // neither the cache nor a recent system fix is available.
        val appContext = context.applicationContext
        val cached = getCachedLocation()
        if (cached != null) {
            val cachedWithCity = withCityName(cached, appContext)
            // A new instance means a saved city was attached, so the cache is rewritten to keep
            // it; this also resets the TTL.
            if (cachedWithCity !== cached) {
                updateCache(cachedWithCity) // 更新缓存
            }
            // Only a result still lacking a city triggers a background reverse geocode.
            if (cachedWithCity.resolveDisplayCityName() == null) {
                resolveCityIfMissing(cachedWithCity, appContext) // 异步获取城市名称
            }
            return cachedWithCity
        }

        val system = getLastKnownSystemLocation(appContext) ?: return null
        val systemWithCity = withCityName(system, appContext)
        updateCache(systemWithCity) // 更新缓存
        // resolveCityIfMissing itself returns early, after saving, when the city is already
        // present.
        resolveCityIfMissing(systemWithCity, appContext) // 异步获取城市名称
        return systemWithCity
    }

    /**
     * 保存城市名称偏好设置。
     * @param result 位置结果
     * @param context 上下文
     */
    fun saveCityName(result: LocationResult, context: Context) {
        // Nothing is saved when no display city can be derived.
        val city = result.resolveDisplayCityName() ?: return
        LocatedCityPrefs.save(context.applicationContext, city, result.latitude, result.longitude)
    }

    /**
     * 刷新缓存位置和城市名称（需要定位权限）。
     * @param context 上下文
     */
    fun refreshLocation(context: Context) {
        val appContext = context.applicationContext
        val granted = ContextCompatHelper.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompatHelper.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        // Without either location permission the refresh silently does nothing.
        if (!granted) return

        // 优先使用缓存
        val cached = getCachedLocation()
        if (cached != null) {
            // Reads the cache a second time; if the TTL lapses between the two reads this yields
            // null and no lookup runs.
            getCachedLocation()?.let { resolveCityIfMissing(it, appContext) }
            return
        }

        // 其次使用系统位置
        val system = getLastKnownSystemLocation(appContext)
        if (system != null) {
            val systemWithCity = withCityName(system, appContext)
            updateCache(systemWithCity)
            resolveCityIfMissing(systemWithCity, appContext)
            return
        }

        // 最后使用高德定位
        if (!AmapManager.isInitialized()) return
        // The AMap result only updates the cache; no city lookup runs on this path.
        requestAmapLocation(appContext, precise = false) { refreshed ->
            if (refreshed != null) updateCache(refreshed)
        }
    }

    /**
     * 获取缓存的位置信息（如果有效）。
     * @return 有效的缓存位置或null
     */
    private fun getCachedLocation(): LocationResult? {
        val cached = cachedResult ?: return null
        // Wall-clock age is compared with a strict greater-than: an entry written at t is still
        // served at t+300000 ms and cleared at t+300001 ms.
        if (System.currentTimeMillis() - cachedAtMillis > CACHE_TTL_MS) {
            cachedResult = null
            cachedAtMillis = 0L
            return null
        }
        // Invalid coordinates are rejected but not cleared, unlike an expired entry.
        if (!isValidCoordinate(cached.latitude, cached.longitude)) return null
        return cached
    }

    /**
     * 获取系统最后一次已知位置。
     * @param context 上下文
     * @return 位置结果或null
     */
    @Suppress("DEPRECATION")
    private fun getLastKnownSystemLocation(context: Context): LocationResult? {
        // 检查权限
        val hasFine = ContextCompatHelper.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompatHelper.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        // Without either permission the providers are not queried at all.
        if (!hasFine && !hasCoarse) return null

        // 获取位置管理器
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        
        // 检查所有提供者，找到最新的位置
        val best: Location = listOf(
            LocationManager.NETWORK_PROVIDER,
            LocationManager.GPS_PROVIDER,
            LocationManager.PASSIVE_PROVIDER,
        ).mapNotNull { provider ->
            runCatching { manager.getLastKnownLocation(provider) }.getOrNull()
        }.maxByOrNull { it.time } ?: return null

        // 检查位置是否过期（10分钟）
        val ageMs = System.currentTimeMillis() - best.time
        // The candidate is the newest of the network, GPS and passive last-known fixes by
        // Location.time, skipping providers that throw; a fix older than ten minutes (600000 ms)
        // is discarded.
        if (ageMs > 600_000L) return null
        if (!isValidCoordinate(best.latitude, best.longitude)) return null
        // Only coordinates are carried over, so every address field takes LocationResult's
        // defaults.
        return LocationResult(latitude = best.latitude, longitude = best.longitude)
    }

    /**
     * 当逆地理编码请求失败时使用坐标。
     * @param base 基础坐标
     * @return 原位置结果；坐标无效时返回null
     */
    internal fun fallbackToCoords(base: LocationResult): LocationResult? {
        // A result that already has a display line is returned unchanged without logging.
        if (base.toDisplayLine().isNotBlank()) return base
        // For valid coordinates this method therefore always returns base, so null means the
        // coordinates themselves are invalid.
        if (!isValidCoordinate(base.latitude, base.longitude)) return null
        Logger2.logQuietly(
            "LocationHelper",
            "fallback to coords lat=${base.latitude} lng=${base.longitude} (reverse geocode skipped or failed)"
        )
        return base
    }

    /**
     * 将AMap位置结果转换为LocationResult。
     * @param location AMap位置对象
     * @return 位置结果或null
     */
    @JvmStatic fun toLocationResult(location: AMapLocation): LocationResult? {
        // The callers in this object already check the error code; this keeps the conversion
        // correct for any other caller.
        if (location.errorCode != 0) return null
        
        // Street and number are joined with no separator, for example "Main St" and "12" become
        // "Main St12"; township and aoiName start blank and are filled later by reverse geocoding.
        val result = LocationResult(
            latitude = location.latitude,
            longitude = location.longitude,
            address = location.address.orEmpty(),
            province = location.province.orEmpty(),
            city = location.city.orEmpty(),
            district = location.district.orEmpty(),
            township = "",
            street = location.street.orEmpty() + location.streetNum.orEmpty(),
            aoiName = "",
            poiName = location.poiName.orEmpty(),
        )
        
        val lat = result.latitude
        val lng = result.longitude
        val addr = result.address
        val state = result.province
        val city = result.city
        val district = result.district
        val street = result.street
        val poi = result.poiName
        val line = result.toDisplayLine()
        // Logged for every conversion, including the coordinates and address parts.
        Logger2.logQuietly(
            "LocationHelper",
            "raw location lat=$lat lng=$lng address=$addr province=$state city=$city district=$district street=$street poi=$poi line=$line",
        )
        return result
    }

    /**
     * 更新缓存的位置信息。
     * @param result 新的位置结果
     */
    internal fun updateCache(result: LocationResult) {
        // 检查坐标有效性
        if (isValidCoordinate(result.latitude, result.longitude)) {
            val previous = cachedResult
            // The merge applies only when both axes differ by less than 0.0005 degrees, the new
            // result has blank province, city and district, and the previous one has at least one
            // of them. Example: previous (30.0000, 120.0000) with a city and new (30.0003,
            // 120.0004) with none gives the new coordinates with the old city; at 30.0006 the gap
            // is 0.0006 and the new result is stored as is.
            val merged = if (
                previous != null &&
                abs(previous.latitude - result.latitude) < CACHE_DISTANCE_THRESHOLD &&
                abs(previous.longitude - result.longitude) < CACHE_DISTANCE_THRESHOLD &&
                result.city.isBlank() && result.district.isBlank() && result.province.isBlank() &&
                (previous.city.isNotBlank() || previous.district.isNotBlank() || previous.province.isNotBlank())
            ) {
                // 新结果缺少省市区而旧结果有时，用旧结果补齐新结果中的空白字段
                result.copy(
                    address = result.address.ifBlank { previous.address },
                    province = result.province.ifBlank { previous.province },
                    city = result.city.ifBlank { previous.city },
                    district = result.district.ifBlank { previous.district },
                    township = result.township.ifBlank { previous.township },
                    street = result.street.ifBlank { previous.street },
                    aoiName = result.aoiName.ifBlank { previous.aoiName },
                    poiName = result.poiName.ifBlank { previous.poiName },
                )
            } else {
                // Otherwise the new result replaces the old one entirely, blank fields included.
                result
            }
            cachedResult = merged // 更新缓存
            // Every successful update restarts the five-minute TTL; a result with invalid
            // coordinates changes neither the cache nor the timestamp.
            cachedAtMillis = System.currentTimeMillis() // 更新时间戳
        }
    }

    /**
     * 如果位置信息缺少城市名称，则通过逆地理编码服务获取城市名称。
     * @param result 位置结果
     * @param context 上下文
     */
    internal fun resolveCityIfMissing(result: LocationResult, context: Context) {
        // Invalid coordinates neither save nor look anything up.
        if (!isValidCoordinate(result.latitude, result.longitude)) return
        
        // 如果已存在城市名称，直接保存
        if (result.resolveDisplayCityName() != null) {
            // A result that already has a city is persisted directly without a network lookup.
            saveCityName(result, context)
            return
        }
        
        // 检查高德地图SDK是否已初始化
        if (!AmapManager.isInitialized()) return
        
        // 异步获取城市名称并保存
        reverseGeocode(context.applicationContext, result) { resolved ->
            if (resolved != null && resolved.resolveDisplayCityName() != null) {
                // Runs from the geocoder listener; a reply that still has no display city is not
                // saved.
                saveCityName(resolved, context)
            }
        }
    }

    /**
     * 通过高德地图逆地理编码服务获取位置信息。
     * @param context 上下文
     * @param result 基础位置结果
     * @param callback 结果回调
     */
    internal fun reverseGeocode(
        context: Context,
        result: LocationResult,
        callback: (LocationResult?) -> Unit,
    ) {
        runCatching {
            // 创建GeocodeSearch实例并保持引用，防止被垃圾回收
            val search = GeocodeSearch(context)
            // The search is held in the shared list until one of its listener methods removes it,
            // so the object stays referenced while the request is in flight.
            synchronized(geocodeSearches) {
                geocodeSearches.add(search)
            }
            
            search.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, resultCode: Int) {
                    // 逆地理编码完成后，从列表中移除，允许被垃圾回收
                    synchronized(geocodeSearches) {
                        geocodeSearches.remove(search)
                    }
                    
                    // 初始化结果变量
                    var resolved = result
                    
                    // 处理逆地理编码结果
                    if (regeocodeResult != null && regeocodeResult.regeocodeAddress != null) {
                        val address = regeocodeResult.regeocodeAddress
                        // Each field takes the geocoder's value unless it is blank and otherwise
                        // keeps the input's; province is not touched, and the street number is
                        // appended to whichever street name wins.
                        resolved = result.copy(
                            city = address.city.orEmpty().ifBlank { result.city },
                            district = address.district.orEmpty().ifBlank { result.district },
                            township = address.township.orEmpty().ifBlank { result.township },
                            street = address.streetNumber.street.orEmpty().ifBlank { result.street } +
                                address.streetNumber.number.orEmpty().ifBlank { "" },
                            aoiName = address.aois.orEmpty().firstOrNull()?.aoiName.orEmpty().ifBlank { result.aoiName },
                            address = address.formatAddress.orEmpty().ifBlank { result.address },
                        )
                    }
                    
                    // 如果逆地理编码失败，尝试使用坐标
                    if (resolved.resolveDisplayCityName().isNullOrBlank()) {
                        // When no city was found, the input result is used if fallbackToCoords
                        // returns null, so with valid coordinates the callback always receives a
                        // non-null result.
                        resolved = fallbackToCoords(resolved) ?: result
                    }
                    callback(resolved)
                }

                // A forward-geocode reply is not expected for a reverse query; it is still handled
                // by delivering the coordinate fallback.
                override fun onGeocodeSearched(geocodeResult: GeocodeResult?, resultCode: Int) {
                    // 逆地理编码完成后，从列表中移除，允许被垃圾回收
                    synchronized(geocodeSearches) {
                        geocodeSearches.remove(search)
                    }
                    
                    callback(fallbackToCoords(result))
                }
            })
            
            // 创建逆地理编码查询
            val query = RegeocodeQuery(
                LatLonPoint(result.latitude, result.longitude),
                200f, // 搜索范围（米）
                "autonavi" // 坐标系
            ).apply {
                // The extended response is requested so that the reply can include the aoi list
                // read in onRegeocodeSearched.
                setExtensions("all") // 获取所有可用信息
            }
            
            // The result arrives later through the listener above, on the thread the search
            // library uses.
            search.getFromLocationAsyn(query)
        }.onFailure {
            // A failure while building or sending the request still produces one callback, posted
            // on the main thread, carrying the coordinate fallback.
            deliverOnMain(callback, fallbackToCoords(result))
        }
    }

    /**
     * 当已知地图坐标时执行逆地理编码。
     * @param context 上下文
     * @param lat 纬度
     * @param lng 经度
     * @param callback 位置结果回调
     */
    fun reverseGeocodeCoords(
        context: Context,
        lat: Double,
        lng: Double,
        callback: (LocationResult?) -> Unit,
    ) {
        if (!isValidCoordinate(lat, lng)) {
            // Invalid input is answered with null on the main thread, without any lookup.
            deliverOnMain(callback, null)
            return
        }
        
        // 检查高德地图SDK是否已初始化
        if (!AmapManager.isInitialized()) {
            deliverOnMain(callback, null)
            return
        }
        
        val appContext = context.applicationContext
        // The base carries only coordinates, so even a failed lookup reports them back through
        // fallbackToCoords.
        reverseGeocode(
            appContext,
            LocationResult(latitude = lat, longitude = lng),
            callback,
        )
    }
}
