/*
 * Invoking it opens MediaPicker's camera model with useCompression as its flag and a UCropEngine
 * built from cropWidth and cropHeight, both 1; MediaSelectCallback delivers a PickedMedia to
 * callback or calls onCancel.
 */
package app.location2

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import photo.crop.UCropEngine

class OpenCameraCropAction(
    private val activity: FragmentActivity,
    private val onCancel: (() -> Unit)?,
    private val callback: (PickedMedia) -> Unit,
    private val useCompression: Boolean
) : () -> Unit {
    private val cropWidth: Float = 1f
    private val cropHeight: Float = 1f

    override fun invoke() {
        MediaPicker.createCameraModel(activity, useCompression,
            UCropEngine(cropWidth, cropHeight))
            .forResultActivity(MediaSelectCallback(activity, R.string.chat_extra_camera, callback, onCancel, 2))
    }
}
