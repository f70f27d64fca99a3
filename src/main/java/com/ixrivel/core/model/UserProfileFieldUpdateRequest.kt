/*
 * Pairs a profile field key with an untyped, nullable new value.
 */
package com.ixrivel.core.model

data class UserProfileFieldUpdateRequest(
    val field: String,
    val value: Any?,
)
