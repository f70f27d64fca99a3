/*
 * Turns a region DTO tree into either a JSON array or a UserRegionTree of ChinaRegionNode, and
 * builds those DTOs from Gson elements. Both outputs first choose the province list with
 * extractProvinceDtos and then convert each node recursively. parseNode and parseChildren recurse
 * through nested children arrays and drop entries they cannot read.
 */
package com.ixrivel.core.region

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.model.UserRegionNodeDto
import org.json.JSONArray
import org.json.JSONObject

/**
 * 将嵌套的地区 DTO 结构转为 [JSONArray] 或 [UserRegionTree]，并提供从 JSON 解析 DTO 的方法。
 */
object UserRegionMapper {

    private fun dtoToAssetJson(dto: UserRegionNodeDto): JSONObject {
        val o = JSONObject()
        // An empty adcode falls back to the trimmed name, so {adcode:"", name:"Beijing"} gets the
        // code "Beijing".
        val code = dto.adcode.trim().ifEmpty { dto.name.trim() }
        o.put("code", code)
        o.put("name", dto.name.trim())
        // Leaves get no children key at all, rather than an empty array.
        if (dto.children.isNotEmpty()) {
            val arr = JSONArray()
            for (ch in dto.children) {
                arr.put(dtoToAssetJson(ch))
            }
            o.put("children", arr)
        }
        return o
    }

    /**
     * 根节点有子节点且非省级时，其 children 即为省级；否则根节点整体作为一条省数据（名称与编码均为空时返回空列表）。
     */
    private fun extractProvinceDtos(root: UserRegionNodeDto): List<UserRegionNodeDto> {
        // The level check ignores case, so a root with level "Province" is kept as a single
        // province even when it has children.
        return if (root.children.isNotEmpty() && !root.level.equals("province", ignoreCase = true)) {
            root.children
        } else {
            if (root.name.isBlank() && root.adcode.isBlank()) return emptyList()
            listOf(root)
        }
    }

    fun toAssetJsonArray(apiRoot: UserRegionNodeDto): JSONArray {
        val array = JSONArray()
        for (dto in extractProvinceDtos(apiRoot)) {
            array.put(dtoToAssetJson(dto))
        }
        return array
    }

    fun toChinaRegionNode(dto: UserRegionNodeDto): ChinaRegionNode {
        val code = dto.adcode.trim().ifEmpty { dto.name.trim() }
        return ChinaRegionNode(
            code = code,
            name = LocalizedText(local = dto.name.trim(), en = ""),
            children = dto.children.map { toChinaRegionNode(it) }
        )
    }

    fun toRegionTree(root: UserRegionNodeDto): UserRegionTree {
        val provinces = extractProvinceDtos(root).map { toChinaRegionNode(it) }
        // A blank root name becomes null rather than an empty string.
        val countryName = root.name.trim().takeIf { it.isNotEmpty() }
        return UserRegionTree(countryName = countryName, provinces = provinces)
    }

    private fun JsonObject.stringField(key: String): String? {
        val e = get(key) ?: return null
        // A missing key and a JSON null both yield null, and a number primitive is read as its
        // string form.
        if (e.isJsonNull) return null
        return e.asString?.trim()
    }

    private fun parseChildren(element: JsonElement?): List<UserRegionNodeDto> {
        if (element == null || element.isJsonNull || !element.isJsonArray) return emptyList()
        // A non-array value gives no children, and mapNotNull skips elements that parseNode
        // rejects instead of failing the whole list.
        return element.asJsonArray.mapNotNull { el -> parseNode(el) }
    }

    /**
     * 解析单节点：支持字符串叶子（如「北京」）或带 adcode/name/children 的对象。
     */
    fun parseNode(element: JsonElement?): UserRegionNodeDto? {
        if (element == null || element.isJsonNull) return null
        if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
            val t = element.asString.trim()
            // A bare string leaf becomes a DTO with only its name set, and a blank string is
            // dropped.
            return if (t.isEmpty()) null else UserRegionNodeDto(name = t)
        }
        if (!element.isJsonObject) return null
        val o = element.asJsonObject
        // adcode wins over code unless it is blank, so {"adcode":" ","code":"110000"} yields
        // 110000.
        val adcode = o.stringField("adcode").orEmpty().ifBlank { o.stringField("code").orEmpty() }
        val name = (o.stringField("name") ?: "").trim()
        val level = (o.stringField("level") ?: "").trim()
        val children = parseChildren(o.get("children"))
        return UserRegionNodeDto(
            adcode = adcode,
            name = name,
            level = level,
            children = children
        )
    }
}
