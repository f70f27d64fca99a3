/*
 * Opens a gallery picker for both images and videos with multiple selection. The chosen media goes
 * to a handler that reports it as a list of URIs and a parallel list of booleans. The caller's
 * style is used when given; otherwise a default is built.
 */
package app.location2

import androidx.fragment.app.FragmentActivity
import app.im.migration.DialogFactory
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorStyle

internal class OpenGalleryAllAction(
    private val activity: FragmentActivity,
    private val resultCallback: (List<Uri>, List<Boolean>) -> Unit,
    private val cancelCallback: (() -> Unit)?,
    private val uiStyle: PictureSelectorStyle?,
    private val showCamera: Boolean,
    private val singleMode: Boolean,
) : () -> Unit {
    override fun invoke() {
        // 99 is already above the floor of 1, so both the overall cap and the video cap are 99.
        val maxSelectNum = 99.coerceAtLeast(1)
        val style = uiStyle ?: MediaPicker.createDefaultStyle(activity)
        // Original-mode handling receives the built model along with showCamera and singleMode,
        // and the model it returns is the one launched.
        MediaPicker.applyOriginalMode(
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(DialogFactory.createImageEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isWithSelectVideoImage(true)
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(maxSelectNum)
                .setSelectorUIStyle(style),
            showCamera,
            singleMode,
        )
            .forResult(MediaResultHandler(activity, resultCallback, cancelCallback))
    }
}
