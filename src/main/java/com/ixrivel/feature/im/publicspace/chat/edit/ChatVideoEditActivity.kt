package com.ixrivel.feature.im.publicspace.chat.edit

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.chat.edit.ExportCanvasSpec
import app.chat.edit.LoadVideoMetadata
import app.chat.edit.TrimChangeListener
import app.chat.edit.TrimPlaybackLoop
import app.chat.edit.VideoTrimListener
import app.chat.edit.exportVideoJob
import app.location2.ToastHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.base.BaseActivity
import databinding.ActivityChatVideoEditBinding
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The chat video editor (/im/video_edit): plays the clip from "video_input_uri", trims it on the trim
 * bar (at most "video_max_trim_ms"), and returns the exported clip as "output" with its duration.
 */
@Route(path = "/im/video_edit")
class ChatVideoEditActivity : BaseActivity<ActivityChatVideoEditBinding>(ActivityChatVideoEditBinding::inflate) {

    var durationMs = 1L
    var maxTrimMs = Long.MAX_VALUE
    var trimStartMs = 0L
    var trimEndMs = 0L
    var draftTrimStartMs = 0L
    var draftTrimEndMs = 0L
    var inTrimMode = false
    var exporting = false
    var player: ExoPlayer? = null
    private var inputUri: Uri? = null

    override fun initView() {
        val uri = intent.getStringExtra("video_input_uri")?.takeIf { it.isNotBlank() }?.toUri()
        if (uri == null) {
            ToastHelper.showMessage(this, getString(R.string.selected_video_invalid))
            finish()
            return
        }
        inputUri = uri
        maxTrimMs = intent.getLongExtra("video_max_trim_ms", Long.MAX_VALUE)
        binding.trimView.maxRangeMs = maxTrimMs
        binding.trimView.listener = VideoTrimListener(this)
        binding.btnBack.setOnClickListener { onBackAction() }
        onBackPressedDispatcher.addCallback(this) { onBackAction() }
        binding.btnTrim.setOnClickListener { setTrimMode(true) }
        binding.btnTrimCancel.setOnClickListener { setTrimMode(false) }
        binding.btnTrimApply.setOnClickListener {
            trimStartMs = draftTrimStartMs
            trimEndMs = draftTrimEndMs
            setTrimMode(false)
            player?.seekTo(trimStartMs)
        }
        binding.btnExport.setOnClickListener { export() }
        lifecycleScope.launch { LoadVideoMetadata(this@ChatVideoEditActivity, uri).run() }
        lifecycleScope.launch { TrimPlaybackLoop(this@ChatVideoEditActivity).run(this) }
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    fun setupPlayer(uri: Uri) {
        player?.release()
        player = ExoPlayer.Builder(this).build().also {
            binding.playerView.player = it
            it.setMediaItem(MediaItem.fromUri(uri))
            it.prepare()
            it.seekTo(trimStartMs)
            it.playWhenReady = true
        }
        binding.trimDurationText.text = formatDuration(trimEndMs - trimStartMs)
    }

    /** The clip's length from its metadata; 0 when it can't be read. */
    fun readDurationMs(uri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(this, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
    }

    fun formatDuration(ms: Long): String {
        val seconds = (ms.coerceAtLeast(0L) + 500) / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    fun onBackAction() {
        when {
            inTrimMode -> setTrimMode(false)
            !exporting -> finish()
        }
    }

    fun updateExportProgress(progress: Int) {
        binding.exportProgress.progress = progress
        binding.tvExportProgress.text = "$progress%"
    }

    fun hideExportProgress() {
        binding.layoutExportProgress.isVisible = false
    }

    /** Entering starts the draft at the committed range; leaving without apply drops the draft. */
    private fun setTrimMode(enabled: Boolean) {
        inTrimMode = enabled
        draftTrimStartMs = trimStartMs
        draftTrimEndMs = trimEndMs
        binding.trimView.setRange(trimStartMs, trimEndMs)
        binding.trimDurationText.text = formatDuration(trimEndMs - trimStartMs)
        binding.layoutTrimPanel.isVisible = enabled
        binding.btnTrim.isVisible = !enabled
        binding.btnExport.isVisible = !enabled
    }

    private fun export() {
        val uri = inputUri ?: return
        if (exporting || inTrimMode) return
        exporting = true
        player?.pause()
        binding.btnExport.isEnabled = false
        binding.layoutExportProgress.isVisible = true
        updateExportProgress(0)
        // The canvas keeps the clip's aspect at a width of 1080 (even height, as encoders need).
        val size = player?.videoSize
        val height = if (size != null && size.width > 0 && size.height > 0) {
            (1080L * size.height / size.width).toInt() / 2 * 2
        } else {
            1920
        }
        lifecycleScope.launch {
            exportVideoJob(this@ChatVideoEditActivity, uri, trimStartMs, trimEndMs, emptyList(), ExportCanvasSpec(height))
        }
    }
}
