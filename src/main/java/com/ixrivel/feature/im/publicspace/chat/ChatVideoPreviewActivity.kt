/*
 * Plays one video full screen. The activity is opened through its route with a "video_url" extra
 * and an optional "video_duration_ms" hint. initView checks the URL and builds a
 * VideoPreviewController over the binding's player view and controls. It wires every control to
 * that controller, then creates, prepares and autoplays an ExoPlayer that the controller owns.
 * onCreate draws edge-to-edge and pads the top bar and bottom overlay by the system bar insets.
 * onPause pauses the player, and onDestroy cancels the controller's pending tasks and releases the
 * player. showSaveVideoSheet offers a single save-to-album action, which starts a saving
 * coroutine.
 */
package com.ixrivel.feature.im.publicspace.chat

import app.chat.ui.saveVideoCoroutine
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import app.base.CoreBottomActionSheetOption
import app.chat.media.ChatMediaResolver
import app.chat.media.MediaFileUtils
import app.chat.ui.ChatVideoPreviewActivityBase
import app.chat2.PlayerControlClickListener
import app.chat2.VideoPreviewController
import android.widget.SeekBar
import app.im.ui.PlayerViewResetKt.resetPlayerView as fitVideoLayout
import app.im.ui.PlayerViewResetKt.resetTransform as resetVideoLayout
import app.location2.ToastHelper
import app.oss.SignedUrlResolver
import app.util3.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import javax.inject.Inject
import kotlinx.coroutines.launch

@Route(path = "/im/video_preview")
class ChatVideoPreviewActivity : ChatVideoPreviewActivityBase() {

    private companion object {
        /**
         * The id given to the only sheet option; the selection callback compares against it before
         * saving.
         */
        const val ACTION_SAVE_ALBUM = "save_album"
    }

    @Inject lateinit var mediaSaveHelper: ChatMediaResolver

    @Inject lateinit var ossMediaResolver: SignedUrlResolver

    /**
     * Holds the trimmed "video_url" extra, or empty when the extra is missing;
     * saveCurrentVideoToAlbum does nothing while it is empty.
     */
    var videoUrl = ""

    /**
     * Read lazily, so the value is captured the first time the insets listener runs, before any
     * inset is added. Reusing that base on each inset pass keeps the padding from growing every
     * time insets are dispatched again.
     */
    private val bottomOverlayBasePadding: Int by lazy { binding.layoutBottomOverlay.paddingBottom }

    /**
     * Stays null when initView finishes early on an empty URL, and is null again after onDestroy;
     * onPause and onDestroy use safe calls, so they do nothing in those cases.
     */
    private var previewController: VideoPreviewController? = null

    /**
     * Content draws behind the system bars; the insets listener set in onCreate pads the overlays
     * instead.
     */
    override fun isFitsSystemWindows() = false

    override fun initView() {
        videoUrl = intent.getStringExtra("video_url").orEmpty().trim()
        // A blank URL shows a toast and finishes before any controller or player is created.
        if (videoUrl.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.video_payload_empty))
            finish()
            return
        }
        // A missing extra gives 0, which later means no duration hint.
        val durationHintMs = intent.getLongExtra("video_duration_ms", 0L)
        val videoUri = Uri.parse(MediaFileUtils.toUriString(videoUrl))

        // Besides the views, the controller receives a callback that shows or hides the top bar
        // and one that opens the save sheet. INVISIBLE keeps the top bar's layout space, so the
        // video does not jump when the bar is toggled.
        val controller =
            VideoPreviewController(
                this,
                binding.playerView,
                binding.ivPlayPauseCenter,
                binding.ivPlayPause,
                binding.ivRewind,
                binding.ivForward,
                binding.seekProgress,
                binding.tvCurrentTime,
                binding.tvTotalTime,
                { visible ->
                    binding.layoutTopBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                },
                { showSaveVideoSheet() },
            )
        // Each control gets its own PlayerControlClickListener carrying a distinct integer, 0 to 4
        // across these four buttons and the player view below.
        controller.playPauseButton.setOnClickListener(PlayerControlClickListener(controller, 0))
        controller.secondaryPlayButton.setOnClickListener(PlayerControlClickListener(controller, 1))
        controller.rewindButton.setOnClickListener(PlayerControlClickListener(controller, 2))
        controller.forwardButton.setOnClickListener(PlayerControlClickListener(controller, 3))
        controller.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Drags move the label and queue a seek; the release seeks at once and redraws the progress.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) VideoPreviewController.seekTo(controller, progress.toLong(), false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stays true while the finger is down and is cleared only after the final seek in
                // onStopTrackingTouch.
                controller.seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A null SeekBar falls back to position 0.
                VideoPreviewController.seekTo(controller, seekBar?.progress?.toLong() ?: 0L, true)
                controller.seeking = false
                controller.updateProgress()
            }
        })
        controller.playerView.setOnClickListener(PlayerControlClickListener(controller, 4))
        controller.playerView.setOnLongClickListener {
            controller.onCloseCallback.invoke()
            // Returning true consumes the long press, so the player view's click listener does not
            // also fire when the finger lifts.
            true
        }
        previewController = controller
        binding.ivClose.setOnClickListener { finish() }
        // Back and the close button both just finish; the player is released in onDestroy.
        onBackPressedDispatcher.addCallback(this) { finish() }

        // Negative hints are clamped to 0. For example, -500 presets nothing, while 90000 is shown
        // through updateDuration right away.
        controller.fallbackDuration = durationHintMs.coerceAtLeast(0L)
        resetVideoLayout(controller.playerView, null)
        if (controller.fallbackDuration > 0L) {
            controller.updateDuration(controller.fallbackDuration)
        }
        // Release any previous player before binding a new one.
        controller.handler.removeCallbacks(controller.playbackTask)
        // Removing the listener before release keeps the old player's callbacks from reaching the
        // controller.
        controller.player?.removeListener(controller.playerListener)
        controller.player?.release()
        controller.player = null
        controller.playerView.player = null

        val player = ExoPlayer.Builder(controller.activity).build()
        controller.player = player
        // CLOSEST_SYNC makes seeks land on the nearest sync frame, which is faster than an exact
        // seek but can be slightly off the requested position.
        player.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        controller.playerView.player = player
        // The listener is attached before prepare, so it sees the first state changes.
        player.addListener(controller.playerListener)
        player.setMediaItem(MediaItem.fromUri(videoUri))
        player.prepare()
        // Playback starts as soon as enough media is buffered.
        player.playWhenReady = true
        // prepare is asynchronous, so the size is normally still 0×0 here; the layout is fitted
        // only if a size is already known.
        val videoSize = player.videoSize
        if (videoSize.width > 0 && videoSize.height > 0) {
            fitVideoLayout(controller.playerView)
        }
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so edge-to-edge is already in effect when the base class
        // runs.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // The top bar's top padding is replaced by the status bar inset. The bottom overlay gets
        // its base padding plus the navigation inset; for example, a base of 16 and an inset of 48
        // give 64 on every pass, never 112. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val topBar = binding.layoutTopBar
            topBar.setPadding(topBar.paddingLeft, systemBars.top, topBar.paddingRight, topBar.paddingBottom)
            val bottomOverlay = binding.layoutBottomOverlay
            val bottomPadding = bottomOverlayBasePadding + systemBars.bottom
            bottomOverlay.setPadding(
                bottomOverlay.paddingLeft,
                bottomOverlay.paddingTop,
                bottomOverlay.paddingRight,
                bottomPadding,
            )
            insets
        }
        // Transparent status bar, black navigation bar and light status icons.
        ImmersionBar.with(this, false).apply {
            statusBarColor(android.R.color.transparent)
            navigationBarColorInt(Color.BLACK)
            statusBarDarkFont(false)
            init()
        }
        // The status bar is hidden afterwards, and a swipe shows it only transiently.
        WindowInsetsControllerCompat(window, window.decorView).apply {
            hide(WindowInsetsCompat.Type.statusBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    override fun onDestroy() {
        // Teardown repeats initView's release sequence and also clears any queued seek, so a
        // pending seekTask cannot run against a released player.
        previewController?.let { controller ->
            controller.handler.removeCallbacks(controller.playbackTask)
            controller.seekPosition = null
            controller.handler.removeCallbacks(controller.seekTask)
            controller.player?.removeListener(controller.playerListener)
            controller.player?.release()
            controller.player = null
            controller.playerView.player = null
        }
        previewController = null
        super.onDestroy()
    }

    override fun onPause() {
        // The player is only paused here; it stays prepared until onDestroy.
        previewController?.player?.pause()
        super.onPause()
    }

    fun showSaveVideoSheet() {
        val options =
            listOf(
                CoreBottomActionSheetOption(ACTION_SAVE_ALBUM, getString(R.string.save_to_album), 0),
            )
        // Default tag, no dismiss callback and no message (mask 4 | 8 | 32).
        UiUtils.showOptionSheetWithDefaults(
            this,
            options,
            getString(R.string.cancel),
            null,
            null,
            getString(R.string.more),
            null,
            { option: CoreBottomActionSheetOption ->
                if (option.id == ACTION_SAVE_ALBUM) saveCurrentVideoToAlbum()
            },
            44,
        )
    }

    fun saveCurrentVideoToAlbum() {
        // The loading indicator is shown before launch. The coroutine runs in lifecycleScope, so
        // it is cancelled when the activity is destroyed.
        if (videoUrl.isEmpty()) return
        showLoading(getString(R.string.saving_video))
        lifecycleScope.launch { saveVideoCoroutine() }
    }
}
