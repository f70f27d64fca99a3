/*
 * Checks a PIN against fixed rules and returns null when it is acceptable, or else the first issue
 * found. The checks run in a set order: format, then repeated digits, then runs of digits.
 */
package com.ixrivel.feature.im.privatespace.domain

object PrivateSpacePinValidator {
    private const val PIN_LENGTH = 6

    enum class Issue {
        REPEATED_DIGIT,
        WEAK,
    }

    fun validate(pin: String): Issue? {
        if (pin.length != PIN_LENGTH || pin.any { !it.isDigit() }) {
            return Issue.WEAK
        }
        // This runs after the format check, so "111111" reports REPEATED_DIGIT, not WEAK.
        if (pin.all { it == pin.first() }) {
            return Issue.REPEATED_DIGIT
        }
        if (isMonotonicSequence(pin)) {
            return Issue.WEAK
        }
        return null
    }

    private fun isMonotonicSequence(pin: String): Boolean {
        val digits: List<Int> = pin.map {
            Character.digit(it, 10).takeIf { v -> v >= 0 }
                ?: throw IllegalArgumentException("Char $it is not a decimal digit")
        }
        // Each neighbouring pair must differ by exactly one, so "123456" and "654321" are WEAK but
        // "135791" is not.
        val ascending = digits.zipWithNext().all { (a, b) -> b - a == 1 }
        val descending = digits.zipWithNext().all { (a, b) -> a - b == 1 }
        return ascending || descending
    }
}
