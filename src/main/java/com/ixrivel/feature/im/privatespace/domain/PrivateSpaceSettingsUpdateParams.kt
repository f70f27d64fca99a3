/*
 * Describes a partial settings update, where only non-null fields are sent, and the companion
 * factories build single-field updates for common toggles.
 */
package com.ixrivel.feature.im.privatespace.domain

data class PrivateSpaceSettingsUpdateParams(
    val spaceName: String? = null,
    val spaceRemark: String? = null,
    val avatarUrl: String? = null,
    val hideEntry: Int? = null,
    val notificationMode: Int? = null,
    val lockDuration: Int? = null,
) {
    /**
     * Null fields are left out entirely, so unset values are not overwritten, and an all-null
     * instance produces an empty map.
     */
    fun toRequestBody(): Map<String, Any> =
        buildMap {
            spaceName?.let { put("spaceName", it) }
            spaceRemark?.let { put("spaceRemark", it) }
            avatarUrl?.let { put("avatarUrl", it) }
            hideEntry?.let { put("hideEntry", it) }
            notificationMode?.let { put("notificationMode", it) }
            lockDuration?.let { put("lockDuration", it) }
        }

    companion object {
        /**
         * The boolean is encoded as 1 or 0 in hideEntry.
         */
        fun hideEntrance(enabled: Boolean): PrivateSpaceSettingsUpdateParams =
            PrivateSpaceSettingsUpdateParams(hideEntry = if (enabled) 1 else 0)

        fun notificationMode(mode: PrivateSpaceMessageNotificationMode): PrivateSpaceSettingsUpdateParams =
            PrivateSpaceSettingsUpdateParams(notificationMode = mode.value)

        /**
         * Minutes pass through PrivateSpaceAutoLockMinutes.normalize before being sent, so the
         * request carries the normalized value rather than the raw input.
         */
        fun lockDuration(minutes: Int): PrivateSpaceSettingsUpdateParams =
            PrivateSpaceSettingsUpdateParams(lockDuration = PrivateSpaceAutoLockMinutes.normalize(minutes))
    }
}
