/*
 * Builds HotSearchData by hand so that each field can be parsed its own way. Histories go through
 * FlexibleStringListDeserializer.parse, while hotItems is handed back to Gson's context as a
 * List<HotItem>.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * JSON 对象中的 histories 交由 FlexibleStringListDeserializer 解析为字符串列表，hotItems 解析为 HotItem 列表；
 * 非对象的 JSON（如空数组 []）返回空数据。
 */
class HotSearchDataDeserializer : JsonDeserializer<HotSearchData> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HotSearchData {
        if (!json.isJsonObject) {
            return HotSearchData()
        }
        val obj = json.asJsonObject
        val histories = FlexibleStringListDeserializer.parse(obj.get("histories"))
        // If the hotItems key is missing, the parsed histories are kept and hotItems stays at its
        // empty default.
        val hotItemsElement = obj.get("hotItems") ?: return HotSearchData(histories = histories)
        val listType = object : TypeToken<List<HotItem>>() {}.type
        // The TypeToken keeps the List element type available at runtime, and a null result
        // becomes an empty list.
        val hotItems: List<HotItem> = context.deserialize(hotItemsElement, listType) ?: emptyList()
        return HotSearchData(histories = histories, hotItems = hotItems)
    }
}
