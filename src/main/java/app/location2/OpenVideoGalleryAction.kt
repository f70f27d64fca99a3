/*
 * Opens a multi-select gallery restricted to videos, allowing up to nine items, with maximum and
 * minimum duration limits applied. Camera interception is added only when showCamera is set, and
 * edit and preview interceptors only when supplied. The result returns through MediaSelectCallback
 * with media type 3 as a list of LocalMedia, or the cancel callback runs.
 */
package app.location2

import androidx.fragment.app.FragmentActivity
import app.im.migration.DialogFactory
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.interfaces.OnPreviewInterceptListener
import com.luck.picture.lib.style.PictureSelectorStyle

internal class OpenVideoGalleryAction(
    private val activity: FragmentActivity,
    private val resultCallback: (ArrayList<LocalMedia>?) -> Unit,
    private val cancelCallback: (() -> Unit)?,
    private val uiStyle: PictureSelectorStyle?,
    private val showCamera: Boolean,
    private val editListener: OnMediaEditInterceptListener?,
    private val previewListener: OnPreviewInterceptListener?,
    private val maxDurationMs: Int,
    private val minDurationMs: Int,
) : () -> Unit {
    override fun invoke() {
        // 9 is above the floor of 1, so both the overall cap and the video cap are nine.
        val max = 9.coerceAtLeast(1)
        val style = uiStyle ?: MediaPicker.createDefaultStyle(activity)
        val selectionModel = PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(DialogFactory.createImageEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(max)
            .setMaxVideoSelectNum(max)
            .setSelectorUIStyle(style)
        // Listeners are attached to the model returned by the duration step, not to the one built
        // above.
        MediaPicker.applyDurationLimits(selectionModel, maxDurationMs, minDurationMs).apply {
            // Without showCamera no camera interceptor is set, so the picker keeps its own camera
            // handling.
            if (showCamera) setCameraInterceptListener(MediaPermissionHelper.primaryInstance)
            if (editListener != null) setEditMediaInterceptListener(editListener)
            if (previewListener != null) setPreviewInterceptListener(previewListener)
        }.forResult(
            MediaSelectCallback(activity, R.string.photo_video_selected_invalid, resultCallback, cancelCallback, 3),
        )
    }
}
