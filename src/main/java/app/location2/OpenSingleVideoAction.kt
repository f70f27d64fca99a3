/*
 * Opens a gallery restricted to videos in single-selection mode, bounded by the given maximum and
 * minimum durations. The optional edit and preview interceptors are attached only when supplied.
 * The picked result goes through MediaSelectCallback with media type 2, which reports it to
 * resultCallback as a single picked item or calls cancelCallback.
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

internal class OpenSingleVideoAction(
    private val activity: FragmentActivity,
    private val resultCallback: (PickedMedia) -> Unit,
    private val cancelCallback: (() -> Unit)?,
    private val uiStyle: PictureSelectorStyle?,
    private val editListener: OnMediaEditInterceptListener?,
    private val previewListener: OnPreviewInterceptListener?,
    private val maxDurationMs: Int,
    private val minDurationMs: Int,
) : () -> Unit {
    override fun invoke() {
        // A null uiStyle falls back to a default style built for this activity.
        val style = uiStyle ?: MediaPicker.createDefaultStyle(activity)
        // Duration limits are applied to the model first, and the optional listeners are attached
        // to the model that comes back.
        MediaPicker.applyDurationLimits(
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(DialogFactory.createImageEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setSelectorUIStyle(style),
            maxDurationMs,
            minDurationMs,
        )
            .apply {
                // Null listeners are skipped so the picker's own edit and preview behaviour stays
                // in place.
                if (editListener != null) setEditMediaInterceptListener(editListener)
                if (previewListener != null) setPreviewInterceptListener(previewListener)
            }
            .forResult(
                MediaSelectCallback(activity, R.string.photo_video_selected_invalid, resultCallback, cancelCallback, 2),
            )
    }
}
