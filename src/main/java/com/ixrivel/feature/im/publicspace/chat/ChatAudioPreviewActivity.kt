/*
 * Plays one audio file, given as a remote URL or a local path in the launching intent, in an
 * ExoPlayer with a play/pause button, a seek bar and time labels, and can hand the file to an
 * external app. initView reads the extras and seeds the view model. It then either uses a cached
 * local file at once or starts a load, and collectUiState draws each view-model state and binds
 * the player once a play URI appears. playerListener and progressTicker keep the button, seek bar
 * and labels in step with playback. releasePlayer clears the player, ticker and shared flags, and
 * runs before every rebind and in onDestroy.
 */
package com.ixrivel.feature.im.publicspace.chat

import app.feed.base.SeekBarListener
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.R

import com.ixrivel.feature_im.databinding.ActivityChatAudioPreviewBinding as PlayerControlBinding

import java.util.Locale

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.chat.media.FileTypes
import app.chat.media.MediaFileUtils
import app.chat.media.VoicePlaybackManager

import app.chat.ui.AudioPreviewLifecycleLambda
import app.chat.ui.BaseChatAudioPreviewActivity
import app.chat.ui.MediaPreviewViewModel
import app.chat.ui.ChatAudioPreviewClickListener
import android.view.View

import app.location2.ToastHelper
import app.location2.MediaPermissionHelper

import app.util3.SizeUtils

/**
 * In-app audio preview ([ExoPlayer]) with play/pause, seek, and optional open-in-external app.
 * Route: /im/audio_preview
 */
@Route(path = "/im/audio_preview")
class ChatAudioPreviewActivity : BaseChatAudioPreviewActivity<PlayerControlBinding>(PlayerControlBinding::inflate) {

    /**
     * Holds the file name, mime hint, resolved local file, content URI and the uiState flow this
     * screen draws.
     */
    private val viewModel: MediaPreviewViewModel by viewModels()
    /**
     * Null until bindPlayer builds a player and again after releasePlayer, so every use checks for
     * null first.
     */
    @JvmField var exoPlayer: ExoPlayer? = null
    /**
     * Set true on READY or ENDED and reset by bindPlayer and releasePlayer; togglePlayback ignores
     * taps while it is false and the player is not READY.
     */
    @JvmField var prepared = false
    /**
     * While true, updateProgressUi leaves the seek bar and time labels untouched.
     */
    @JvmField var userSeeking = false
    /**
     * collectUiState binds only while this is null, so later state emissions do not rebuild the
     * player; releasePlayer clears it.
     */
    var boundPlayUri: String? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Refreshes the UI and reposts itself every PROGRESS_INTERVAL_MS only while the player is
     * playing, so it stops on its own after a pause or at the end.
     */
    private val progressTicker = object : Runnable {
        override fun run() {
            updateProgressUi()
            if (exoPlayer?.isPlaying == true) {
                mainHandler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    /**
     * Added in bindPlayer and removed in releasePlayer before the player is released.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    prepared = true
                    // prepared is set before this null check, so it holds even if the player is
                    // already gone.
                    val p = exoPlayer ?: return
                    updateProgressUi()
                    binding.btnToggle.setImageResource(
                        if (p.playWhenReady) R.drawable.ic_chat_voice_pause
                        else R.drawable.ic_chat_voice_play,
                    )
                    binding.btnToggle.contentDescription = getString(
                        if (p.playWhenReady) R.string.tap_to_pause else R.string.tap_to_play,
                    )
                }
                Player.STATE_ENDED -> {
                    prepared = true
                    binding.btnToggle.setImageResource(R.drawable.ic_chat_voice_play)
                    binding.btnToggle.contentDescription = getString(R.string.tap_to_play)
                    // Duration is unknown (negative) until the media reports it; in that case the
                    // bar and labels keep their last values.
                    val dur = exoPlayer?.duration?.takeIf { it > 0L } ?: return
                    // Snaps to the full bar; a 65000 ms clip shows 01:05 in both labels.
                    binding.seekbar.progress = SEEK_MAX
                    binding.tvCurrentTime.text = formatDuration(dur)
                    binding.tvTotalTime.text = formatDuration(dur)
                }
                Player.STATE_BUFFERING, Player.STATE_IDLE -> Unit
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            binding.btnToggle.setImageResource(
                if (isPlaying) R.drawable.ic_chat_voice_pause else R.drawable.ic_chat_voice_play,
            )
            binding.btnToggle.contentDescription = getString(
                if (isPlaying) R.string.tap_to_pause else R.string.tap_to_play,
            )
            // Playing starts the ticker; stopping does one last refresh so the bar shows where
            // playback stopped.
            if (isPlaying) {
                scheduleProgressTicker()
            } else {
                updateProgressUi()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            ToastHelper.showMessage(this@ChatAudioPreviewActivity, getString(R.string.audio_preview_play_error))
        }
    }

    override fun initView() {
        // Either extra is enough; with both blank the screen closes before any UI setup.
        val remoteUrl = intent.getStringExtra("file_url").orEmpty().trim()
        val localPath = intent.getStringExtra("file_local_path").orEmpty().trim()
        if (remoteUrl.isEmpty() && localPath.isEmpty()) {
            finish()
            return
        }
        val fileName = intent.getStringExtra("file_name").orEmpty()
        // Missing size reads as 0 bytes.
        val fileSizeBytes = intent.getLongExtra("file_size", 0L)
        val mimeHint = intent.getStringExtra("file_mime").orEmpty()
        val clientMsgId = intent.getStringExtra("file_client_msg_id").orEmpty()

        setBackVisible(true)
        setTitleText(getString(R.string.audio_preview_title))
        binding.btnOpenExternal.setOnClickListener(ChatAudioPreviewClickListener(this, 0))
        MediaPermissionHelper.applyBottomMarginInset(binding.root, binding.btnOpenExternal)
        binding.btnToggle.setOnClickListener(ChatAudioPreviewClickListener(this, 1))

        binding.seekbar.setOnSeekBarChangeListener(SeekBarListener(2, this))

        viewModel.mimeHint = mimeHint
        // A blank name falls back to "audio", which is later the chooser title and the input for
        // mime resolution.
        viewModel.fileName = fileName.trim().ifEmpty { "audio" }
        viewModel.uiState.update {
            it.copy(fileName = viewModel.fileName, fileSize = SizeUtils.formatFileSize(fileSizeBytes))
        }
        val localFile = viewModel.fileCache.findLocalFile(localPath, remoteUrl)
        if (localFile == null) {
            val contentUri = listOf(localPath, remoteUrl)
                .map { it.trim() }
                .firstOrNull { it.startsWith("content://", ignoreCase = true) }
            // Runs in the view model's scope, so the load is tied to the view model rather than to
            // this activity's lifecycle.
            viewModel.viewModelScope.launch {
                viewModel.loadMedia(remoteUrl, localPath, clientMsgId, contentUri)
            }
            // No player yet; collectUiState binds it once uiState carries a play URI.
            return
        }
        viewModel.localFile = localFile
        // The resolved file stays in the view model so open-external can use it when there is no
        // content URI.
        viewModel.onPlayUriReady(MediaFileUtils.toUriString(localFile.absolutePath))
    }

    override fun initData() = Unit

    override fun initObserver() {
        lifecycleScope.launch { AudioPreviewLifecycleLambda(this@ChatAudioPreviewActivity).runSuspend() }
        registerBaseEvents(viewModel)
    }

    /** Collected while STARTED (AudioPreviewCollector): binds the player once a play URI comes and shows errors. */
    suspend fun collectUiState() {
        viewModel.uiState.collectLatest { state ->
            // The file's name, size and download progress, as the first-commit ObserverDispatcher's
            // audio-preview case (left out) draws them; the player shows once the file is downloaded.
            binding.tvFileName.text = state.fileName
            binding.tvFileSize.text = state.fileSize
            binding.tvFileSize.isVisible = state.fileSize.isNotBlank()
            // Download UI shows only while progress is known and the file is not yet downloaded; a
            // progress of 40 sets the bar to 40 and passes 40 into the status text.
            val downloading = state.progress != null && !state.downloaded
            binding.progressDownload.isVisible = downloading
            binding.tvDownloadStatus.isVisible = downloading
            if (downloading) {
                binding.progressDownload.progress = state.progress ?: 0
                binding.tvDownloadStatus.text = getString(R.string.audio_download_progress, state.progress ?: 0)
            }
            // Playback controls stay disabled and hidden until the download finishes.
            binding.btnToggle.isEnabled = state.downloaded
            binding.layoutPlayer.isVisible = state.downloaded
            // Binds at most once: a different URI arriving while one is bound is not rebound.
            if (boundPlayUri == null && !state.playUri.isNullOrBlank()) {
                bindPlayer(state.playUri)
            }
            binding.viewError.isVisible = state.isErrorVisible
            binding.tvErrorMessage.text = state.errorMessage
            if (state.isErrorVisible) {
                // An error state also stops any playback running through VoicePlaybackManager.
                VoicePlaybackManager.stop()
            }
        }
    }

    private fun togglePlayback() {
        val p = exoPlayer ?: return
        if (!prepared && p.playbackState != Player.STATE_READY) return
        // Stops the shared voice playback before acting so two audio sources do not play together.
        VoicePlaybackManager.stop()
        if (p.isPlaying) {
            p.pause()
        } else {
            // A finished clip is rewound so play restarts it from 00:00.
            if (p.playbackState == Player.STATE_ENDED) {
                p.seekTo(0L)
            }
            p.play()
        }
    }

    fun bindPlayer(playUri: String?) {
        // Releasing first means a rebind never keeps the earlier player or its queued ticker;
        // since releasePlayer clears boundPlayUri, it is set again after.
        releasePlayer()
        VoicePlaybackManager.stop()
        boundPlayUri = playUri
        prepared = false
        // UI starts at 00:00 with the play icon until the listener reports READY.
        binding.seekbar.progress = 0
        binding.tvCurrentTime.text = formatDuration(0L)
        binding.tvTotalTime.text = formatDuration(0L)
        binding.btnToggle.setImageResource(R.drawable.ic_chat_voice_play)
        binding.btnToggle.contentDescription = getString(R.string.tap_to_play)
        // Failures while building or preparing are caught and reported with a toast instead of
        // crashing the screen.
        runCatching {
            val p = ExoPlayer.Builder(this).build()
            exoPlayer = p
            p.addListener(playerListener)
            p.setMediaItem(MediaItem.fromUri(Uri.parse(playUri)))
            p.prepare()
            // The player prepares but waits for a user tap before sounding.
            p.playWhenReady = false
        }.onFailure {
            ToastHelper.showMessage(this, getString(R.string.audio_preview_no_player))
        }
    }

    override fun onPause() {
        // Pauses when leaving the foreground; nothing resumes playback on return.
        exoPlayer?.takeIf { it.isPlaying }?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    private fun releasePlayer() {
        // The ticker is removed first so no queued tick runs against a released player; the field
        // is nulled before release so other methods see no player.
        mainHandler.removeCallbacks(progressTicker)
        val p = exoPlayer
        exoPlayer = null
        prepared = false
        boundPlayUri = null
        p?.removeListener(playerListener)
        p?.release()
    }

    fun scheduleProgressTicker() {
        // Removing before posting keeps at most one ticker queued, even if isPlaying turns true
        // several times.
        mainHandler.removeCallbacks(progressTicker)
        mainHandler.post(progressTicker)
    }

    private fun updateProgressUi() {
        if (userSeeking) return
        val p = exoPlayer ?: return
        val dur = p.duration.takeIf { it > 0L } ?: return
        val pos = p.currentPosition.coerceIn(0L, dur)
        // Position is clamped to the duration, so the bar never passes SEEK_MAX; 30000 ms of
        // 120000 ms gives 30000 * 1000 / 120000 = 250.
        binding.seekbar.progress = (pos * SEEK_MAX / dur).toInt()
        binding.tvCurrentTime.text = formatDuration(pos)
        binding.tvTotalTime.text = formatDuration(dur)
    }

    fun formatDuration(durationMs: Long): String {
        // Truncates to whole seconds and never rolls minutes into hours; 3725000 ms becomes
        // "62:05".
        val s = (durationMs / 1000).coerceAtLeast(0L)
        return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60)
    }

    companion object {
        @JvmStatic fun onToggleClick(a: ChatAudioPreviewActivity, v: View) = a.togglePlayback()
        /**
         * Uses the content URI when there is one, otherwise the local file; with neither it shows
         * file_not_ready.
         */
        @JvmStatic fun onOpenExternalClick(a: ChatAudioPreviewActivity, v: View) = a.apply {
            val contentUri = viewModel.contentUri
            if (contentUri != null) {
                // Prefer the content URI so the external app gets read access through the grant flag
                val opened = runCatching {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(
                        Uri.parse(contentUri),
                        FileTypes.resolveMimeType(viewModel.fileName, viewModel.mimeHint),
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Any exception while building or starting the chooser counts as a failure and
                    // falls through to the toast.
                    startActivity(Intent.createChooser(intent, viewModel.fileName))
                    true
                }.getOrDefault(false)
                if (!opened) {
                    viewModel.showToast(R.string.open_external_failed)
                }
            } else {
                val localFile = viewModel.localFile
                if (localFile == null) {
                    viewModel.showToast(R.string.file_not_ready)
                } else if (!FileTypes.openFile(this, viewModel.fileName, localFile, viewModel.mimeHint)) {
                    viewModel.showToast(R.string.open_external_failed)
                }
            }
        }

        /**
         * Scale of the seek bar: progress is the position in thousandths of the duration.
         */
        const val SEEK_MAX = 1000
        const val TAG = "ChatAudioPreview"
        /**
         * Delay between progress refreshes while playing.
         */
        const val PROGRESS_INTERVAL_MS = 200L
    }
}
