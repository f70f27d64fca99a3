/*
 * Invoking it opens MediaPicker's camera model with the fixed enableCrop flag and no crop engine;
 * MediaSelectCallback passes the resulting Uri to callback, or calls onCancel.
 */
package app.location2

import androidx.fragment.app.FragmentActivity
import android.net.Uri

class OpenCameraAction(
    private val activity: FragmentActivity,
    private val onCancel: (() -> Unit)?,
    private val callback: (Uri) -> Unit
) : () -> Unit {
    private val enableCrop: Boolean = true

    override fun invoke() {
        MediaPicker.createCameraModel(activity, enableCrop, null)
            .forResultActivity(MediaSelectCallback(activity, R.string.chat_extra_camera, callback, onCancel, 0))
    }
}
