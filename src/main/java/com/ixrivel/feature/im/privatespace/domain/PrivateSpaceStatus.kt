/*
 * Parses a status string from the API into a PrivateSpaceStatus, falling back to UNKNOWN for
 * anything unrecognised.
 */
package com.ixrivel.feature.im.privatespace.domain

/**
 * 私密空间状态，由接口返回值解析。
 */
enum class PrivateSpaceStatus {
    NOT_CREATED,
    LOCKED,
    FROZEN,
    FORCE_RESET,
    BANNED,
    CLOSED,
    NOT_REAL_NAME,
    UNDER_AGE,
    UNKNOWN,
    ;

    companion object {
        fun fromApiValue(value: String?): PrivateSpaceStatus {
            // A null or blank value returns UNKNOWN.
            val t = value?.trim().orEmpty()
            if (t.isEmpty()) return UNKNOWN
            // Matching is case-insensitive after trimming, so " locked " maps to LOCKED, and the
            // listed aliases map to UNDER_AGE.
            val exact = entries.firstOrNull { it.name == t.uppercase() }
            if (exact != null) return exact
            // 未成年状态的其它取值
            return when (t.uppercase()) {
                "MINOR", "UNDERAGE", "UNDER_18", "AGE_LIMIT", "NOT_ADULT" -> UNDER_AGE
                else -> UNKNOWN
            }
        }
    }
}
