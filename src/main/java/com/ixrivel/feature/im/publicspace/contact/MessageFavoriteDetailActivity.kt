/*
 * Shows one saved chat message, picked by collectId, as text, image, video or voice content under
 * a line giving its source and saved date. initData starts the load in the view model's scope, and
 * initObserver registers base events and launches a state collector in the lifecycle scope with
 * this activity. bindEntry clears every content block and boundVoiceMsgId, then shows one block
 * chosen by messageType, with text as the fallback for unknown types. Voice playback goes through
 * the shared VoicePlaybackManager: the listener is attached only between onStart and onStop, and
 * its events redraw the play icon only when they match boundVoiceMsgId.
 */
package com.ixrivel.feature.im.publicspace.contact

import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry
import app.common.AppHelper
import favorite.DetailStateCollector
import addfriend.ui.DetailUiState
import addfriend.ui.FavoriteEntryLoadCoroutine
import addfriend.ui.FavoriteMessageViewModel
import addfriend.ui.MessageFavoriteDetailActivityBase
import favorite.VoicePlayCoroutine
import app.location2.MediaPermissionHelper
import kotlinx.coroutines.launch
import app.chat.media.MediaFileUtils
import media.VoicePlayListener
import app.chat.media.VoicePlaybackManager
import app.oss.OssAccessHelper
import util.openImagePreviewByUrl
import app.widget.ImageViewTint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 收藏详情页。
 *
 * 路由：`/im/message_favorite_detail_activity`。参数：`collectId` → `favorite_collect_id`。
 */
@Route(path = "/im/message_favorite_detail_activity")
class MessageFavoriteDetailActivity :
    MessageFavoriteDetailActivityBase() {

    /**
     * Stays 0 when the extra is missing, because the injector passes this value back as the
     * default.
     */
    @Autowired(name = "favorite_collect_id")
    @JvmField
    var collectId: Long = 0L

    val viewModel: FavoriteMessageViewModel by viewModels()

    /** 当前绑定的语音消息 id，用于按 messageId 过滤播放事件。 */
    @JvmField
    var boundVoiceMsgId: String = ""

    // 播放状态变化涉及当前绑定的语音时刷新图标。
    private val voicePlayListener =
        VoicePlayListener { messageId, conversationId ->
            if (boundVoiceMsgId.isEmpty()) return@VoicePlayListener
            // A match on either id counts; events for any other message are ignored, so only the
            // bound voice's icon changes.
            if (messageId == boundVoiceMsgId || conversationId == boundVoiceMsgId) {
                refreshVoicePlayIcon()
            }
        }

    override fun initView() {
        setTitleText(R.string.favorite_detail_title)
        setBackVisible(true)
        // Every content block starts hidden until an entry is bound.
        hideAllContent()
    }

    override fun initData() {
        // The load runs in the view model's scope, not this activity's lifecycle scope.
        viewModel.viewModelScope.launch(block = FavoriteEntryLoadCoroutine(viewModel, collectId))
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch(block = DetailStateCollector(this))
    }

    override fun onStart() {
        super.onStart()
        // 页面可见期间监听语音播放状态。
        VoicePlaybackManager.listeners.add(voicePlayListener)
    }

    override fun onStop() {
        // The listener is removed and playback stopped whenever the page leaves the screen, so
        // audio does not keep running behind another page.
        VoicePlaybackManager.listeners.remove(voicePlayListener)
        VoicePlaybackManager.stop()
        super.onStop()
    }

    fun bindEntry(state: DetailUiState) {
        // A state without an entry leaves the current view unchanged.
        val entry = state.entry ?: return

        binding.tvSourceInfo.text = getString(
            R.string.favorite_detail_source_format,
            entry.sourceLabel(),
            formatDate(entry.savedAt),
        )
        // This reset also clears boundVoiceMsgId, so bindVoice has to run after it; the other
        // binders leave the id empty.
        hideAllContent()

        when (entry.messageType) {
            "IMAGE" -> bindImage(state)
            "VIDEO" -> bindVideo(state)
            "VOICE" -> bindVoice(state)
            else -> bindText(entry)
        }
    }

    /**
     * 将 [view] 按媒体原始宽高换算成 ConstraintLayout `dimensionRatio`。
     *
     * 宽高比限制在 `[0.4, 2.5]`；无有效尺寸时为 `1:1`。
     */
    private fun applyMediaAspectRatio(view: View, mediaWidth: Int, mediaHeight: Int) {
        val lp = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Example: 1000x100 gives aspect 0.1, below 0.4, so w becomes 250 and the ratio is
        // "250:100"; 100x1000 gives aspect 10, so h becomes 250 and the ratio is "100:250".
        val ratio = if (mediaWidth > 0 && mediaHeight > 0) {
            var w = mediaWidth.toFloat()
            var h = mediaHeight.toFloat()
            val maxAspect = MAX_MEDIA_ASPECT
            val minAspect = 1f / MAX_MEDIA_ASPECT
            val aspect = h / w // H/W
            if (aspect > maxAspect) {
                h = w * maxAspect
            } else if (aspect < minAspect) {
                // For wide media the width is capped at 2.5 times the height.
                w = h * maxAspect
            }
            "${w.roundToInt()}:${h.roundToInt()}"
        } else {
            "1:1"
        }
        lp.dimensionRatio = ratio
        view.layoutParams = lp
    }

    private fun bindText(entry: ChatMessageFavoriteEntry) {
        binding.layoutText.visibility = View.VISIBLE
        // A blank preview shows a dash instead of an empty block.
        binding.tvTextContent.text = entry.preview.ifBlank { "—" }
    }

    private fun bindImage(state: DetailUiState) {
        binding.layoutImage.visibility = View.VISIBLE
        val entry = state.entry
        applyMediaAspectRatio(binding.ivImage, entry?.mediaWidth ?: 0, entry?.mediaHeight ?: 0)
        // Full media is preferred and the thumbnail is the fallback; the same URL is reused for
        // the tap preview.
        val imageUrl = state.displayMediaUrl.ifBlank { state.displayThumbUrl }
        loadMedia(binding.ivImage, imageUrl)
        binding.layoutImage.setOnClickListener {
            openImagePreview(imageUrl, state.displayThumbUrl, binding.ivImage)
        }
    }

    private fun bindVideo(state: DetailUiState) {
        binding.layoutVideo.visibility = View.VISIBLE
        val entry = state.entry
        applyMediaAspectRatio(binding.layoutVideoMedia, entry?.mediaWidth ?: 0, entry?.mediaHeight ?: 0)
        // The cover prefers the thumbnail, which is the reverse of the image case.
        val coverUrl = state.displayThumbUrl.ifBlank { state.displayMediaUrl }
        loadMedia(binding.ivVideoCover, coverUrl)
        // If the display URL is blank, the entry's raw mediaUrl is used; a blank result makes the
        // tap do nothing.
        val videoUrl = state.displayMediaUrl.ifBlank { entry?.mediaUrl.orEmpty() }
        val onClick = View.OnClickListener { openVideoPreview(videoUrl) }
        binding.layoutVideo.setOnClickListener(onClick)
        binding.ivVideoPlay.setOnClickListener(onClick)
    }

    private fun bindVoice(state: DetailUiState) {
        val entry = state.entry ?: return
        // A blank server id falls back to "c" plus the collect id, e.g. collectId 42 gives "c42".
        boundVoiceMsgId = entry.serverMsgId.ifBlank { "c${entry.collectId}" }
        binding.layoutVoice.visibility = View.VISIBLE
        binding.tvVoiceDuration.text = formatVoiceClock(entry.voiceDurationMs)
        refreshVoicePlayIcon()
        binding.layoutVoiceBubble.setOnClickListener {
            playVoice(entry, state.displayVoiceUrl)
        }
    }

    private fun formatVoiceClock(durationMs: Long): String {
        // Examples: 0 ms gives "00:01", 1500 ms rounds to 2 for "00:02", and 90000 ms is capped at
        // 60 for "01:00".
        val secTotal = if (durationMs <= 0L) {
            1L
        } else {
            Math.rint(durationMs / 1000.0).toLong().coerceIn(1L, 60L)
        }
        val minutes = secTotal.toInt() / 60
        val seconds = secTotal.toInt() % 60
        return "%02d:%02d".format(Locale.getDefault(), minutes, seconds)
    }

    private fun refreshVoicePlayIcon() {
        // Nothing is redrawn unless a voice entry is bound and its block is visible.
        if (boundVoiceMsgId.isEmpty() || binding.layoutVoice.visibility != View.VISIBLE) return
        val iv = binding.ivVoicePlay
        (iv.drawable as? AnimationDrawable)?.stop()
        if (VoicePlaybackManager.isPlayingMessage(boundVoiceMsgId)) {
            // While playing, the icon is mirrored, tinted white and animated; otherwise it is
            // unmirrored, its tint is cleared and a static icon is shown.
            iv.scaleX = -1f
            ImageViewTint.setTintList(iv, ColorStateList.valueOf(getColor(R.color.im_text_white)))
            iv.setImageResource(R.drawable.ic_audio_playing)
            (iv.drawable as? AnimationDrawable)?.start()
        } else {
            iv.scaleX = 1f
            ImageViewTint.setTintList(iv, null)
            iv.setImageResource(R.drawable.ic_publicspace_audio_g_line)
        }
    }

    private fun hideAllContent() {
        binding.layoutText.visibility = View.GONE
        binding.layoutImage.visibility = View.GONE
        binding.layoutVideo.visibility = View.GONE
        binding.layoutVoice.visibility = View.GONE
        boundVoiceMsgId = ""
    }

    fun isReadyToPlay(url: String): Boolean {
        // A URL that resolves to a local path is ready at once; a private reference is not; any
        // other URL must use http or https.
        MediaFileUtils.normalizeLocalPath(url)?.let { return true }
        if (OssAccessHelper.isPrivateRef(url)) return false
        return url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)
    }

    private fun loadMedia(imageView: ImageView, url: String) {
        // A blank URL shows the default placeholder and skips loading.
        if (url.isBlank()) {
            imageView.setImageResource(R.drawable.im_image_default)
            return
        }
        // GIFs load fit-centered through the thumbnail loader instead of the rounded loader.
        if (MediaFileUtils.isGifImage(MediaFileUtils.instance, url)) {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            MediaPermissionHelper.loadThumbnailImageDefaults(this, url, imageView, 0, 0, 48)
        } else {
            // The corner radius is 4 dp in pixels, e.g. 12 px at density 3.
            MediaPermissionHelper.loadRoundedImageWithDefaults(
                this, url, imageView, (resources.displayMetrics.density * 4f).roundToInt(),
                R.drawable.im_image_default, R.drawable.im_image_default, true, 0,
            )
        }
    }

    private fun openImagePreview(
        url: String,
        thumbUrl: String = "",
        sourceView: View? = null,
    ) {
        openImagePreviewByUrl(this, url, sourceView, thumbUrl)
    }

    private fun openVideoPreview(videoUrl: String) {
        if (videoUrl.isBlank()) return
        // Duration is passed as 0 because the entry's duration is not forwarded here.
        AppHelper.buildPostcard("/im/video_preview")
            .withString("video_url", videoUrl)
            .withLong("video_duration_ms", 0L)
            .navigation()
    }

    private fun playVoice(entry: ChatMessageFavoriteEntry, voiceUrl: String) {
        // A tap on the bubble acts as a toggle: it stops the bound voice if it is playing,
        // otherwise it starts playback.
        if (VoicePlaybackManager.isPlayingMessage(boundVoiceMsgId)) {
            VoicePlaybackManager.stop()
            return
        }
        lifecycleScope.launch(block = VoicePlayCoroutine(voiceUrl, this, entry))
    }

    private fun formatDate(timestampMillis: Long): String {
        // A non-positive timestamp gives an empty date rather than the epoch.
        if (timestampMillis <= 0L) return ""
        // A new formatter is built on each call, since SimpleDateFormat is not thread-safe.
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return fmt.format(Date(timestampMillis))
    }

    companion object {
        @JvmStatic
        fun forwardVideoClick(activity: MessageFavoriteDetailActivity, videoUrl: String, view: View) = activity.openVideoPreview(videoUrl)

        /**
         * It caps both H/W and W/H, so ratios stay within [0.4, 2.5].
         */
        private const val MAX_MEDIA_ASPECT = 2.5f
    }
}
