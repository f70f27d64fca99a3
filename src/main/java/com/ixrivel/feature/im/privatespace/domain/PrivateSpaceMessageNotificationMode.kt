/*
 * Maps the stored notification-mode integer to an enum value.
 */
package com.ixrivel.feature.im.privatespace.domain

enum class PrivateSpaceMessageNotificationMode(val value: Int) {
    OFF(0),
    MASKED(1);

    companion object {
        /**
         * Any value other than 0 or 1 falls back to OFF, so an unknown code never throws.
         */
        fun fromValue(value: Int): PrivateSpaceMessageNotificationMode =
            entries.firstOrNull { it.value == value } ?: OFF
    }
}
