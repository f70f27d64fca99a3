/*
 * Lets the user add, replace, preview or remove the single video on their profile, keeping edits
 * local until save. Three fields hold the state: the starting reference, a newly picked local uri
 * and a delete flag; every button handler changes them and then calls refreshPreviewUi, which
 * redraws the preview and the save label from them. Picking a video clears the delete flag and
 * deleting clears the picked uri, so both are never set at once. Saving hands the picked uri, or
 * null for a removal, to the view model, and finishWithVideoRef returns the final reference to the
 * caller.
 */
package com.ixrivel.feature.user.ui.editvideo

import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.CoreBottomActionSheetOption
import app.chat.media.MediaFileUtils
import app.location2.MediaPermissionHelper
import app.location2.MediaSelectCallback
import app.location2.MediaPicker
import app.location2.TrackingPage
import app.oss.SignedUrlResolver
import app.showcase.ActivityUserEditVideoBinding
import app.util3.AuthSession
import app.util3.showOptionSheetWithDefaults
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.permissions.PermissionUtil
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserEditProfileViewModel
import kotlinx.coroutines.launch
import media.thumb.ActivityUserEditVideoBindingInflater
import media.thumb.EditVideoBaseActivity
import media.thumb.launchEditVideoEvents
import media.thumb.ThumbnailLoader
import media.thumb.VideoPickerCallback
import media.thumb.EditVideoClickListener
import android.view.View
import media.thumb.navigateToVideoPreview
import media.thumb.loadVideoThumbnail
import photo.crop.PictureGlideEngine
import java.io.File

@Route(path = "/user/edit_video")
class UserEditVideoActivity : EditVideoBaseActivity<ActivityUserEditVideoBinding>(ActivityUserEditVideoBindingInflater.instance) {

    val viewModel: UserEditProfileViewModel by viewModels()

    /**
     * Starting video reference, trimmed; empty means the profile had no video when the screen
     * opened.
     */
    var initialRef: String = ""
    /**
     * Set by onVideoPicked from the album or the camera and cleared by deleteVideo.
     */
    var pendingLocalUri: Uri? = null
    /**
     * Once true, the starting reference is treated as gone until another video is picked.
     */
    var pendingDeleted: Boolean = false
    lateinit var videoThumbnailLoader: ThumbnailLoader
    /**
     * Must be assigned before resolvePlayableUrl runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ossMediaResolver: SignedUrlResolver

    override fun initData() {}

    override fun initView() {
        setBackVisible(true)
        // Read before refreshPreviewUi, because currentHasVideo falls back to this value.
        initialRef = resolveInitialRef()
        val binding = binding
        // Each of the four views gets a listener that carries this activity and its own index.
        binding.tvActionLabel.setOnClickListener(EditVideoClickListener(this, 0))
        binding.btnDelete.setOnClickListener(EditVideoClickListener(this, 1))
        binding.btnReplace.setOnClickListener(EditVideoClickListener(this, 2))
        binding.previewBorder.setOnClickListener(EditVideoClickListener(this, 3))
        refreshPreviewUi()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { launchEditVideoEvents() }
    }

    /**
     * The delete flag is checked first, so a removed starting video counts as absent even though
     * initialRef still holds it.
     */
    private fun currentHasVideo(): Boolean {
        if (pendingDeleted) return false
        if (pendingLocalUri != null) return true
        return initialRef.isNotEmpty()
    }

    private fun deleteVideo() {
        pendingDeleted = true
        pendingLocalUri = null
        refreshPreviewUi()
    }

    fun finishWithVideoRef(videoRef: String?) {
        // A null reference is sent as an empty string, so the caller always finds the extra.
        setResult(RESULT_OK, Intent().putExtra("edit_video_url", videoRef.orEmpty()))
        finish()
    }

    // A newly picked video, or the removal of an existing one, counts as a change
    private fun hasUnsavedChanges(): Boolean {
        if (pendingLocalUri != null) return true
        return pendingDeleted && initialRef.isNotEmpty()
    }

    /**
     * Save stays disabled only when no video is shown and nothing changed, as when the screen
     * opened without a video and nothing was picked.
     */
    private fun isSaveEnabled(): Boolean = currentHasVideo() || hasUnsavedChanges()

    fun onVideoPicked(uri: Uri) {
        pendingLocalUri = uri
        pendingDeleted = false
        refreshPreviewUi()
    }

    // The intent extra wins; otherwise fall back to the video on the user's profile
    private fun resolveInitialRef(): String {
        // Trimming makes a whitespace-only extra count as empty, so it falls through to the
        // profile value.
        val fromIntent = intent.getStringExtra("edit_video_url")?.trim().orEmpty()
        if (fromIntent.isNotEmpty()) return fromIntent
        return AuthSession.getUserInfo()?.showVideoUrl?.trim().orEmpty()
    }

    /**
     * Returns null when no video is shown. A picked local uri is used as it is, and the starting
     * reference goes through the signed-url resolver, falling back to the raw reference when that
     * returns null.
     */
    suspend fun resolvePlayableUrl(): String? {
        if (pendingDeleted) return null
        pendingLocalUri?.let { return MediaFileUtils.toUriString(it.toString()) }
        if (initialRef.isEmpty()) return null
        val signed = ossMediaResolver.resolveUrl(initialRef) ?: initialRef
        return MediaFileUtils.toUriString(signed)
    }

    private fun openVideoPreview() {
        // Does nothing when no video is shown, which also matches the preview frame being hidden.
        if (!currentHasVideo()) return
        lifecycleScope.launch {
            navigateToVideoPreview()
        }
    }

    fun pickVideoFromAlbum() {
        MediaPicker.pickVideo(this, VideoPickerCallback(this, 0))
    }

    fun pickVideoFromCamera() {
        // Records one video from the camera into the external Movies directory (filesDir/Movies
        // when there is none), and hands its uri to onVideoPicked.
        val dispatcher = {
            PictureSelector.create(this).openCamera(SelectMimeType.ofVideo())
                .setSandboxFileEngine(PictureGlideEngine.secondaryInstance)
                .setOutputCameraDir((getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                    ?: File(filesDir, "Movies")).also { if (!it.exists()) it.mkdirs() }
                    .absolutePath)
                .setPermissionDeniedListener { fragment, _, requestCode, _ ->
                    PermissionUtil.goIntentSetting(fragment, requestCode)
                }
                .forResultActivity(
                    MediaSelectCallback(this, R.string.photo_video_selected_invalid, this::onVideoPicked, null, 0),
                )
        }
        // The camera launch is passed as a lambda to the permission helper rather than started
        // directly.
        MediaPermissionHelper.requestPermissionIfNeeded(this, TrackingPage.CAMERA_CAPTURE, dispatcher, null)
    }

    private fun refreshPreviewUi() {
        val hasVideo = currentHasVideo()
        binding.previewBorder.isVisible = hasVideo
        binding.btnDelete.isVisible = hasVideo
        // The same button reads as replace when a video is shown and as add when none is.
        binding.btnReplace.setText(if (hasVideo) R.string.edit_video_replace else R.string.edit_video_add)
        refreshSaveState()
        if (!hasVideo) {
            // Clears both the image and the background so no thumbnail of a removed video is left
            // behind.
            binding.ivPreview.setImageDrawable(null)
            binding.ivPreview.background = null
        } else {
            lifecycleScope.launch { loadVideoThumbnail() }
        }
    }

    private fun refreshSaveState() {
        val enabled = isSaveEnabled()
        binding.tvActionLabel.isEnabled = enabled
        binding.tvActionLabel.isClickable = enabled
        // A disabled save label is dimmed to 45% opacity as well as made unclickable.
        binding.tvActionLabel.alpha = if (enabled) 1f else 0.45f
    }

    private fun saveAndFinish() {
        if (!isSaveEnabled()) return
        // With nothing changed, saving just closes the screen, with no view model call and no
        // result set.
        if (!hasUnsavedChanges()) {
            finish()
            return
        }
        when {
            // A removal is saved as a null video.
            pendingDeleted -> viewModel.saveShowVideo(null)
            pendingLocalUri != null -> viewModel.saveShowVideo(pendingLocalUri)
            else -> finish()
        }
    }

    private fun showVideoSourceSheet() {
        val options = arrayOf(
            CoreBottomActionSheetOption("album", getString(R.string.edit_video_source_album), 0),
            CoreBottomActionSheetOption("video_camera", getString(R.string.edit_video_source_camera), 0),
        )
        showOptionSheetWithDefaults(options.toList(), getString(R.string.edit_profile_list_cancel), onOptionSelected = VideoPickerCallback(this, 1))
    }

    /**
     * Static entry points that send view clicks to the matching private action.
     */
    companion object {
        @JvmStatic fun onSaveClicked(a: UserEditVideoActivity, v: View) = a.saveAndFinish()
        @JvmStatic fun onDeleteClicked(a: UserEditVideoActivity, v: View) = a.deleteVideo()
        @JvmStatic fun onSourceClicked(a: UserEditVideoActivity, v: View) = a.showVideoSourceSheet()
        @JvmStatic fun onPreviewClicked(a: UserEditVideoActivity, v: View) = a.openVideoPreview()
    }
}
