/*
 * Holds one group member change record as Gson reads it, with user ids parsed through
 * FlexibleLongAdapter and inviter and operator ids also accepted under alternate keys. The helpers
 * turn nullable text into trimmed strings for display and choose which extra user id goes with the
 * record.
 */
package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ixrivel.service.im.remote.dto.FlexibleLongAdapter

data class SocialGroupMemberChangeRecordData(
    val id: Long = 0,
    @JsonAdapter(FlexibleLongAdapter::class)
    val userId: Long = 0,
    val eventType: Int = 0,
    val nickname: String? = null,
    val avatar: String? = null,
    val eventTime: String? = null,
    @JsonAdapter(FlexibleLongAdapter::class)
    @SerializedName(value = "inviterUserId", alternate = ["inviterId", "inviteUserId"])
    val inviterUserId: Long = 0,
    val inviterNickname: String? = null,
    @JsonAdapter(FlexibleLongAdapter::class)
    @SerializedName(value = "operatorUserId", alternate = ["operatorId", "operateUserId"])
    val operatorUserId: Long = 0,
    val operatorNickname: String? = null,
    val displayText: String? = null
) {
    /**
     * Inviter wins when both nicknames are non-blank; the chosen id is returned even if it is 0.
     */
    fun extraUserId(): Long = when {
        inviterOrNull() != null -> inviterUserId
        operatorOrNull() != null -> operatorUserId
        else -> 0L
    }

    fun displayNickname(): String = nickname?.trim().orEmpty()

    fun displayEventTime(): String = eventTime?.trim().orEmpty()

    fun displayActionText(): String = displayText?.trim().orEmpty()

    /**
     * A missing or whitespace-only nickname gives null, so "  " becomes null and " Ann " becomes
     * "Ann".
     */
    fun inviterOrNull(): String? = inviterNickname?.trim()?.takeIf { it.isNotEmpty() }

    fun operatorOrNull(): String? = operatorNickname?.trim()?.takeIf { it.isNotEmpty() }

    companion object {
        const val EVENT_JOIN = 1
        const val EVENT_QUIT = 2
        const val EVENT_KICKED = 3

        /**
         * Filters reuse event codes, so neither equals EVENT_KICKED (3).
         */
        const val FILTER_JOIN = EVENT_JOIN
        const val FILTER_LEAVE = EVENT_QUIT
    }
}
