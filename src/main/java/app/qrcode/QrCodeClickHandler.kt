/*
 * Handles two click actions on the user's QR code page, chosen by mode. Mode 0 opens the scanner;
 * any other mode saves the given bitmap to the cache and opens friend picking to forward that
 * image, showing a toast when the bitmap is null or saving yields no path.
 */
package app.qrcode

import android.graphics.Bitmap
import app.chat.ChatForwardPickIntents
import app.location2.ToastHelper
import app.util3.QrCodeFileSaver
import com.ixrivel.feature.user.ui.qrcode.UserMyQrCodeActivity

class QrCodeClickHandler(
    private val activity: UserMyQrCodeActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                activity.qrScanCoordinator.launchScanner(activity)
            }
            else -> {
                val bitmap = it as Bitmap?
                if (bitmap != null) {
                    val tempShareImagePath = QrCodeFileSaver.saveToCache(activity, bitmap)
                    if (!tempShareImagePath.isNullOrBlank()) {
                        activity.pickFriendLauncher.launch(ChatForwardPickIntents.createIntent(0, tempShareImagePath,
                            activity))
                        return
                    }
                }
                ToastHelper.showMessage(activity, activity.getString(2131955622))
            }
        }
    }
}
