/*
 * Holds a located point with optional place parts that default to empty, and derives a short
 * display name and a full address line from them.
 */
package com.ixrivel.core.map

import com.ixrivel.service.im.data.dao.DaoUtils

data class LocationResult(
    val latitude: Double,
    val longitude: Double,
    val address: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val township: String = "",
    val street: String = "",
    val aoiName: String = "",
    val poiName: String = ""
) {
    /**
     * Tries poiName, then aoiName, then address, skipping each one that is blank; only when all
     * three are blank are city and district combined.
     */
    val displayName: String
        get() = poiName.ifBlank { aoiName }.ifBlank { address }.ifBlank { DaoUtils.concat(city, district) }

    /**
     * Trims each part and skips it if empty or already contained in the text so far; a part that
     * starts with the whole current text replaces it. Example: "A", "AB", "B" gives "A", then "AB"
     * by replacement, then stays "AB".
     */
    private fun joinAddressParts(vararg parts: String): String {
        val merged = StringBuilder()
        for (part in parts) {
            val trimmed = part.trim()
            if (trimmed.isEmpty()) continue
            val current = merged.toString()
            when {
                current.isEmpty() -> merged.append(trimmed)
                current.contains(trimmed) -> continue
                trimmed.startsWith(current) -> {
                    merged.setLength(0)
                    merged.append(trimmed)
                }
                else -> merged.append(trimmed)
            }
        }
        return merged.toString()
    }

    /**
     * A non-blank address wins outright; otherwise the parts are merged from province down to
     * poiName.
     */
    fun toDisplayLine(): String {
        val line = address.trim()
        if (line.isNotEmpty()) return line
        return joinAddressParts(province, city, district, township, street, aoiName, poiName)
    }
}
