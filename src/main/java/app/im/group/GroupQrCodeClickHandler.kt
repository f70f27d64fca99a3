/*
 * Handles two actions on the group QR code screen by case: 0 starts the QR scanner, any other
 * value saves the given bitmap as a file and opens the forward picker with its path.
 */
package app.im.group

import android.graphics.Bitmap
import app.chat.ChatForwardPickIntents
import app.location2.ToastHelper
import app.util3.QrShareFiles
import com.ixrivel.feature.im.publicspace.group.GroupQrCodeActivity

class GroupQrCodeClickHandler(
    private val case: Int,
    private val activity: GroupQrCodeActivity
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (case) {
            0 -> {
                activity.qrScanCoordinator.launchScanner(activity)
            }
            else -> {
                // A null bitmap, and below it a null or blank saved path, both show the same
                // string resource as a toast and return before any picker launch.
                val bitmap = argument as Bitmap?
                if (bitmap == null) {
                    ToastHelper.showMessage(activity, activity.getString(2131952814))
                    return
                }

                val savedPath = QrShareFiles.saveQrBitmap(activity, bitmap, "group_qrcode")
                if (savedPath.isNullOrBlank()) {
                    ToastHelper.showMessage(activity, activity.getString(2131952814))
                    return
                }

                activity.pickFriendLauncher.launch(
                    ChatForwardPickIntents.createIntent(0, savedPath, activity)
                )
            }
        }
    }
}
