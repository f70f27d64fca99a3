/*
 * Starts a call of the given media type once ensureCanCall passes. If the permissions are already
 * held it opens the call screen at once. Otherwise it stores the type in pendingCallType and asks
 * for permission through the fragment's launcher.
 */
package app.chat2

import app.call2.CallMediaType
import app.location2.MediaPermissionHelper

// 检查通过后按通话类型继续：已有权限则直接加载，否则记下类型并申请权限
internal class MediaTypeSwitchJob(
    private val owner: ChatFragment,
    private val mediaType: CallMediaType,
) {
    suspend fun run(): Unit {
        if (!owner.ensureCanCall()) {
            return
        }
        // Only VIDEO counts as needing media, and this choice picks the permission scenario.
        val mediaNeeded = mediaType == CallMediaType.VIDEO
        if (!MediaPermissionHelper.hasPermissions(
                owner.activity,
                MediaPermissionHelper.getCallScenario(mediaNeeded),
            )
        ) {
            owner.pendingCallType = mediaType
            MediaPermissionHelper.requestCallPermission(
                owner.activity, mediaNeeded, owner.requestLauncher, null, 56,
            )
            return
        }
        owner.openCallScreen(mediaType)
    }
}
