/*
 * Holds one process-wide copy of the China province, city and district tree and offers lookups
 * into it. The tree is either loaded from a JSON file in the app's files directory or built from
 * an API region tree. Reads go provinces → loadRegionTree → readDiskCache → parseAddressDocument →
 * normalizeForLinkage. refreshFromApi normalizes a mapped tree, writes the same JSON shape to disk
 * and replaces the memory copy. cachedRegions and cachedCountryName are the shared state, and
 * normalization gives every province a city level and a district level so the find functions can
 * return indices into all three.
 */
package com.ixrivel.core.region

import android.content.Context
import android.icu.text.Transliterator
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.model.UserRegionNodeDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/** 中国省市区行政区划缓存。 */
object ChinaRegionData {

    /**
     * Current cache file in filesDir; buildCacheDocument writes, and parseAddressDocument reads,
     * the shape {"data": {country fields, "children": [...]}}.
     */
    private const val CACHE_REGION_TREE = "china_region_tree_cache.json"
    /**
     * Older cache file name; it is never read, only deleted on every load and by
     * invalidateDiskCache.
     */
    private const val LEGACY_CACHE_REGION_TREE = "china_region_tree_zh.json"

    /**
     * Guards the replacement of both cached fields so that loads, refreshes and invalidations do
     * not interleave.
     */
    private val cacheLock = Any()

    /**
     * Volatile so the unlocked fast-path read in provinces sees a list published by another
     * thread. Null means not loaded; an empty list is cached too, so a failed disk read is not
     * retried until an invalidate.
     */
    @Volatile
    private var cachedRegions: List<ChinaRegionNode>? = null

    /**
     * Country label from the last parsed or refreshed document, or null when it had no name.
     */
    @Volatile
    private var cachedCountryName: String? = null
    /**
     * Memo for toEnglishCached keyed by the Chinese text; entries are never evicted, even by the
     * invalidate functions.
     */
    private val englishNameCache = ConcurrentHashMap<String, String>()

    /**
     * Double-checked lazy load: once a list exists the volatile read returns without locking, and
     * the second check inside the lock keeps two threads from both reading the file. The first
     * call does file IO on the calling thread.
     */
    fun provinces(context: Context): List<ChinaRegionNode> {
        cachedRegions?.let { return it }
        return synchronized(cacheLock) {
            cachedRegions ?: loadRegionTree(context).also { cachedRegions = it }
        }
    }

    fun countryName(context: Context): String? {
        // Called only so that loading runs, since parsing the file is what sets cachedCountryName.
        provinces(context)
        return cachedCountryName
    }

    /**
     * Clears memory and deletes both files, so later provinces calls return an empty list until
     * refreshFromApi writes a new file.
     */
    fun invalidateDiskCache(context: Context) {
        synchronized(cacheLock) {
            cachedRegions = null
            cachedCountryName = null
            cacheFile(context).delete()
            File(context.filesDir, LEGACY_CACHE_REGION_TREE).delete()
        }
    }

    /**
     * Leaves the file in place; the next provinces call rereads and reparses it.
     */
    fun invalidateMemoryCache() {
        synchronized(cacheLock) {
            cachedRegions = null
            cachedCountryName = null
        }
    }

    /**
     * True only when every province has at least one city and every city has at least one
     * district; an empty list is never ready. A province with no cities passes through
     * normalization unchanged and makes this false.
     */
    fun isLinkageReady(regions: List<ChinaRegionNode>): Boolean {
        if (regions.isEmpty()) return false
        return regions.all { province ->
            province.children.isNotEmpty() &&
                province.children.all { city -> city.children.isNotEmpty() }
        }
    }

    /**
     * 用户地址接口返回的 [UserRegionNodeDto] 树 → [provinces]，并写入磁盘/内存缓存。
     *
     * @return 归一化后的省列表；转换结果为空时返回空列表（不写缓存、不覆盖内存）。
     */
    suspend fun refreshFromApi(context: Context, apiRoot: UserRegionNodeDto): List<ChinaRegionNode> =
        withContext(Dispatchers.IO) {
            val tree = UserRegionMapper.toRegionTree(apiRoot)
            val provinces = normalizeForLinkage(tree.provinces)
            // Returns before any write, leaving both the file and the memory copy as they were.
            if (provinces.isEmpty()) return@withContext emptyList()

            // The file's country name falls back to the trimmed root name, then to a fixed
            // default; the in-memory name set below has no default and can stay null.
            val countryName = tree.countryName
                ?: apiRoot.name.trim().ifBlank { "中国" }
            val countryAdcode = apiRoot.adcode.trim().ifBlank { "100000" }
            val document = buildCacheDocument(countryName, countryAdcode, provinces)

            // The file is written before the lock is taken; if writing throws, memory is not
            // updated.
            cacheFile(context).writeText(document.toString())
            synchronized(cacheLock) {
                cachedCountryName = tree.countryName ?: apiRoot.name.trim().takeIf { it.isNotEmpty() }
                cachedRegions = provinces
            }
            provinces
        }

    private fun cacheFile(context: Context) =
        File(context.filesDir, CACHE_REGION_TREE)

    /**
     * A missing or zero-length file gives an empty list. A file that fails to parse or yields no
     * provinces is deleted, ignoring delete failures, and an empty list is returned.
     */
    private fun readDiskCache(context: Context): List<ChinaRegionNode> {
        val file = cacheFile(context)
        if (!file.exists() || file.length() <= 0L) return emptyList()
        return runCatching { parseAddressDocument(file.readText()) }
            .getOrElse { emptyList() }
            .takeIf { it.isNotEmpty() }
            ?: run {
                runCatching { file.delete() }
                emptyList()
            }
    }

    /**
     * Deletes the legacy file on every load, ignoring failure, then reads only the current cache
     * file.
     */
    private fun loadRegionTree(context: Context): List<ChinaRegionNode> {
        runCatching { java.io.File(context.filesDir, LEGACY_CACHE_REGION_TREE).delete() }
        return readDiskCache(context)
    }

    /**
     * Produces {"data": {"adcode", "name", "level": "country", "children"}}, the shape
     * parseAddressDocument reads back.
     */
    private fun buildCacheDocument(
        countryName: String,
        countryAdcode: String,
        provinces: List<ChinaRegionNode>,
    ): JSONObject {
        val children = JSONArray()
        provinces.forEach { children.put(nodeToJson(it)) }
        return JSONObject().put(
            "data",
            JSONObject()
                .put("adcode", countryAdcode)
                .put("name", countryName)
                .put("level", "country")
                .put("children", children),
        )
    }

    /**
     * Stores only the code, as "adcode", and the trimmed local name. Childless nodes get no
     * "children" key, which parseNode reads back as an empty list.
     */
    private fun nodeToJson(node: ChinaRegionNode): JSONObject {
        val obj = JSONObject()
            .put("adcode", node.code)
            .put("name", node.name.local?.trim().orEmpty())
        if (node.children.isNotEmpty()) {
            val children = JSONArray()
            node.children.forEach { children.put(nodeToJson(it)) }
            obj.put("children", children)
        }
        return obj
    }

    /** 直辖市、特别行政区：把本级当城市展示。 */
    private fun normalizeForLinkage(provinces: List<ChinaRegionNode>): List<ChinaRegionNode> =
        provinces.map { province ->
            if (isDirectDistrictProvince(province)) {
                // Provinces whose children are all leaves or self copies are wrapped into a single
                // city; parseAddressDocument runs this pass again on trees read from disk.
                wrapDirectDistrictProvince(province)
            } else {
                // Example: a city C with no districts gets one district with C's own code and
                // name.
                province.copy(children = province.children.map { ensureCityHasDistrict(it) })
            }
        }

    /**
     * Direct when no child has real sub-children, each child being a leaf or a synthetic self.
     * Children [A, B], both leaves, give true; a child C holding districts D1 and D2 gives false;
     * no children gives false.
     */
    private fun isDirectDistrictProvince(province: ChinaRegionNode): Boolean {
        if (province.children.isEmpty()) return false
        return province.children.none { it.children.isNotEmpty() && !isSyntheticSelf(it) }
    }

    /**
     * Checks only the first child: it must be a leaf with the same code and the same non-blank
     * trimmed local name, the shape ensureCityHasDistrict produces.
     */
    private fun isSyntheticSelf(node: ChinaRegionNode): Boolean {
        val onlyChild = node.children.firstOrNull() ?: return false
        if (onlyChild.children.isNotEmpty()) return false
        if (onlyChild.code != node.code) return false
        val parentName = node.name.local?.trim().orEmpty()
        val childName = onlyChild.name.local?.trim().orEmpty()
        return parentName.isNotEmpty() && parentName == childName
    }

    /**
     * Every child loses its children and becomes a district under one new city that carries the
     * province's own code and name. Example: province P with cities [a→[a], b] becomes P → city P
     * → [a, b].
     */
    private fun wrapDirectDistrictProvince(province: ChinaRegionNode): ChinaRegionNode {
        val cityChildren = province.children.map { city ->
            val selfDistrict = if (isSyntheticSelf(city)) {
                city.copy(children = emptyList())
            } else {
                city.copy(children = emptyList())
            }
            selfDistrict
        }
        // Giving the new city the province's code and name is the shape directDistrictCity later
        // detects.
        return province.copy(
            children = listOf(
                ChinaRegionNode(
                    code = province.code,
                    name = province.name,
                    children = cityChildren,
                ),
            ),
        )
    }

    private fun ensureCityHasDistrict(city: ChinaRegionNode): ChinaRegionNode =
        if (city.children.isNotEmpty()) {
            city
        } else {
            city.copy(children = listOf(ChinaRegionNode(code = city.code, name = city.name)))
        }

    /**
     * Compares the trimmed code with district-level codes only and returns the first hit in tree
     * order; inputs shorter than six characters return null without searching. A province or city
     * code matches only through a self district added by normalizeForLinkage.
     */
    fun findByAdCode(
        regions: List<ChinaRegionNode>,
        adCode: String?,
    ): ChinaRegionSelection? {
        val target = adCode?.trim().orEmpty()
        if (target.length < 6) return null
        regions.forEachIndexed { pi, province ->
            province.children.forEachIndexed { ci, city ->
                city.children.forEachIndexed { di, district ->
                    if (district.code == target) {
                        return ChinaRegionSelection(
                            provinceIndex = pi,
                            cityIndex = ci,
                            districtIndex = di,
                            province = province,
                            city = city,
                            district = district,
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Exact comparison against displayName() at each level after trimming; all three labels must
     * be non-blank, and the first province with an equal name is the only one tried.
     */
    fun findByNames(
        regions: List<ChinaRegionNode>,
        provinceName: String?,
        cityName: String?,
        districtName: String?,
    ): ChinaRegionSelection? {
        val prov = provinceName?.trim().orEmpty()
        val city = cityName?.trim().orEmpty()
        val district = districtName?.trim().orEmpty()
        if (prov.isEmpty() || city.isEmpty() || district.isEmpty()) return null
        val provincePos = regions.indexOfFirst { it.displayName() == prov }
        if (provincePos < 0) return null
        return resolveSelection(provincePos, regions[provincePos], city, district) { node, label ->
            node.displayName() == label
        }
    }

    /**
     * Same flow as findByNames, but names are compared with the looser localNameMatches.
     */
    fun findByLocalNames(
        regions: List<ChinaRegionNode>,
        provinceName: String?,
        cityName: String?,
        districtName: String?,
    ): ChinaRegionSelection? {
        val prov = provinceName?.trim().orEmpty()
        val city = cityName?.trim().orEmpty()
        val district = districtName?.trim().orEmpty()
        if (prov.isEmpty() || city.isEmpty() || district.isEmpty()) return null
        val provincePos = regions.indexOfFirst { localNameMatches(it, prov) }
        if (provincePos < 0) return null
        return resolveSelection(
            provinceIndex = provincePos,
            province = regions[provincePos],
            cityLabel = city,
            districtLabel = district,
            nameMatches = ::localNameMatches,
        )
    }

    /**
     * Tries the normal layout first: the first city matching cityLabel, then a district in it. If
     * either misses, it falls back to a province whose first child is its own self city.
     */
    private fun resolveSelection(
        provinceIndex: Int,
        province: ChinaRegionNode,
        cityLabel: String,
        districtLabel: String,
        nameMatches: (ChinaRegionNode, String) -> Boolean,
    ): ChinaRegionSelection? {
        val cityPos = province.children.indexOfFirst { nameMatches(it, cityLabel) }
        if (cityPos >= 0) {
            val city = province.children[cityPos]
            val districtPos = city.children.indexOfFirst { nameMatches(it, districtLabel) }
            if (districtPos >= 0) {
                return ChinaRegionSelection(
                    provinceIndex = provinceIndex,
                    cityIndex = cityPos,
                    districtIndex = districtPos,
                    province = province,
                    city = city,
                    district = city.children[districtPos],
                )
            }
        }
        // In the fallback, either the self city's name or the district's own name is accepted in
        // the city slot. With province P, self city P and district D, the labels (P, P, D) and (P,
        // D, D) both resolve to city P and district D.
        val direct = directDistrictCity(province) ?: return null
        val directDistrictPos = direct.children.indexOfFirst { nameMatches(it, districtLabel) }
        if (directDistrictPos < 0) return null
        val districtCity = direct.children[directDistrictPos]
        if (!nameMatches(direct, cityLabel) && !nameMatches(districtCity, cityLabel)) return null
        // directDistrictCity returns the first child, so indexOf finds it at 0.
        val cityIndex = province.children.indexOf(direct).takeIf { it >= 0 } ?: 0
        return ChinaRegionSelection(
            provinceIndex = provinceIndex,
            cityIndex = cityIndex,
            districtIndex = directDistrictPos,
            province = province,
            city = direct,
            district = districtCity,
        )
    }

    /**
     * An exact trimmed match wins first. Otherwise the names must be equal after suffix stripping,
     * or one must contain the other, so a short label can match the first of several names that
     * contain it. A blank local name never matches.
     */
    private fun localNameMatches(node: ChinaRegionNode, label: String): Boolean {
        val local = node.name.local?.trim().orEmpty()
        if (local.isEmpty()) return false
        if (local == label) return true
        val normal = normalizeRegionLabel(local)
        val input = normalizeRegionLabel(label)
        return normal.isNotEmpty() && input.isNotEmpty() &&
            (normal == input || local.contains(label) || label.contains(local))
    }

    /**
     * Each suffix is tried once, in list order, and removed only if the text is longer than the
     * suffix, so several suffixes can come off in turn. "北京市" becomes "北京", while "市" alone is
     * kept.
     */
    private fun normalizeRegionLabel(raw: String): String {
        var text = raw.trim()
        listOf("特别行政区", "自治区", "自治州", "地区", "盟", "省", "市", "区", "县", "旗")
            .forEach { suffix ->
                if (text.length > suffix.length && text.endsWith(suffix)) {
                    text = text.removeSuffix(suffix)
                }
            }
        return text
    }

    internal fun toEnglishCached(zh: String): String =
        englishNameCache.getOrPut(zh) { zhToEnglishName(zh) }

    /** 转写为拉丁字母，去掉音调与符号，每个词首字母大写。 */
    private fun zhToEnglishName(zh: String): String {
        if (zh.isBlank()) return zh
        // ICU Han-Latin gives pinyin with tone marks, for example "北京" → "běi jīng"; if the
        // transliteration throws, the input is used as is.
        val latin = runCatching { Transliterator.getInstance("Han-Latin").transliterate(zh) }.getOrDefault(zh)
        // NFD splits the tone marks into combining marks that \p{Mn} removes. Anything other than
        // ASCII letters, digits, whitespace and hyphens becomes a space, and whitespace runs
        // collapse.
        val ascii = Normalizer.normalize(latin, Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
            .replace(Regex("[^A-Za-z0-9\\s-]"), " ")
            .replace(Regex("\\s+"), " ")
            .trim()
        // When nothing usable remains, the original Chinese text is returned.
        if (ascii.isBlank()) return zh
        // Each space-separated token is lowercased and its first character titlecased, so "bei
        // jing" becomes "Bei Jing". A hyphenated token capitalizes only its first part.
        return ascii.split(" ").joinToString(" ") { token ->
            token.lowercase(Locale.US).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
            }
        }
    }

    /**
     * A missing "data" or "children" gives an empty list, which readDiskCache treats as a bad
     * file. cachedCountryName is set here as a side effect, outside the lock and before the
     * children check.
     */
    private fun parseAddressDocument(text: String): List<ChinaRegionNode> {
        val data = JSONObject(text).optJSONObject("data") ?: return emptyList()
        cachedCountryName = data.optString("name").trim().takeIf { it.isNotEmpty() }
        val children = data.optJSONArray("children") ?: return emptyList()
        return normalizeForLinkage(parseRegionArray(children))
    }

    /**
     * Entries that are not objects are skipped, so result indices can differ from the JSON
     * array's.
     */
    private fun parseRegionArray(array: JSONArray): List<ChinaRegionNode> =
        buildList(array.length()) {
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index) ?: continue
                add(parseNode(item))
            }
        }

    /**
     * The code comes from "adcode", falling back to "code", and is empty when both are absent. The
     * local name comes from "name", and the second LocalizedText value is always empty.
     */
    private fun parseNode(node: JSONObject): ChinaRegionNode {
        val childArray = node.optJSONArray("children")
        val children = if (childArray == null) {
            emptyList()
        } else {
            parseRegionArray(childArray)
        }
        return ChinaRegionNode(
            code = node.optString("adcode").ifBlank { node.optString("code") },
            name = LocalizedText(node.optString("name"), ""),
            children = children,
        )
    }
}

/**
 * Finds the wrapped shape: the first child has children, shares the node's code and has the same
 * non-blank trimmed local name. Unlike isSyntheticSelf, this needs the child to have children.
 */
fun directDistrictCity(node: ChinaRegionNode): ChinaRegionNode? {
    val only =
        node.children.firstOrNull() ?: return null
    if (only.children.isEmpty()) return null
    if (only.code != node.code) return null
    val pLocal = node.name.local?.trim()
        .orEmpty()
    val cLocal = only.name.local?.trim()
        .orEmpty()
    if (pLocal.isEmpty() || pLocal != cLocal) return null
    return only
}

/** 去除首尾空白、丢弃空项并合并相邻重复项后，以空格拼接省市区文案 */
fun formatRegionDisplay(
    province: String,
    city: String,
    district: String
): String {
    val parts = listOf(
        province,
        city,
        district
    )
        .map { it.trim() }
        .filter { it.isNotEmpty() }
    // Only neighbouring duplicates are dropped: ("北京", "北京", "朝阳") gives "北京 朝阳", while (a, b, a)
    // keeps all three.
    val result = ArrayList<String>()
    for (part in parts) {
        if (result.lastOrNull() != part) {
            result.add(part)
        }
    }
    return result.joinToString(" ")
}
