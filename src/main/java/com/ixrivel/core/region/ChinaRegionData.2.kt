package com.ixrivel.core.region

/**
 * Returns the first child only if it has children and the same code and non-blank trimmed local
 * name as this node; otherwise null.
 */
fun ChinaRegionNode.directDistrictCity(): ChinaRegionNode? {
    val only =
        children.firstOrNull() ?: return null
    if (only.children.isEmpty()) return null
    if (only.code != code) return null
    val pLocal = name.local?.trim()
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
    val result = ArrayList<String>()
    for (part in parts) {
        // Only adjacent repeats are dropped: "A A B" becomes "A B", but "A B A" stays as is.
        if (result.lastOrNull() != part) {
            result.add(part)
        }
    }
    return result.joinToString(" ")
}
