/*
 * One failed check from an account-cancel pre-check, with an optional code and message.
 */
package com.ixrivel.feature.user.model

data class AccountCancelFailedItem(
    val code: String? = null,
    val message: String? = null
)
