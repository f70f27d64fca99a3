/*
 * Gender codes with two checks that treat UNKNOWN differently.
 */
package com.ixrivel.core.model

object UserGender {
    const val UNKNOWN = 0
    const val MALE = 1
    const val FEMALE = 2

    fun isKnown(gender: Int): Boolean =
        when (gender) {
            MALE, FEMALE -> true
            else -> false
        }

    /**
     * Codes outside 0 to 2, such as 5, become null.
     */
    fun apiValue(gender: Int): Int? = gender.takeIf { it == UNKNOWN || it == MALE || it == FEMALE }
}
