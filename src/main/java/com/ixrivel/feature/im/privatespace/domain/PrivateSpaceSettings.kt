/*
 * Holds the private space's display and behaviour settings, with defaults of a hidden entrance,
 * notifications OFF and autoLockMinutes 0 for absent values.
 */
package com.ixrivel.feature.im.privatespace.domain

data class PrivateSpaceSettings(
    val spaceName: String = DEFAULT_SPACE_NAME,
    val spaceRemark: String = "",
    val avatarUrl: String = "",
    val hideEntrance: Boolean = true,
    val messageNotificationMode: PrivateSpaceMessageNotificationMode = PrivateSpaceMessageNotificationMode.OFF,
    val autoLockMinutes: Int = 0,
) {
    companion object {
        const val DEFAULT_SPACE_NAME: String = "我的私密空间"
    }
}
