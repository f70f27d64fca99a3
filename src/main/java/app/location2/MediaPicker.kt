/*
 * Builds PictureSelector pickers and camera captures for a FragmentActivity and turns their
 * results into a PickedMedia or a Uri. The pick and capture entry points do not open anything
 * themselves. They wrap the request in an action object and pass it, with a tracking page, to
 * MediaPermissionHelper.requestPermissionIfNeeded. openGallery2 and createCameraModel build
 * selection models directly, adding a crop engine and the compress engine only on request, and
 * take their look from createStyle or createDefaultStyle. buildResult relies on resolveUri to
 * choose among a LocalMedia's paths, and launchCameraCaptureActivity starts a separate capture
 * activity through a one-shot result launcher.
 */
package app.location2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.im.migration.DialogFactory
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.interfaces.OnPreviewInterceptListener
import com.luck.picture.lib.style.AlbumWindowStyle
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.permissions.PermissionUtil
import kotlin.jvm.internal.Ref
import photo.crop.PictureGlideEngine
import photo.crop.UCropEngine
import java.io.File

/**
 * 集中媒体选择器构建。
 */
object MediaPicker {

    /**
     * Builds an OpenGalleryAction around both callbacks and hands it to the permission helper
     * under the album-image tracking page.
     */
    fun pickImage(
        activity: FragmentActivity,
        onResultSelected: (PickedMedia) -> Unit,
        onCancelled: () -> Unit
    ) {
        val action = OpenGalleryAction(
            activity,
            onResultSelected,
            onCancelled,
            null,
            true
        )
        app.location2.MediaPermissionHelper.requestPermissionIfNeeded(
            activity,
            TrackingPage.ALBUM_PICK_IMAGE,
            action,
            null
        )
    }

    /**
     * Same flow as pickImage, but uses OpenSingleVideoAction and the album-video tracking page.
     * The style, both MediaPermissionHelper arguments and the expected width and height are passed
     * to the action unchanged.
     */
    fun pickVideo(
        activity: FragmentActivity,
        onResultSelected: (PickedMedia) -> Unit,
        selectorStyle: PictureSelectorStyle? = null,
        onVideoSelected: app.location2.MediaPermissionHelper? = null,
        onVideoPreview: app.location2.MediaPermissionHelper? = null,
        expectedVideoWidth: Int = 3,
        expectedVideoHeight: Int = 121
    ) {
        val action = OpenSingleVideoAction(
            activity,
            onResultSelected,
            null,
            selectorStyle,
            onVideoSelected,
            onVideoPreview,
            expectedVideoWidth,
            expectedVideoHeight
        )
        app.location2.MediaPermissionHelper.requestPermissionIfNeeded(
            activity,
            TrackingPage.ALBUM_PICK_VIDEO,
            action,
            null
        )
    }

    /**
     * Multi-select variant: maxCount and the option flags go into a PickMediaAction, whose
     * callback gets a list of Uri instead of a PickedMedia. It is tracked under the same
     * album-image page as pickImage.
     */
    fun pickImages(
        activity: FragmentActivity,
        maxCount: Int,
        onResultSelected: (List<Uri>) -> Unit,
        selectorStyle: PictureSelectorStyle? = null,
        showCamera: Boolean = false,
        enablePreviewAudio: Boolean = false,
        isGif: Boolean = false,
        editInterceptListener: OnMediaEditInterceptListener? = null,
        previewInterceptListener: OnPreviewInterceptListener? = null
    ) {
        val effectiveSelectorStyle = selectorStyle
        val effectiveShowCamera = showCamera
        val effectiveEnablePreviewAudio = enablePreviewAudio
        val effectiveIsGif = isGif
        val effectiveEditInterceptListener = editInterceptListener
        val effectivePreviewInterceptListener = previewInterceptListener
        val action = PickMediaAction(
            activity,
            maxCount,
            onResultSelected,
            null,
            effectiveSelectorStyle,
            effectiveShowCamera,
            effectiveEnablePreviewAudio,
            effectiveIsGif,
            effectiveEditInterceptListener,
            effectivePreviewInterceptListener
        )
        app.location2.MediaPermissionHelper.requestPermissionIfNeeded(
            activity,
            TrackingPage.ALBUM_PICK_IMAGE,
            action,
            null
        )
    }

    /**
     * Routes through OpenGalleryCropAction; pickFromAlbum builds on this and keeps only the uri.
     */
    fun pickSingleImage(
        activity: FragmentActivity,
        onSelected: (PickedMedia) -> Unit
    ) {
        val action = OpenGalleryCropAction(
            activity,
            null,
            null,
            onSelected,
            true
        )
        app.location2.MediaPermissionHelper.requestPermissionIfNeeded(
            activity,
            TrackingPage.ALBUM_PICK_IMAGE,
            action,
            null
        )
    }

    /**
     * Camera counterpart of pickSingleImage, tracked as a camera capture; pickFromCamera builds on
     * it.
     */
    fun captureSingleImage(
        activity: FragmentActivity,
        onSelected: (PickedMedia) -> Unit
    ) {
        val action = OpenCameraCropAction(
            activity,
            null,
            onSelected,
            true
        )
        app.location2.MediaPermissionHelper.requestPermissionIfNeeded(
            activity,
            TrackingPage.CAMERA_CAPTURE,
            action,
            null
        )
    }

    /** Picks one album image (cropped) and hands on its uri. */
    fun pickFromAlbum(activity: FragmentActivity, onPicked: (Uri) -> Unit) {
        pickSingleImage(activity) { onPicked(it.uri) }
    }

    /** Takes one photo (cropped) and hands on its uri. */
    fun pickFromCamera(activity: FragmentActivity, onPicked: (Uri) -> Unit) {
        captureSingleImage(activity) { onPicked(it.uri) }
    }

    /**
     * Reports (isVideo, uri), read from the capture activity's result extras. The callback runs
     * only for an OK result that carries a non-blank uri, so a cancel or an empty result reaches
     * the caller as silence.
     */
    fun launchCameraCaptureActivity(
        activity: FragmentActivity,
        callback: (Boolean, Uri?) -> Unit
    ) {
        // Appending System.nanoTime() gives each call its own registry key, so a second launch
        // does not replace a launcher that is still waiting for its result.
        val requestKey = "core_pick_camera_all_" + System.nanoTime()
        // 回调中需要拿到启动器本身，因此先占位再回填
        val launcherHolder = Ref.ObjectRef<ActivityResultLauncher<Intent>>()
        // The launcher is registered on activityResultRegistry directly, not through
        // registerForActivityResult, so it is bound to no lifecycle and must be unregistered by
        // hand. The callback does that before anything else, which makes each launcher one-shot.
        val launcher = activity.activityResultRegistry.register(
            requestKey,
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcherHolder.element.unregister()
            // Any result code other than Activity.RESULT_OK counts as a cancel.
            if (result.resultCode == -1) {
                // A null data intent and a missing extra both collapse to an empty string here.
                val uriStr = result.data?.getStringExtra("core_camera_uri").orEmpty()
                if (uriStr.isNotBlank()) {
                    // data is non-null at this point, because a non-blank uri string could only
                    // have come from it. The video flag defaults to false when its extra is
                    // absent.
                    callback(result.data!!.getBooleanExtra("core_camera_is_video", false), Uri.parse(uriStr))
                } else {
                    // An OK result without a usable uri only shows a toast; callback is not
                    // invoked.
                    ToastHelper.showMessage(activity, activity.getString(2131951845))
                }
            }
        }
        launcherHolder.element = launcher
        // The target is named by a class string, so it has to be declared in the app's manifest.
        // Launching after the holder is filled means the result callback can always reach the
        // launcher it unregisters.
        launcher.launch(Intent().setClassName(activity, "com.ixrivel.core.camera.CoreCameraCaptureActivity"))
    }

    /**
     * Only configures and returns the camera model; the caller chooses when to launch it. Crop and
     * compress engines are added only when asked for, and each builder call reassigns model.
     */
    fun createCameraModel(
        activity: FragmentActivity,
        compress: Boolean,
        cropFileEngine: UCropEngine?
    ): PictureSelectionCameraModel {
        var model = PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setSandboxFileEngine(PictureGlideEngine.secondaryInstance)
        // getExternalFilesDir returns null when shared storage is unavailable; the fallback is a
        // Pictures folder under the internal filesDir.
        val cameraOutputDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(activity.filesDir, "Pictures")
        // The directory is created before its path is handed to setOutputCameraDir.
        if (!cameraOutputDir.exists()) {
            cameraOutputDir.mkdirs()
        }
        model = model
            .setOutputCameraDir(cameraOutputDir.absolutePath)
            .setPermissionDeniedListener { fragment, _, requestCode, _ ->
                // A denied camera permission sends the user to the app's settings page.
                PermissionUtil.goIntentSetting(fragment, requestCode)
            }
        if (cropFileEngine != null) {
            model = model.setCropEngine(cropFileEngine)
        }
        if (compress) {
            model = model.setCompressEngine(PictureGlideEngine.primaryInstance)
        }
        return model
    }

    /**
     * Opens the image gallery at once, without the permission helper the pick methods go through.
     * A null style falls back to createDefaultStyle, and cropping and compression are optional, as
     * in createCameraModel. The result goes to MediaSelectCallback together with onSelected and
     * onFailure.
     */
    fun openGallery2(
        activity: FragmentActivity,
        onSelected: (PickedMedia) -> Unit,
        onFailure: (() -> Unit)?,
        selectorStyle: PictureSelectorStyle?,
        compress: Boolean,
        cropEngine: UCropEngine?
    ) {
        val effectiveSelectorStyle = selectorStyle ?: createDefaultStyle(activity)
        var model = PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(
                DialogFactory.createImageEngine()
            )
            .setSelectionMode(1)
            .setSelectorUIStyle(effectiveSelectorStyle)
        if (cropEngine != null) {
            model = model.setCropEngine(cropEngine)
        }
        if (compress) {
            model = model.setCompressEngine(PictureGlideEngine.primaryInstance)
        }
        model.forResult(
            MediaSelectCallback(
                activity,
                2131951882,
                onSelected,
                onFailure,
                2
            )
        )
    }

    /**
     * Builds a full selector style from one primary colour and three colours read from resources.
     * backgroundColor paints the title bar and status bar. mainListBackgroundColor paints the
     * list, the navigation bar and the bottom bar. textPrimaryColor is used for titles, the
     * original toggle and album rows. The primary colour goes to the select buttons and to the
     * bottom bar's preview and count text.
     */
    fun createStyle(
        context: Context,
        primaryColor: Int,
        mainTextColor: String? = null,
        selectedTextColor: String? = null,
        bottomTextColor: String? = null
    ): PictureSelectorStyle {
        val effectivePrimaryColor = primaryColor
        val effectiveMainTextColor = mainTextColor
        val effectiveSelectedTextColor = selectedTextColor
        val effectiveBottomTextColor = bottomTextColor
        val backgroundColor = ContextCompat.getColor(context, 2131099771)
        val mainListBackgroundColor = ContextCompat.getColor(context, 2131099772)
        val textPrimaryColor = ContextCompat.getColor(context, 2131099770)
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.setTitleBackgroundColor(backgroundColor)
        titleBarStyle.setTitleTextColor(textPrimaryColor)
        titleBarStyle.setTitleCancelTextColor(textPrimaryColor)
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.setStatusBarColor(backgroundColor)
        selectMainStyle.setNavigationBarColor(mainListBackgroundColor)
        selectMainStyle.setDarkStatusBarBlack(false)
        selectMainStyle.setMainListBackgroundColor(mainListBackgroundColor)
        selectMainStyle.setSelectNormalTextColor(effectivePrimaryColor)
        selectMainStyle.setSelectTextColor(effectivePrimaryColor)
        // The string passed as mainTextColor becomes the select button's text, and
        // selectedTextColor below sets its normal-state text. Either one falls back to the
        // library's ps_confirm string when null.
        if (effectiveMainTextColor != null) {
            selectMainStyle.setSelectText(effectiveMainTextColor)
        } else {
            selectMainStyle.setSelectText(R.string.ps_confirm)
        }
        if (effectiveSelectedTextColor != null) {
            selectMainStyle.setSelectNormalText(effectiveSelectedTextColor)
        } else {
            selectMainStyle.setSelectNormalText(R.string.ps_confirm)
        }
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.setBottomNarBarBackgroundColor(mainListBackgroundColor)
        bottomNavBarStyle.setBottomPreviewNormalTextColor(effectivePrimaryColor)
        bottomNavBarStyle.setBottomPreviewSelectTextColor(effectivePrimaryColor)
        bottomNavBarStyle.setBottomSelectNumTextColor(effectivePrimaryColor)
        bottomNavBarStyle.setBottomOriginalTextColor(textPrimaryColor)
        bottomNavBarStyle.setBottomOriginalDrawableLeft(R.drawable.ps_original_checkbox)
        bottomNavBarStyle.setCompleteCountTips(false)
        // Without bottomTextColor, the editor label keeps the library default.
        if (effectiveBottomTextColor != null) {
            bottomNavBarStyle.setBottomEditorText(effectiveBottomTextColor)
        }
        val albumWindowStyle = AlbumWindowStyle()
        albumWindowStyle.setAlbumAdapterItemBackground(2131231814)
        albumWindowStyle.setAlbumAdapterItemTitleColor(textPrimaryColor)
        val pictureSelectorStyle = PictureSelectorStyle()
        pictureSelectorStyle.setTitleBarStyle(titleBarStyle)
        pictureSelectorStyle.setSelectMainStyle(selectMainStyle)
        pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle)
        pictureSelectorStyle.setAlbumWindowStyle(albumWindowStyle)
        return pictureSelectorStyle
    }

    /**
     * Same as createStyle, with the primary colour taken from a colour resource; openGallery2 uses
     * it when no style is passed.
     */
    fun createDefaultStyle(context: Context): PictureSelectorStyle {
        return createStyle(context, ContextCompat.getColor(context, 2131099767))
    }

    /**
     * 将选择结果转换为统一的 [PickedMedia]，并标记是否带有裁剪路径。
     */
    @JvmStatic
    fun buildResult(media: LocalMedia): PickedMedia? {
        // Returns null exactly when resolveUri finds no non-blank path.
        val uri = resolveUri(media) ?: return null
        // The crop flag looks only at cutPath, not at which path produced the uri. For example, a
        // media with both compressPath and cutPath set gets the compressed uri and isCropped =
        // true.
        val isCropped = (media.cutPath ?: "").trim().isNotEmpty()
        return PickedMedia(isCropped, uri)
    }

    /**
     * 配置原图相关选择器行为。
     */
    fun applyOriginalMode(
        selectionModel: PictureSelectionModel,
        previewAudioEnabled: Boolean,
        defaultChecked: Boolean
    ): PictureSelectionModel {
        // When previewAudioEnabled is false, the model comes back unchanged and defaultChecked is
        // ignored. When it is true, the original-image toggle is enabled, originals skip
        // compression, the compress engine is set and OriginalCheckBoxLifecycle is attached with
        // defaultChecked.
        var model = selectionModel
        if (previewAudioEnabled) {
            model = model.isOriginalControl(true)
                .isOriginalSkipCompress(true)
                .setCompressEngine(PictureGlideEngine.primaryInstance)
                .setAttachViewLifecycle(OriginalCheckBoxLifecycle(defaultChecked))
        }
        return model
    }

    /**
     * 配置选择的时长范围以及超限提示。
     */
    fun applyDurationLimits(
        selectionModel: PictureSelectionModel,
        minSelectDurationSeconds: Int,
        maxSelectDurationSeconds: Int
    ): PictureSelectionModel {
        // A negative minimum becomes 0, and a maximum below the minimum is raised to it. For
        // example, min 10 and max 5 give a 10 to 10 range, while min 3 and max 60 pass through
        // unchanged.
        val min = if (minSelectDurationSeconds < 0) 0 else minSelectDurationSeconds
        val max = if (maxSelectDurationSeconds >= minSelectDurationSeconds) maxSelectDurationSeconds else minSelectDurationSeconds
        return selectionModel.setSelectMinDurationSecond(min)
            .setSelectMaxDurationSecond(max)
            .setSelectLimitTipsListener { context, currentMedia, _, limitType ->
                // Only videos get a tip: 8 is the too-short case, 9 the too-long one.
                val messageId = when (limitType) { 8 -> 2131952010; 9 -> 2131952011; else -> 0 }
                // Returns true only after toasting for video media with a mapped limit type;
                // images and every other limit type return false.
                if (messageId != 0 && (currentMedia?.mimeType ?: "").startsWith("video/", false)) {
                    ToastHelper.showMessage(context!!, context.getString(messageId))
                    true
                } else false
            }
    }

    /**
     * 依次取压缩路径、裁剪路径、可用路径和原始路径中第一个非空的，解析为 Uri。
     */
    @JvmStatic
    fun resolveUri(media: LocalMedia): Uri? {
        // Each path is trimmed, so a blank compressPath counts as absent. path is the last resort
        // and can still be empty.
        val candidate = (media.compressPath ?: "").trim()
            .takeIf { it.isNotEmpty() }
            ?: (media.cutPath ?: "").trim()
                .takeIf { it.isNotEmpty() }
            ?: (media.availablePath ?: "").trim()
                .takeIf { it.isNotEmpty() }
            ?: (media.path ?: "").trim()

        if (candidate.isEmpty()) {
            return null
        }
        if (candidate.startsWith("content://", false)
            || candidate.startsWith("file://", false)
        ) {
            return Uri.parse(candidate)
        }
        return Uri.fromFile(File(candidate))
    }
}
