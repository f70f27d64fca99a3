/*
 * Invoking it hands all five settings to MediaPicker.openGallery2 with a null crop engine, so
 * selection, styling and compression are handled there and the picked item reaches callback.
 */
package app.location2

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorStyle

class OpenGalleryAction(
    private val activity: FragmentActivity,
    private val callback: (PickedMedia) -> Unit,
    private val onCancel: (() -> Unit)?,
    private val style: PictureSelectorStyle?,
    private val useCompression: Boolean
) : () -> Unit {
    override fun invoke() {
        MediaPicker.openGallery2(activity, callback, onCancel, style, useCompression, null)
    }
}
