/*
 * Plays a single private-space album video full screen in a VideoView, with play/pause, a seek
 * bar, elapsed and total time, and a delete action. initView finds the item by the media id in the
 * intent and closes if it is missing or not a video. setupVideo wires the prepare, completion and
 * error callbacks, and playback starts once the video is prepared. While playing, a main-looper
 * Handler reposts progressRunnable every 200 ms to move the seek bar and time text. isPlaying,
 * isSeeking and videoDurationMs gate that loop. onPause pauses playback, onDestroy clears pending
 * callbacks, and a delete sets mediaChanged so finishWithResult returns RESULT_OK.
 */
package com.ixrivel.feature.im.privatespace.ui.album

import app.feed.base.SeekBarListener
import app.privatespace.album.PreviewClickListener
import app.privatespace.album.AlbumVideoPreviewInflater
import app.privatespace.album.HiltBaseActivity
import app.privatespace.album.TimeFormats
import app.privatespace.album.VideoPreviewHandler
import app.feed.publish.VideoErrorListener
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import backpress.register
import insets.installPrivateSpaceInsets
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumPhotoStore
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceMediaType
import com.ixrivel.feature.im.privatespace.model.PrivateSpacePhotoItem
import app.common.AppHelper
import dagger.hilt.android.AndroidEntryPoint
import app.im.migration.DialogFactory
import java.util.Date
import javax.inject.Inject
import app.task.DecorViewWrapper as KeyboardController
import app.chat.media.MediaFileUtils
import app.ui.LegacyWindowInsetsController
import app.ui.OreoWindowInsetsController
import app.ui.R30WindowInsetsController
import app.location2.ToastHelper
import app.insets.InsetsControllerCompat as InsetsController

@AndroidEntryPoint
@Route(path = "/im/private_space_album_video_preview_activity")
class PrivateSpaceAlbumVideoPreviewActivity :
    HiltBaseActivity(AlbumVideoPreviewInflater) {

    @Inject
    lateinit var photoStore: PrivateSpaceAlbumPhotoStore

    private lateinit var albumId: String
    /**
     * The single item on screen; null until initView finds it, and deleteCurrent does nothing
     * while it is null.
     */
    private var item: PrivateSpacePhotoItem? = null
    private var chromeVisible = true
    private var mediaChanged = false
    /**
     * Follows this activity's own start, pause and completion handling rather than querying the
     * VideoView.
     */
    var isPlaying = false
    /**
     * While true, updateProgressUi returns early and the progress loop stops reposting, so nothing
     * overwrites the seek bar position.
     */
    @JvmField var isSeeking = false
    /**
     * Stays 0 until the video is prepared; updateProgressUi does nothing while it is 0.
     */
    @JvmField var videoDurationMs = 0
    val progressHandler = Handler(Looper.getMainLooper())
    /**
     * Each run updates the UI once and reschedules itself only while playing and not seeking; once
     * the chain ends, only startProgressUpdates restarts it.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            updateProgressUi()
            if (isPlaying && !isSeeking) {
                progressHandler.postDelayed(this, 200L)
            }
        }
    }

    override fun initData() = Unit

    override fun privateSpaceNavigationBarColorRes(): Int = R.color.foundationMain1Color

    override fun initView() {
        installPrivateSpaceInsets(onInsetsApplied = VideoPreviewHandler(this, 0))
        // Pick the system bar controller for the running API level
        val keyboardController = KeyboardController(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        val insetsController: InsetsController = if (sdkInt >= Build.VERSION_CODES.R) {
            R30WindowInsetsController(window.insetsController, keyboardController).also { it.window = window }
        } else if (sdkInt >= Build.VERSION_CODES.O) {
            OreoWindowInsetsController(window, keyboardController)
        } else {
            LegacyWindowInsetsController(window, keyboardController)
        }
        insetsController.hide(1)
        insetsController.showTransientBarsBySwipe()
        albumId = intent.getStringExtra("albumId").orEmpty()
        val initialMediaId = intent.getStringExtra("albumMediaId").orEmpty()
        // The lookup runs over the whole album, and the type check below rejects image ids.
        item = photoStore.readPhotos(albumId).firstOrNull { it.id == initialMediaId }
        val current = item
        if (current == null || current.mediaType != PrivateSpaceMediaType.VIDEO) {
            finish()
            return
        }
        binding.headerBinding.backButton.setOnClickListener(PreviewClickListener(this, 0))
        binding.headerBinding.moreButton.setOnClickListener(PreviewClickListener(this, 1))
        // Only one item is shown, so there is no position indicator.
        binding.headerBinding.tvIndicator.visibility = View.GONE
        binding.headerBinding.dateText.text = TimeFormats.dateFormat.format(Date(current.addedAtMillis))
        setupVideo(current)
        setupChromeToggle()
        onBackPressedDispatcher.register(this) {
            finishWithResult()
        }
    }

    override fun initObserver() = Unit

    override fun onPause() {
        pausePlayback()
        super.onPause()
    }

    /**
     * Pending progress runs are removed first, so none runs against the video view after playback
     * is stopped.
     */
    override fun onDestroy() {
        stopProgressUpdates()
        binding.videoView.stopPlayback()
        super.onDestroy()
    }

    private fun showMoreActions() {
        AppHelper.showAlbumPreviewSheet(
            this,
            arrayOf("delete_video"),
            arrayOf(getString(R.string.im_private_space_delete_video)),
            VideoPreviewHandler(this, 2),
        )
    }

    private fun setupChromeToggle() {
        binding.videoView.setOnClickListener(PreviewClickListener(this, 3))
    }

    private fun setupVideo(current: PrivateSpacePhotoItem) {
        // The local path goes through MediaFileUtils to become a URI string, which is then parsed
        // for the VideoView.
        val uri = Uri.parse(MediaFileUtils.toUriString(current.localPath))
        binding.videoView.setVideoURI(uri)
        binding.videoView.setOnPreparedListener { player ->
            videoDurationMs = player.duration.coerceAtLeast(0)
            binding.seekBar.max = videoDurationMs.coerceAtLeast(1)
            updateProgressUi()
            player.isLooping = false
            // Playback starts automatically once the video is prepared and plays through once.
            startPlayback()
        }
        // At the end, the play button comes back only if the chrome is visible. A final refresh
        // shows the end position.
        binding.videoView.setOnCompletionListener {
            isPlaying = false
            binding.ivPlayPause.visibility = if (chromeVisible) View.VISIBLE else View.GONE
            stopProgressUpdates()
            updateProgressUi()
        }
        binding.videoView.setOnErrorListener(VideoErrorListener(this, 1))
        binding.ivPlayPause.setOnClickListener(PreviewClickListener(this, 2))
        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(1, this))
    }

    /**
     * The play button follows the chrome only while paused; during playback it stays hidden
     * whatever the chrome state is.
     */
    private fun toggleChrome() {
        chromeVisible = !chromeVisible
        binding.headerBinding.root.visibility = if (chromeVisible) View.VISIBLE else View.GONE
        binding.layoutBottomOverlay.visibility = if (chromeVisible) View.VISIBLE else View.GONE
        if (!isPlaying) {
            binding.ivPlayPause.visibility = if (chromeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun togglePlayback() {
        if (isPlaying) {
            pausePlayback()
        } else {
            startPlayback()
        }
    }

    fun confirmDeleteCurrent() {
        // The delete runs only from the confirm callback.
        DialogFactory.showAlbumDeleteConfirm(true, this) { deleteCurrent() }
    }

    private fun startPlayback() {
        binding.videoView.start()
        isPlaying = true
        binding.ivPlayPause.visibility = View.GONE
        startProgressUpdates()
    }

    private fun pausePlayback() {
        binding.videoView.pause()
        isPlaying = false
        if (chromeVisible) {
            binding.ivPlayPause.visibility = View.VISIBLE
        }
        stopProgressUpdates()
        updateProgressUi()
    }

    fun startProgressUpdates() {
        // Removing before posting keeps a single chain. Without it, repeated calls would start
        // parallel loops, each reposting every 200 ms.
        progressHandler.removeCallbacks(progressRunnable)
        progressHandler.post(progressRunnable)
    }

    private fun stopProgressUpdates() {
        progressHandler.removeCallbacks(progressRunnable)
    }

    /**
     * The seek bar progress is set in milliseconds, which matches a max set from the duration in
     * milliseconds.
     */
    fun updateProgressUi() {
        if (isSeeking || videoDurationMs <= 0) return
        val position = binding.videoView.currentPosition.coerceAtLeast(0)
        binding.seekBar.progress = position
        binding.durationText.text = getString(
            R.string.video_playback_duration_formatter,
            formatDuration(position),
            formatDuration(videoDurationMs),
        )
    }

    /**
     * Seconds are truncated and minutes are not capped: 125999 ms gives 125 s, shown as "02:05",
     * and 3600000 ms gives "60:00".
     */
    fun formatDuration(durationMs: Int): String {
        val totalSec = durationMs.coerceAtLeast(0) / 1000
        val minutes = totalSec / 60
        val seconds = totalSec % 60
        return "%02d:%02d".format(minutes, seconds)
    }

    /**
     * With its only item gone, the screen closes at once, reporting RESULT_OK.
     */
    fun deleteCurrent() {
        val current = item ?: return
        photoStore.removePhotos(albumId, setOf(current.id))
        mediaChanged = true
        finishWithResult()
    }

    fun finishWithResult() {
        if (mediaChanged) {
            setResult(RESULT_OK)
        }
        finish()
    }

    companion object {
        @JvmStatic fun onBackClicked(activity: PrivateSpaceAlbumVideoPreviewActivity, view: View) = activity.finishWithResult()
        @JvmStatic fun onMoreClicked(activity: PrivateSpaceAlbumVideoPreviewActivity, view: View) = activity.showMoreActions()
        @JvmStatic fun onPlayPauseClicked(activity: PrivateSpaceAlbumVideoPreviewActivity, view: View) = activity.togglePlayback()
        @JvmStatic fun onChromeClicked(activity: PrivateSpaceAlbumVideoPreviewActivity, view: View) = activity.toggleChrome()
        /**
         * Returning true tells the platform error contract that the error was handled, so the
         * completion listener is not called after the toast.
         */
        @JvmStatic fun onVideoError(activity: PrivateSpaceAlbumVideoPreviewActivity, mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            ToastHelper.showMessage(activity, activity.getString(R.string.media_compress_preparing_video_failed))
            return true
        }
    }
}
