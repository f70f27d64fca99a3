/*
 * Handles two actions on the group QR code screen, chosen by kind. Kind 0 starts the activity's QR
 * scanner and ignores its argument. Any other kind saves the given bitmap to a share file and
 * opens the friend picker with the saved path. If saving yields no usable path, a toast reports
 * the failure.
 */
package app.privatespace.group

import android.graphics.Bitmap
import app.location2.ToastHelper
import app.util3.QrShareFiles
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupQrCodeActivity
import app.chat.ChatForwardPickIntents
import com.ixrivel.feature_im.R

class QrCodeActionHandler(
    private val activity: PrivateSpaceGroupQrCodeActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (this.kind) {
            0 -> activity.qrScanCoordinator.launchScanner(activity)
            else -> {
                // A non-null value of another type throws ClassCastException here; a null value
                // goes straight to the failure toast.
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    val path = QrShareFiles.saveQrBitmap(activity, bitmap, "private_group_qrcode")
                    if (!path.isNullOrBlank()) {
                        activity.pickFriendLauncher.launch(
                            ChatForwardPickIntents.createIntent(1, path, activity)
                        )
                        return
                    }
                }
                // Reached when the bitmap is null or the saved path is null or blank; after a
                // successful launch, the return skips it.
                val message = activity.getString(R.string.qr_share_cache_create_failed)
                ToastHelper.show(activity, message)
            }
        }
    }
}
