package com.ixrivel.feature.im.publicspace.chat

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
import app.feed.base.SeekBarListener
import app.im.ui.fitVideoLayout
import app.im.ui.resetVideoLayout
import app.location2.ToastHelper
import app.oss.SignedUrlResolver
import app.util3.UiUtils
import app.view.LongClickAction
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import javax.inject.Inject
import kotlinx.coroutines.launch

@Route(path = "/im/video_preview")
class ChatVideoPreviewActivity : ChatVideoPreviewActivityBase() {

    /**
     * Matched against the selected option's id in showSaveVideoSheet.
     */
    private companion object {
        const val ACTION_SAVE_ALBUM = "save_album"
    }

    @Inject lateinit var mediaSaveHelper: ChatMediaResolver

    @Inject lateinit var ossMediaResolver: SignedUrlResolver

    var videoUrl = ""

    /**
     * Lazy, so the layout's original bottom padding is captured on first read. The insets listener
     * reads it before writing, so repeated inset passes add to the original value instead of
     * stacking.
     */
    private val bottomOverlayBasePadding: Int by lazy { binding.layoutBottomOverlay.paddingBottom }

    private var previewController: VideoPreviewController? = null

    override fun isFitsSystemWindows() = false

    override fun initView() {
        // A missing or blank URL closes the screen. The return matters because finish() alone
        // would still let a player be built.
        videoUrl = intent.getStringExtra("video_url").orEmpty().trim()
        if (videoUrl.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.video_payload_empty))
            finish()
            return
        }
        val durationHintMs = intent.getLongExtra("video_duration_ms", 0L)
        val videoUri = Uri.parse(MediaFileUtils.toPlayableUrl(videoUrl))

        val controller =
            VideoPreviewController(
                activity = this,
                playerView = binding.playerView,
                playPauseCenterButton = binding.ivPlayPauseCenter,
                playPauseButton = binding.ivPlayPause,
                rewindButton = binding.ivRewind,
                forwardButton = binding.ivForward,
                seekBar = binding.seekProgress,
                currentTimeView = binding.tvCurrentTime,
                totalTimeView = binding.tvTotalTime,
                onControlsVisibilityChanged = { visible ->
                    binding.layoutTopBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                },
                onLongPress = { showSaveVideoSheet() },
            )
        controller.playPauseCenterButton.setOnClickListener(PlayerControlClickListener(controller, 0))
        controller.playPauseButton.setOnClickListener(PlayerControlClickListener(controller, 1))
        controller.rewindButton.setOnClickListener(PlayerControlClickListener(controller, 2))
        controller.forwardButton.setOnClickListener(PlayerControlClickListener(controller, 3))
        controller.seekBar.setOnSeekBarChangeListener(SeekBarListener(3, controller))
        controller.playerView.setOnClickListener(PlayerControlClickListener(controller, 4))
        controller.playerView.setOnLongClickListener(LongClickAction(1, controller))
        previewController = controller
        binding.ivClose.setOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this) { finish() }

        // A negative hint is clamped to 0, and a zero hint shows no duration up front.
        controller.durationHintMs = durationHintMs.coerceAtLeast(0L)
        resetVideoLayout(controller.playerView, null)
        if (controller.durationHintMs > 0L) {
            controller.showDuration(controller.durationHintMs)
        }
        // Release any previous player before binding a new one.
        controller.handler.removeCallbacks(controller.progressRunnable)
        controller.player?.removeListener(controller.playerListener)
        controller.player?.release()
        controller.player = null
        controller.playerView.player = null

        val player = ExoPlayer.Builder(controller.activity).build()
        controller.player = player
        // Seeks snap to the nearest sync frame. This makes seeking faster, but playback may land
        // slightly off the requested position.
        player.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        controller.playerView.player = player
        player.addListener(controller.playerListener)
        player.setMediaItem(MediaItem.fromUri(videoUri))
        player.prepare()
        player.playWhenReady = true
        // prepare() returns before the media is read, so width and height may still be 0 here.
        // Fitting is skipped in that case.
        val videoSize = player.videoSize
        if (videoSize.width > 0 && videoSize.height > 0) {
            fitVideoLayout(controller.playerView)
        }
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so content draws behind the system bars. From then on, only
        // the insets listener keeps controls clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // The top bar's top padding is replaced by the status bar height. The bottom overlay gets
        // its base padding plus the navigation bar height, e.g. base 16 and bar 48 gives 64. The
        // insets are returned unconsumed so child views still receive them.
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
        ImmersionBar.with(this, false).apply {
            statusBarColor(android.R.color.transparent)
            navigationBarColorInt(Color.BLACK)
            statusBarDarkFont(false)
            init()
        }
        // The status bar stays hidden, and a swipe brings it back only temporarily.
        WindowInsetsControllerCompat(window, window.decorView).apply {
            hide(WindowInsetsCompat.Type.statusBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /**
     * Pending callbacks are removed before the player is released, so none can run against a
     * released player.
     */
    override fun onDestroy() {
        previewController?.let { controller ->
            controller.handler.removeCallbacks(controller.progressRunnable)
            controller.pendingAction = null
            controller.handler.removeCallbacks(controller.hideControlsRunnable)
            controller.player?.removeListener(controller.playerListener)
            controller.player?.release()
            controller.player = null
            controller.playerView.player = null
        }
        previewController = null
        super.onDestroy()
    }

    override fun onPause() {
        // pause() clears playWhenReady, so playback does not restart on its own when the screen
        // returns.
        previewController?.player?.pause()
        super.onPause()
    }

    fun showSaveVideoSheet() {
        val options =
            listOf(
                CoreBottomActionSheetOption(
                    id = ACTION_SAVE_ALBUM,
                    title = getString(R.string.save_to_album),
                    iconRes = 0,
                ),
            )
        UiUtils.showOptionSheetWithDefaults(
            activity = this,
            options = options,
            title = getString(R.string.more),
            onOptionSelected = { option ->
                if (option.id == ACTION_SAVE_ALBUM) saveCurrentVideoToAlbum()
            },
        )
    }

    fun saveCurrentVideoToAlbum() {
        if (videoUrl.isEmpty()) return
        showLoading(getString(R.string.saving_video))
        // The loading indicator is hidden only after the URL is prepared and the save call
        // returns. The work is tied to this activity's lifecycle.
        lifecycleScope.launch {
            val saveUrl = ossMediaResolver.prepareForSave(videoUrl)
            mediaSaveHelper.saveVideoToAlbum(this@ChatVideoPreviewActivity, saveUrl)
            hideLoading()
        }
    }
}
