/*
 * Opens a multi-select image gallery built directly on PictureSelector, returning the chosen Uris
 * to onSuccess or calling onCancel. The builder is configured in one chain. The optional camera,
 * edit and preview interceptors are attached afterwards, and forResult then launches the gallery
 * with MediaSelectCallback.
 */
package app.location2

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.im.migration.DialogFactory
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.interfaces.OnPreviewInterceptListener
import com.luck.picture.lib.style.PictureSelectorStyle

class PickMediaAction(
    private val activity: FragmentActivity,
    private val maxCount: Int,
    private val onSuccess: (List<Uri>) -> Unit,
    private val onCancel: (() -> Unit)?,
    private val style: PictureSelectorStyle?,
    private val showCamera: Boolean,
    private val enableCameraIntercept: Boolean,
    private val isGif: Boolean,
    private val editInterceptor: OnMediaEditInterceptListener?,
    private val previewInterceptor: OnPreviewInterceptListener?
) : () -> Unit {
    override fun invoke() {
        val host = activity
        // A null style falls back to MediaPicker's default style for this activity.
        val uiStyle = style ?: MediaPicker.createDefaultStyle(host)
        // A maxCount below 1, such as 0 or -5, is raised to 1, so at least one item can always be
        // selected.
        val model = PictureSelector.create(host)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(DialogFactory.createImageEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(maxCount.coerceAtLeast(1))
            .setSelectorUIStyle(uiStyle)
            .isGif(isGif)
            .let { m -> MediaPicker.applyOriginalMode(m, showCamera, false) }
        val m2 = if (enableCameraIntercept) model.setCameraInterceptListener(MediaPermissionHelper.primaryInstance) else model
        // A null interceptor is simply not set, leaving that listener at the selector's default.
        editInterceptor?.let { m2.setEditMediaInterceptListener(it) }
        previewInterceptor?.let { m2.setPreviewInterceptListener(it) }
        m2.forResult(
            MediaSelectCallback(host, R.string.chat_extra_camera, onSuccess, onCancel, 1)
        )
    }
}
