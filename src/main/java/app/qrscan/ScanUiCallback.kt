/*
 * Dispatches on caseIndex. Case 0 takes a torch state and updates the flash icon and torchState,
 * case 1 stores camera info, and any other value handles the argument as a user-picked barcode
 * with no delay.
 */
package app.qrscan

import android.view.View
import androidx.camera.core.CameraInfo
import com.google.mlkit.vision.barcode.common.Barcode as ResultBounds

/**
 * Scanner callbacks: torch state, camera info and a barcode result picked by the user.
 */
class ScanUiCallback(
    private val scanner: QrScanController,
    private val caseIndex: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val state = value as Int?
                if (state != 0) {
                    scanner.ivFlashImageView.setImageResource(R.drawable.ic_flash_on)
                    // Only the on state sets visibility; the off branch leaves the current
                    // visibility as it is.
                    scanner.ivFlashImageView.visibility = View.VISIBLE
                } else {
                    scanner.ivFlashImageView.setImageResource(R.drawable.ic_flash_off)
                }
                // A null state passes the non-zero check and shows the flash-on icon, then throws
                // NullPointerException here.
                scanner.torchState = state!!
            }
            1 -> scanner.cameraInfo = value as CameraInfo?
            else -> {
                val bounds = value as ResultBounds
                scanner.handleBarcode(bounds, SCAN_RESULT_DELAY_FAST)
            }
        }
    }

    companion object {
        private const val SCAN_RESULT_DELAY_FAST = 0L
    }
}
