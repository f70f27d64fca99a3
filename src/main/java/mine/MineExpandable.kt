package mine

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.viewpager2.widget.ViewPager2
import app.chat.media.MediaFileUtils
import app.mine.MediaItem
import app.mine.VideoItem
import app.oss.SignedUrlResolver
import cover.loadCoverPage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import media.thumb.ThumbnailLoader

/**
 * The profile cover's full preview (the mine tab's header and a friend's profile): [expand] lays a
 * black pager of the cover pages over [container], above [hostPager], and grows the container from
 * its height to the preview height; [collapse] animates it back and hands the page the user ended
 * on back to [hostPager]. A video page plays in a player layer over the preview. [onExpandedChanged]
 * hears each open (true) and close (false), e.g. to let Back close the preview.
 */
class MineExpandable(
    private val owner: LifecycleOwner,
    private val container: FrameLayout,
    private val hostPager: ViewPager2,
    private val ossMediaResolver: SignedUrlResolver,
    private val thumbnailLoader: ThumbnailLoader,
    private val onExpandedChanged: (Boolean) -> Unit = {},
) {
    private val context = container.context

    /** True from [show] until the preview is torn down. */
    var expanded: Boolean = false
        private set

    /** The running height animation, if any. */
    var expandAnimator: ValueAnimator? = null
        private set

    private var originalHeight = 0

    /** The container's own layout height (a size or MATCH/WRAP), put back when the preview closes. */
    private var originalParamHeight = 0
    private var overlayLayout: FrameLayout? = null
    private var overlayPager: ViewPager2? = null
    private var playerView: PlayerView? = null
    private var player: ExoPlayer? = null
    private var currentVideoRef: String? = null
    private var playJob: Job? = null
    private var pages: List<MediaItem> = emptyList()

    /** Opens the preview on [position] with the pages the host pager shows. */
    fun expand(position: Int = hostPager.currentItem) {
        val shown = (hostPager.adapter as? CoverPagerAdapter)?.currentList.orEmpty()
        show(position, shown)
    }

    /** Opens the preview of [pages] on [initialPage]; a repeat call or no pages does nothing. */
    fun show(initialPage: Int, pages: List<MediaItem>) {
        if (expanded || pages.isEmpty()) return
        this.pages = pages
        originalHeight = container.height
        originalParamHeight = container.layoutParams.height

        val overlay = FrameLayout(context)
        overlay.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        overlay.setBackgroundColor(Color.BLACK)

        val pager = ViewPager2(context)
        pager.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        // The whole page is shown in the preview, not the cropped cover.
        val bindPage = { imageView: ImageView, page: MediaItem, _: Int ->
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            loadCoverPage(owner, imageView, page, thumbnailLoader)
        }
        // A tap on a preview page closes the preview.
        val adapter = CoverPagerAdapter(PLACEHOLDER, bindPage) { collapse() }
        pager.adapter = adapter
        adapter.submitList(pages)
        pager.setCurrentItem(initialPage.coerceIn(0, pages.size - 1), false)
        pager.registerOnPageChangeCallback(pageCallback)
        overlay.addView(pager)

        val videoView = PlayerView(context)
        videoView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        videoView.useController = false
        videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        videoView.setShutterBackgroundColor(Color.TRANSPARENT)
        videoView.setBackgroundColor(Color.BLACK)
        videoView.visibility = View.GONE
        videoView.setOnClickListener { collapse() }
        overlay.addView(videoView)

        overlayLayout = overlay
        overlayPager = pager
        playerView = videoView
        hostPager.visibility = View.INVISIBLE
        container.addView(overlay)
        expanded = true
        onExpandedChanged(true)

        animateHeight(originalHeight, context.resources.getDimensionPixelSize(PREVIEW_HEIGHT_DIMEN), null)
    }

    /**
     * Plays [page] in the preview, opening the preview on it first. The ref is signed through
     * [resolver]; an unresolved ref plays as given.
     */
    fun playVideo(page: VideoItem, resolver: SignedUrlResolver = ossMediaResolver) {
        if (!expanded) {
            val shown = (hostPager.adapter as? CoverPagerAdapter)?.currentList.orEmpty()
            val index = shown.indexOf(page)
            show(if (index >= 0) index else 0, shown.ifEmpty { listOf(page) })
        }
        val videoView = playerView ?: return
        val ref = page.ref.trim()
        videoView.visibility = View.VISIBLE
        // The same video with a live player only resumes.
        if (ref == currentVideoRef) {
            player?.let {
                it.playWhenReady = true
                return
            }
        }
        stopPlayer()
        currentVideoRef = ref
        playJob = owner.lifecycleScope.launch {
            val playUrl = MediaFileUtils.toUriString(resolver.resolveUrl(ref) ?: ref)
            val exo = ExoPlayer.Builder(context).build()
            exo.repeatMode = ExoPlayer.REPEAT_MODE_ONE
            exo.playWhenReady = true
            player = exo
            playerView?.player = exo
            exo.setMediaItem(androidx.media3.common.MediaItem.fromUri(Uri.parse(playUrl)))
            exo.prepare()
        }
    }

    /** Animates the preview back to the cover's height, then tears it down. */
    fun collapse() {
        if (!expanded) return
        player?.playWhenReady = false
        playerView?.visibility = View.GONE
        animateHeight(container.height, originalHeight) { reset() }
    }

    /** The host paused or went hidden: the preview closes. */
    fun onHostPause() {
        collapse()
    }

    /** Tears the preview down at once and lets go of the player. */
    fun release() {
        expandAnimator?.cancel()
        expandAnimator = null
        reset()
    }

    /** The friend profile's name for [release]. */
    fun detach() = release()

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // A video stops when the user pages away from it.
            if (currentVideoRef != null && pages.getOrNull(position) !is VideoItem) {
                player?.playWhenReady = false
                playerView?.visibility = View.GONE
            }
        }
    }

    private fun animateHeight(from: Int, to: Int, onEnd: (() -> Unit)?) {
        expandAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { anim ->
            val fraction = anim.animatedValue as Float
            container.layoutParams.height = (from + (to - from) * fraction).toInt()
            container.requestLayout()
        }
        if (onEnd != null) {
            animator.addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    expandAnimator = null
                    if (!cancelled) onEnd()
                }
            })
        }
        expandAnimator = animator
        animator.start()
    }

    private fun stopPlayer() {
        playJob?.cancel()
        playJob = null
        currentVideoRef = null
        player?.release()
        player = null
        playerView?.player = null
    }

    private fun reset() {
        stopPlayer()
        val pager = overlayPager
        pager?.unregisterOnPageChangeCallback(pageCallback)
        val wasExpanded = expanded
        if (wasExpanded) {
            // The host pager lands on the page the user last viewed in the preview.
            hostPager.setCurrentItem(pager?.currentItem ?: hostPager.currentItem, false)
            container.layoutParams.height = originalParamHeight
            container.requestLayout()
        }
        hostPager.visibility = View.VISIBLE
        overlayLayout?.let { container.removeView(it) }
        overlayLayout = null
        overlayPager = null
        playerView = null
        pages = emptyList()
        expanded = false
        if (wasExpanded) onExpandedChanged(false)
    }

    private companion object {
        /** The cover pages' placeholder. */
        const val PLACEHOLDER = 2131755008

        /** The preview's height (the cover's expanded height). */
        const val PREVIEW_HEIGHT_DIMEN = 2131167292
    }
}
