/*
 * Describes a scanned QR code as parsed by Gson, which accepts several key spellings for each
 * field; every type check compares against the trimmed, lowercased type string.
 */
package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.SerializedName

data class ImQrScanInfoResult(
    @SerializedName(value = "type", alternate = ["qrType", "codeType"])
    val type: String? = null,
    @SerializedName(value = "targetId", alternate = ["target_id", "id"])
    val targetId: Long = 0,
    @SerializedName(value = "groupName", alternate = ["group_name", "name"])
    val groupName: String? = null,
    @SerializedName(value = "groupAvatar", alternate = ["group_avatar", "avatar"])
    val groupAvatar: String? = null,
    @SerializedName(value = "currentMemberCount", alternate = ["memberCount", "member_count", "current_member_count"])
    val currentMemberCount: Int = 0
) {
    /**
     * For example, " Group " becomes "group", so isGroup() returns true, while a null type becomes
     * an empty string.
     */
    fun normalizedType(): String = type?.trim()?.lowercase().orEmpty()

    fun isFriend(): Boolean = normalizedType() == TYPE_FRIEND

    fun isGroup(): Boolean = normalizedType() == TYPE_GROUP

    /**
     * A null or blank type counts as invalid, as does "invalid" in any letter case.
     */
    fun isInvalid(): Boolean = normalizedType() == TYPE_INVALID || normalizedType().isEmpty()

    companion object {
        const val TYPE_FRIEND = "friend"
        const val TYPE_GROUP = "group"
        const val TYPE_INVALID = "invalid"
    }
}
