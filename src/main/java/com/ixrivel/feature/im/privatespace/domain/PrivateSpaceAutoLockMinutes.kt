/*
 * Lists the allowed auto-lock durations in minutes, with 0 for immediate and -1 for never, and
 * maps any stored value onto one of them.
 */
package com.ixrivel.feature.im.privatespace.domain

object PrivateSpaceAutoLockMinutes {
    const val IMMEDIATE: Int = 0
    const val ONE: Int = 1
    const val FIVE: Int = 5
    const val THIRTY: Int = 30
    const val NEVER: Int = -1
    const val DEFAULT: Int = IMMEDIATE

    val OPTIONS: List<Int> = listOf(IMMEDIATE, ONE, FIVE, THIRTY, NEVER)

    fun normalize(stored: Int): Int =
        when (stored) {
            IMMEDIATE,
            ONE,
            FIVE,
            THIRTY,
            NEVER -> stored
            // Values outside OPTIONS are mapped to a current option.
            15 -> FIVE
            60 -> THIRTY
            else -> DEFAULT
        }
}
