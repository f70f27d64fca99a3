/*
 * Invoking it calls MediaPicker.openGallery2 with the same arguments as OpenGalleryAction does.
 * The only difference is a UCropEngine built from cropWidth and cropHeight, both 1, instead of
 * null.
 */
package app.location2

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorStyle
import photo.crop.UCropEngine

class OpenGalleryCropAction(
    private val activity: FragmentActivity,
    private val style: PictureSelectorStyle?,
    private val onCancel: (() -> Unit)?,
    private val callback: (PickedMedia) -> Unit,
    private val useCompression: Boolean
) : () -> Unit {
    private val cropWidth: Float = 1f
    private val cropHeight: Float = 1f

    override fun invoke() {
        MediaPicker.openGallery2(activity, callback, onCancel, style, useCompression,
            UCropEngine(cropWidth, cropHeight))
    }
}
