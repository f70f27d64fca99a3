/*
 * Builds and caches a list of Chinese cities with display names, index letters and optional center
 * coordinates, and resolves a city name to its center. loadCityList serves the in-memory list
 * first, then the JSON file in app storage. Failing both, it builds a list from ChinaRegionData,
 * writes and delivers it, and starts a one-time AMap district search. That search's results,
 * merged with the local list, replace both caches and set a ready flag in SharedPreferences.
 * geocodeCity looks names up in those caches, falls back to an AMap geocode and merges the
 * coordinates back. Disk cache work here runs on bgExecutor, and callbacks reach callers through
 * deliver on the main thread.
 */
package com.ixrivel.core.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.amap.api.services.district.DistrictItem
import com.amap.api.services.district.DistrictResult
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.ixrivel.core.region.ChinaRegionData
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

/**
 * 高德行政区城市列表（市、含直辖市/港澳台）。
 * 本地缓存包含城市坐标。
 */
object AmapCityHelper {

    private const val TAG = "AmapCityHelper"
    private const val PREFS = "amap_city_list_cache"
    /**
     * Set once a list counted as AMap data has been read or stored; while it is false, each
     * non-forced load starts a district search.
     */
    private const val PREF_AMAP_READY = "amap_district_ready"
    /**
     * Read only when DISK_CACHE_FILE is missing or empty; readDiskCache then copies the parsed
     * list into DISK_CACHE_FILE, the only file ever written.
     */
    private const val DISK_CACHE_FILE_LEGACY = "feed_city_list_v1.json"
    private const val DISK_CACHE_FILE = "feed_city_list_v2.json"
    private const val SOURCE_LOCAL = "local"
    private const val SOURCE_AMAP = "amap"
    /**
     * Success code, compared with both the geocode callback code and the district result's
     * exception code.
     */
    private const val AMAP_SUCCESS = 1_000
    /**
     * Passed as the query's subDistrict depth; flattenCities reads each returned item, its
     * children and its grandchildren.
     */
    private const val SHOW_CHILD_CITY = 2

    /**
     * name is the raw region name, displayName the suffix-stripped form used as the dedupe key,
     * and letter an A–Z index letter or #. adCode is empty and coordinates are null for local
     * entries with no later geocode.
     */
    data class CityDistrict(
        val name: String,
        val displayName: String,
        val adCode: String = "",
        val latitude: Double? = null,
        val longitude: Double? = null,
        val letter: String,
    )

    /**
     * Used by deliver to post callbacks to the main thread from any other thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Memoizes letterOf by trimmed name and grows with every distinct name passed in.
     */
    private val letterCache = ConcurrentHashMap<String, String>()
    /** 内存中的城市列表缓存 */
    @Volatile
    internal var cachedCities: List<CityDistrict>? = null
    /**
     * One worker thread, so disk reads, writes and list swaps queued here run one at a time in
     * submission order.
     */
    internal val bgExecutor: ExecutorService = Executors.newSingleThreadExecutor(MapThreadFactory())

    @JvmStatic
    fun createBackgroundThread(r: Runnable): Thread = Thread(r, "amap-city-list").apply { isDaemon = true }

    /**
     * Stops repeated prefetches; cleared when a load fails so a later prefetch can retry.
     */
    private val prefetchStarted = AtomicBoolean(false)
    /**
     * Stays true while a district search is in flight or after one succeeded; every failure path
     * and a forced refresh clear it.
     */
    internal val districtFetchStarted = AtomicBoolean(false)

    /**
     * Never null; empty until a load or disk read fills cachedCities.
     */
    fun peekCachedCities(): List<CityDistrict> = cachedCities ?: emptyList()

    /** 后台预拉取城市列表（不回调 UI）。 */
    fun prefetchCityList(context: Context) {
        // A non-empty memory list makes prefetch a no-op, and the flag lets only the first
        // concurrent caller queue a load.
        if (!cachedCities.isNullOrEmpty()) return
        if (!prefetchStarted.compareAndSet(false, true)) return
        loadCityList(context) {}
    }

    /** 解析城市中心坐标：先查缓存，未命中再走高德地理编码。 */
    fun geocodeCity(context: Context, cityName: String, callback: (CityCenter?) -> Unit) {
        val trimmed = cityName.trim()
        // Blank names deliver null without touching any cache.
        if (trimmed.isEmpty()) {
            deliver(callback, null)
            return
        }
        val app = context.applicationContext
        // A hit needs a matching name and finite coordinates; entries without coordinates fall
        // through to the network.
        findCachedCenter(trimmed)?.let { hit ->
            deliver(callback, hit)
            return
        }
        // With a list in memory the disk is not read again and the geocode starts on the caller's
        // thread; otherwise the disk read is queued first.
        if (!cachedCities.isNullOrEmpty()) {
            requestGeocode(app, trimmed, callback)
        } else {
            bgExecutor.execute {
                // A non-empty disk list replaces cachedCities here, so this path also warms memory
                // for later calls.
                readDiskCache(app).takeIf { it.isNotEmpty() }?.let { disk -> cachedCities = disk }
                val hit = findCachedCenter(trimmed)
                if (hit != null) {
                    deliver(callback, hit)
                    return@execute
                }
                requestGeocode(app, trimmed, callback)
            }
        }
    }

    /**
     * Takes the first entry whose displayName or raw name equals the input exactly, so 广州 or 广州市
     * both hit an entry holding those names; the returned name is always displayName.
     */
    private fun findCachedCenter(cityName: String): CityCenter? {
        val list = cachedCities ?: return null
        val city = list.firstOrNull { it.displayName == cityName || it.name == cityName } ?: return null
        val lat = city.latitude ?: return null
        val lng = city.longitude ?: return null
        if (lat.isInfinite() || lat.isNaN() || lng.isInfinite() || lng.isNaN()) return null
        return CityCenter(city.displayName, lat, lng)
    }

    /** @param forceRefresh 跳过磁盘缓存，重置高德就绪标记并重新拉取 */
    fun loadCityList(
        context: Context,
        forceRefresh: Boolean = false,
        callback: (List<CityDistrict>) -> Unit,
    ) {
        // Without forceRefresh, a non-empty memory list is delivered at once; an empty one counts
        // as a miss.
        if (!forceRefresh) {
            cachedCities?.takeIf { it.isNotEmpty() }?.let { list ->
                deliver(callback, list)
                return
            }
        }
        val app = context.applicationContext
        // Only the applicationContext is captured by the queued task.
        bgExecutor.execute { loadCityListAsync(app, forceRefresh, callback) }
    }

    private fun loadCityListAsync(
        context: Context,
        forceRefresh: Boolean,
        callback: (List<CityDistrict>) -> Unit,
    ) {
        runCatching {
            // On a disk hit the list is delivered at once, and if the ready flag is still false
            // the district search starts to upgrade it in the background.
            if (!forceRefresh) readDiskCache(context).takeIf { it.isNotEmpty() }?.let { disk ->
                cachedCities = disk
                deliver(callback, disk)
                if (!isAmapCacheReady(context)) fetchDistrictFromAmapIfNeeded(context)
                return
            }
            // Clearing both the stored flag and the in-flight guard lets
            // fetchDistrictFromAmapIfNeeded issue a new search even after an earlier success.
            if (forceRefresh) {
                clearAmapReady(context)
                districtFetchStarted.set(false)
            }

            if (!AmapManager.isInitialized()) AmapManager.init(context)

            // The local list is delivered first, without coordinates; a successful district search
            // later replaces cachedCities and the file.
            val loaded = loadFallbackCities(context)
            cachedCities = loaded
            writeDiskCache(context, loaded, SOURCE_LOCAL)
            deliver(callback, loaded)
            fetchDistrictFromAmapIfNeeded(context)
        }.onFailure {
            prefetchStarted.set(false)
            deliver(callback, emptyList())
        }
    }

    private fun requestGeocode(context: Context, cityName: String, callback: (CityCenter?) -> Unit) {
        // Initialization is tried once and rechecked; if AmapManager still reports uninitialized,
        // null is delivered without a request.
        if (!AmapManager.isInitialized()) AmapManager.init(context)
        if (!AmapManager.isInitialized()) {
            deliver(callback, null)
            return
        }
        runCatching {
            // The city name serves as both address and city. Only the first returned point is
            // used, and a non-success code, an empty list or an exception delivers null.
            val geocodeSearch = GeocodeSearch(context)
            geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {
                    if (code == AMAP_SUCCESS && result != null) {
                        val point = result.geocodeAddressList?.firstOrNull()?.latLonPoint
                        if (point != null) {
                            // The suffix-stripped name lets persistGeocodeResult match
                            // displayName, e.g. 杭州市 becomes 杭州.
                            val center = CityCenter(
                                name = toDisplayCityName(cityName),
                                latitude = point.latitude,
                                longitude = point.longitude,
                            )
                            // persistGeocodeResult only queues work, so the disk write does not
                            // delay the callback.
                            persistGeocodeResult(context, center)
                            deliver(callback, center)
                            return
                        }
                    }
                    deliver(callback, null)
                }

                override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) = Unit
            })
            geocodeSearch.getFromLocationNameAsyn(GeocodeQuery(cityName, cityName))
        }.onFailure {
            deliver(callback, null)
        }
    }

    /**
     * Copies the coordinates onto every entry whose displayName or name equals center.name. An
     * empty cache or no match leaves memory and disk untouched.
     */
    internal fun persistGeocodeResult(context: Context, center: CityCenter) {
        bgExecutor.execute {
            val cities = (cachedCities ?: readDiskCache(context)).toMutableList()
            if (cities.isEmpty()) return@execute
            var changed = false
            val merged = cities
                .map { city ->
                    if (city.displayName == center.name || city.name == center.name) {
                        changed = true
                        city.copy(
                            latitude = center.latitude,
                            longitude = center.longitude,
                        )
                    } else {
                        city
                    }
                }
            if (!changed) return@execute
            cachedCities = merged
            // The file keeps the current ready state as its source tag, so a geocode merge never
            // rewrites an AMap-tagged file as local.
            writeDiskCache(context, merged, if (isAmapCacheReady(context)) SOURCE_AMAP else SOURCE_LOCAL)
        }
    }

    /** 返回城市名拼音的大写首字母，无法识别时返回 "#"；结果有缓存。 */
    fun letterOf(name: String): String {
        // Latin initials are uppercased as is. Other characters go through zhToLatin, e.g. 北京
        // gives B, and a result not starting with A–Z gives #.
        val key = name.trim()
        if (key.isEmpty()) return "#"
        letterCache[key]?.let { return it }
        val first = key.first()
        val letter = when {
            first in 'A'..'Z' -> first.toString()
            first in 'a'..'z' -> first.uppercaseChar().toString()
            else -> {
                val latin = zhToLatin(first.toString()).trim()
                latin.firstOrNull()?.uppercaseChar()?.takeIf { it in 'A'..'Z' }?.toString() ?: "#"
            }
        }
        // If two threads compute the same key, putIfAbsent keeps the first stored letter and both
        // callers return it.
        return letterCache.putIfAbsent(key, letter) ?: letter
    }

    /** 去掉行政区划后缀（如「xx市」→「xx」）；去完为空时返回 trim 后的原串。 */
    fun toDisplayCityName(raw: String): String {
        // Suffixes are tried in list order, each removed at most once, e.g. 西藏自治区 becomes 西藏. The
        // length check stops a bare suffix such as 市 from being emptied.
        var t = raw.trim()
        if (t.isEmpty()) return t
        for (suffix in listOf("特别行政区", "自治区", "自治州", "地区", "盟", "省", "市")) {
            if (t.length > suffix.length && t.endsWith(suffix)) {
                t = t.removeSuffix(suffix)
            }
        }
        return if (t.isBlank()) raw.trim() else t
    }

    private fun readDiskCache(context: Context): List<CityDistrict> {
        // The main file wins; the other is read only when the main one is missing or empty, and
        // with neither the result is empty.
        val file = diskCacheFile(context).takeIf { it.exists() && it.length() > 0 }
            ?: legacyDiskCacheFile(context).takeIf { it.exists() && it.length() > 0 }
            ?: return emptyList()
        return runCatching {
            val text = file.readText()
            // A leading { means the tagged object format writeDiskCache produces; anything else
            // parses as a bare array tagged local.
            val (source, array) = if (text.trim().startsWith("{")) {
                val obj = JSONObject(text)
                val src = obj.optString("source", SOURCE_LOCAL)
                src to (obj.optJSONArray("cities") ?: JSONArray())
            } else {
                SOURCE_LOCAL to JSONArray(text)
            }
            val parsed = parseCitiesArray(array)
            if (parsed.isEmpty()) return@runCatching emptyList()
            // A tag of amap or, failing that, looksLikeAmapCache marks the file as AMap data, and
            // reading it then sets the ready flag.
            val cacheSource = if (source == SOURCE_AMAP || looksLikeAmapCache(parsed)) {
                markAmapReady(context)
                SOURCE_AMAP
            } else {
                source
            }
            // The list is rewritten to the main file when it came from the other file or the main
            // one is absent, storing the resolved source tag.
            if (file.name == DISK_CACHE_FILE_LEGACY || !diskCacheFile(context).exists()) {
                writeDiskCache(context, parsed, cacheSource)
            }
            parsed
        }.getOrElse {
            emptyList()
        }
    }

    /**
     * Keys mirror writeDiskCache: n raw name, d display name, l letter, c adCode, lat and lng.
     * Entries without d are skipped. A missing n falls back to d, a missing letter is recomputed,
     * and absent or non-finite coordinates become null.
     */
    private fun parseCitiesArray(array: JSONArray): List<CityDistrict> {
        return buildList(array.length()) {
            for (i in 0 until array.length()) {
                val obj = array.optJSONObject(i) ?: continue
                val name = obj.optString("d").trim()
                if (name.isEmpty()) continue
                val rawName = obj.optString("n").ifBlank { name }
                val letter = obj.optString("l").ifBlank { letterOf(name) }
                val lat = obj.optDouble("lat", Double.NaN).takeUnless { it.isNaN() || it.isInfinite() }
                val lng = obj.optDouble("lng", Double.NaN).takeUnless { it.isNaN() || it.isInfinite() }
                add(
                    CityDistrict(
                        name = rawName,
                        displayName = name,
                        adCode = obj.optString("c"),
                        latitude = lat,
                        longitude = lng,
                        letter = letter,
                    ),
                )
            }
        }
    }

    /**
     * An empty list is never written, so an existing file survives, and write failures are
     * swallowed. fetchedAt is written but never read in this object.
     */
    internal fun writeDiskCache(context: Context, cities: List<CityDistrict>, source: String) {
        if (cities.isEmpty()) return
        runCatching {
            val array = JSONArray()
            cities.forEach { city ->
                array.put(
                    JSONObject().apply {
                        put("n", city.name)
                        put("d", city.displayName)
                        put("l", city.letter)
                        put("c", city.adCode)
                        // Null coordinates are omitted; parseCitiesArray reads them back as NaN
                        // and then null.
                        city.latitude?.let { put("lat", it) }
                        city.longitude?.let { put("lng", it) }
                    },
                )
            }
            val payload = JSONObject().apply {
                put("source", source)
                put("fetchedAt", System.currentTimeMillis())
                put("cities", array)
            }
            // Each write replaces the whole file.
            diskCacheFile(context).writeText(payload.toString())
        }
    }

    /**
     * A province without children becomes one entry; otherwise each child does, taking the
     * province name when its own is blank. Duplicates by displayName keep the first, and the
     * result is sorted by letter, then displayName.
     */
    private fun loadFallbackCities(context: Context): List<CityDistrict> {
        val out = linkedMapOf<String, CityDistrict>()
        ChinaRegionData.provinces(context).forEach { province ->
            val provName = province.name.local?.trim().orEmpty()
            if (province.children.isEmpty()) {
                addFallbackCity(provName, out)
            } else {
                province.children.forEach { child ->
                    val cityName = child.name.local?.trim().orEmpty().ifBlank { provName }
                    addFallbackCity(cityName, out)
                }
            }
        }
        return out.values.sortedWith(compareBy({ it.letter }, { it.displayName }))
    }

    private fun addFallbackCity(raw: String, out: MutableMap<String, CityDistrict>) {
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) return
        val displayName = toDisplayCityName(trimmed)
        if (displayName.isEmpty()) return
        out.putIfAbsent(
            displayName,
            CityDistrict(
                name = trimmed,
                displayName = displayName,
                letter = letterOf(displayName),
            ),
        )
    }

    /**
     * The guard is released on every path that does not store a result, so a failed or empty
     * search can be retried by the next load.
     */
    private fun fetchDistrictFromAmapIfNeeded(context: Context) {
        if (isAmapCacheReady(context)) return
        if (!districtFetchStarted.compareAndSet(false, true)) return
        if (!AmapManager.isInitialized()) AmapManager.init(context)
        if (!AmapManager.isInitialized()) {
            districtFetchStarted.set(false)
            return
        }
        runCatching {
            val query = DistrictSearchQuery().apply {
                // With boundaries off, the country query returns the district tree without polygon
                // data.
                keywords = "中国"
                isShowBoundary = false
                subDistrict = SHOW_CHILD_CITY
            }
            DistrictSearch(context).apply {
                setQuery(query)
                setOnDistrictSearchListener(object : DistrictSearch.OnDistrictSearchListener {
                    override fun onDistrictSearched(result: DistrictResult?) {
                        // Work moves onto bgExecutor, so the merge, sort and disk write stay
                        // serialized with the other cache tasks.
                        bgExecutor.execute {
                            // A missing result or exception object counts as code -1, i.e.
                            // failure.
                            val code = result?.aMapException?.errorCode ?: -1
                            if (code == AMAP_SUCCESS && result != null) {
                                val cities = flattenCities(result.district.orEmpty())
                                if (cities.isNotEmpty()) {
                                    // The merged list is sorted like the local list, so both
                                    // sources share one order.
                                    val merged = mergeWithFallback(context, cities)
                                        .sortedWith(compareBy({ it.letter }, { it.displayName }))
                                    cachedCities = merged
                                    writeDiskCache(context, merged, SOURCE_AMAP)
                                    markAmapReady(context)
                                } else {
                                    districtFetchStarted.set(false)
                                }
                            } else {
                                districtFetchStarted.set(false)
                            }
                        }
                    }
                })
                searchDistrictAsyn()
            }
        }.onFailure {
            districtFetchStarted.set(false)
        }
    }

    /**
     * Visits each top item's children and grandchildren, then the item, then its children again.
     * collectCity's putIfAbsent on displayName means repeat visits add nothing and the first
     * visit's data is kept. Insertion order is returned and sorting is left to the caller.
     */
    internal fun flattenCities(districts: List<DistrictItem>): List<CityDistrict> {
        val out = linkedMapOf<String, CityDistrict>()
        districts.forEach { province ->
            province.subDistrict?.forEach { child ->
                collectCity(child, out)
                child.subDistrict?.forEach { city -> collectCity(city, out) }
            }
            collectCity(province, out)
            province.subDistrict?.forEach { city -> collectCity(city, out) }
        }
        return out.values.toList()
    }

    private fun collectCity(item: DistrictItem?, out: MutableMap<String, CityDistrict>) {
        item ?: return
        // Lowercasing makes the level check ignore case.
        val level = (item.level ?: "").lowercase(Locale.US)
        val rawName = item.name.orEmpty().trim()
        if (rawName.isEmpty()) return
        // Accepts city-level items, province-level municipalities and special regions, and any
        // name ending in 市 or containing one of the special-region names.
        val isCityLevel = level.contains("city")
            || (level.contains("province") && isMunicipalityOrSpecial(rawName))
            || rawName.endsWith("市")
            || rawName.contains("香港")
            || rawName.contains("澳门")
            || rawName.contains("台湾")
        if (!isCityLevel) return
        if (level.contains("province") && !isMunicipalityOrSpecial(rawName) && !rawName.endsWith("市")) return
        val displayName = toDisplayCityName(rawName)
        if (displayName.isEmpty()) return
        out.putIfAbsent(
            displayName,
            CityDistrict(
                name = rawName,
                displayName = displayName,
                adCode = item.adcode.orEmpty(),
                latitude = item.center?.latitude,
                longitude = item.center?.longitude,
                letter = letterOf(displayName),
            ),
        )
    }

    /**
     * Substring matching, so suffixed forms such as 北京市 also match.
     */
    private fun isMunicipalityOrSpecial(name: String) =
        name.contains("北京") ||
            name.contains("上海") ||
            name.contains("天津") ||
            name.contains("重庆") ||
            name.contains("香港") ||
            name.contains("澳门") ||
            name.contains("台湾")

    /** 高德结果优先，本地兜底数据补齐缺失城市。 */
    internal fun mergeWithFallback(context: Context, amapCities: List<CityDistrict>): List<CityDistrict> {
        // An empty AMap list returns the local list alone. Otherwise a later AMap entry with the
        // same displayName overwrites an earlier one, and local entries only fill names AMap
        // lacks, keeping null coordinates.
        if (amapCities.isEmpty()) return loadFallbackCities(context)
        val out = linkedMapOf<String, CityDistrict>()
        amapCities.forEach { out[it.displayName] = it }
        loadFallbackCities(context).forEach { city ->
            out.putIfAbsent(city.displayName, city)
        }
        return out.values.toList()
    }

    private fun looksLikeAmapCache(cities: List<CityDistrict>): Boolean {
        // Used for untagged files: needs 100 or more entries with at least half carrying both
        // coordinates. Integer division rounds down, so 101 entries need 50.
        if (cities.size < 100) return false
        val withCenter = cities.count { it.latitude != null && it.longitude != null }
        return withCenter >= cities.size / 2
    }

    /**
     * False when the flag was never written.
     */
    private fun isAmapCacheReady(context: Context): Boolean =
        cachePrefs(context).getBoolean(PREF_AMAP_READY, false)

    internal fun markAmapReady(context: Context) {
        // apply writes to disk asynchronously, but later reads in this process already see the new
        // value.
        cachePrefs(context).edit().putBoolean(PREF_AMAP_READY, true).apply()
    }

    private fun clearAmapReady(context: Context) {
        cachePrefs(context).edit().putBoolean(PREF_AMAP_READY, false).apply()
    }

    private fun cachePrefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Both cache files live in the app's private filesDir.
     */
    private fun diskCacheFile(context: Context) = context.filesDir.resolve(DISK_CACHE_FILE)

    private fun legacyDiskCacheFile(context: Context) = context.filesDir.resolve(DISK_CACHE_FILE_LEGACY)

    @SuppressLint("NewApi")
    private fun zhToLatin(zh: String): String {
        if (zh.isBlank()) return zh
        val pinyin = runCatching {
            android.icu.text.Transliterator.getInstance("Han-Latin").transliterate(zh)
        }.getOrDefault(zh)
        val normalized = Normalizer.normalize(pinyin, Normalizer.Form.NFD)
        return Pattern.compile("\\p{Mn}+").matcher(normalized).replaceAll("")
    }

    internal fun <T> deliver(callback: (T) -> Unit, value: T) {
        // Runs inline on the main thread and posts otherwise, so a main-thread caller may see the
        // callback before the calling method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback(value)
        } else {
            mainHandler.post { callback(value) }
        }
    }

    /** 城市中心坐标。 */
    data class CityCenter(
        val name: String,
        val latitude: Double,
        val longitude: Double,
    )
}
