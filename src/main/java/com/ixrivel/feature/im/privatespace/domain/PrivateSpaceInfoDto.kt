/*
 * Holds the private-space record as Gson reads it and converts it into PrivateSpaceSettings. The
 * defaults fill in any fields missing from the data: the entry is hidden, notifications are off
 * and the lock duration is zero.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

data class PrivateSpaceInfoDto(
    @SerializedName("spaceId") val spaceId: Long = 0,
    @SerializedName("spaceName") val spaceName: String? = null,
    @SerializedName("spaceRemark") val spaceRemark: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("hideEntry") val hideEntry: Boolean = true,
    @SerializedName("notificationMode") val notificationMode: Int =
        PrivateSpaceMessageNotificationMode.OFF.value,
    @SerializedName("lockDuration") val lockDuration: Int = 0,
    @SerializedName("createTime") val createTime: String? = null
) {
    /**
     * Each text field is trimmed, and a null becomes an empty string. A name that is blank after
     * trimming becomes the fixed default name. An unknown notification code maps to OFF, and
     * lockDuration goes through PrivateSpaceAutoLockMinutes.normalize.
     */
    fun toSettings(): PrivateSpaceSettings = PrivateSpaceSettings(
        spaceName = spaceName?.trim().orEmpty().ifBlank { "我的私密空间" },
        spaceRemark = spaceRemark?.trim().orEmpty(),
        avatarUrl = avatarUrl?.trim().orEmpty(),
        hideEntrance = hideEntry,
        messageNotificationMode = PrivateSpaceMessageNotificationMode.fromValue(notificationMode),
        autoLockMinutes = PrivateSpaceAutoLockMinutes.normalize(lockDuration)
    )
}
