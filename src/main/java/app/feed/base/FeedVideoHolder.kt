/*
 * Binds one item of a vertical video feed to its views (text, counts, avatar, cover, product,
 * location and action buttons) and drives the ExoPlayer that the adapter attaches to it. It sizes
 * the video stage and player view from a video size chosen in a fixed order: the player's reported
 * size, then the last applied size, then the stored fallback size. When the adapter's comment
 * panel is open it shrinks the stage and hides the side and bottom controls. Work that is posted
 * or waits for layout captures `generation`, which `bindItem` raises for each new feed item, so
 * stale work can be recognised. The expected order is `bindItem`, then `attachPlayer` when
 * playback moves here, then `release` when the player leaves; while a player is attached,
 * `progressRunnable` refreshes the seek bar every 500 ms.
 */
package app.feed.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.location2.MediaPermissionHelper
import ui.binding.DiscoverVideoItemBinding
import app.ui.media.FeedbackKind
import app.ui.media.LoadingOverlay
import app.ui.media.VideoDisplayMode
import app.ui.media.ViewRemovingAnimatorListener
import app.util3.ViewFeedback
import app.util3.CountFormatter
import app.util.ExpandableTextHelper
import app.util3.LayoutUtils
import app.util3.Router
import com.bumptech.glide.Glide
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import kotlin.math.hypot
import kotlin.random.Random

@UnstableApi
class FeedVideoHolder(
    val adapter: DiscoverVideoAdapter,
    val binding: DiscoverVideoItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The player given by `attachPlayer`, null again after `release`; `playerListener` is
     * registered on it only while it is held here.
     */
    var player: ExoPlayer? = null
    /**
     * The last bound item; `bindItem` compares its `feedId` with the incoming one to tell a new
     * item from a rebind.
     */
    var item: FeedDiscoverVideoItem? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Stage height animator started by `animateControls`; `setControlsVisible` and `release`
     * cancel it so two height animations never run at once.
     */
    var heightAnimator: ValueAnimator? = null
    /**
     * Lowest-priority video size in `currentVideoSize` and `applyDefaultSize`; `bindItem` zeroes
     * it for each new item.
     */
    var videoWidth = 0
    var videoHeight = 0
    /**
     * Set by `applyVideoDimensions` on every accepted size, so the last applied size survives
     * while the player reports 0x0.
     */
    var overrideWidth = 0
    var overrideHeight = 0
    /**
     * Set by `bindItem`, `attachPlayer` and `release`; `attachPlayer` reads it to decide whether
     * the player view must be detached from the player first.
     */
    var needsReset = false
    /**
     * The pending delayed `play()` posted on the player view; a new `attachPlayer` or `release`
     * removes it before it runs.
     */
    var playRunnable: Runnable? = null
    /**
     * Stage height kept by the non-animated path of `animateControls` while comments show a
     * landscape video, else null; `shouldShowAboveComments` prefers it to the adapter's panel
     * height.
     */
    var cachedOffset: Int? = null
    /**
     * While true the fullscreen button, progress bar and centre play icon stay hidden;
     * `endSpeedBoost` clears it and puts playback speed back to 1.
     */
    var speedBoosting = false
    var hideRunnable: Runnable? = null
    var speedBoostAnimator: AnimatorSet? = null
    /**
     * Delayed `PlayerActionRunnable` posted on the stage; `cancelHideControls` removes it and
     * clears this field.
     */
    var autoHideRunnable: PlayerActionRunnable? = null
    /**
     * The only pending `StageSizeTask`; `layoutPlayerView` cancels the previous one before storing
     * a new one.
     */
    var fitRunnable: StageSizeTask? = null
    /**
     * Raised once per new feed item in `bindItem`; posted work compares the value it captured with
     * this one.
     */
    var generation: Int = 0
    /**
     * Raised together with `generation`; passed to the cover image listener along with the feed
     * id.
     */
    var feedRevision: Int = 0
    /**
     * These two flags make the touch and seek listeners attach once per holder; those listeners
     * take the holder and adapter rather than an item, so later binds leave them in place.
     */
    var touchListenersSet = false
    var seekListenerSet = false
    var seekDragging = false
    var controlsLocked = false
    var controlsVisible = true
    var progressAnimator: AnimatorSet? = null
    /**
     * Reposts itself every 500 ms only while `player` is non-null; `attachPlayer` removes it
     * before posting, so just one chain runs per holder.
     */
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            // Refreshes the progress bar while a player is attached; release removes it.
            updateProgress()
            if (player != null) mainHandler.postDelayed(this, 500L)
        }
    }
    /**
     * Scaled touch slop in pixels; `onDoubleTap` accepts a second tap within six times this
     * distance.
     */
    val touchSlop: Float = ViewConfiguration
        .get(binding.root.context)
        .scaledTouchSlop
        .toFloat()
    /**
     * Uptime of the last single tap, 0 when no first tap is waiting; with `lastTapX`/`lastTapY` it
     * lets `onDoubleTap` pair taps.
     */
    var lastTapTime = 0L
    var lastTapX = 0f
    var lastTapY = 0f

    /**
     * Delayed single-tap action posted on the root by `onDoubleTap`; a second tap in time cancels
     * it.
     */
    var coverClickRunnable: PlayerActionRunnable? = null
    /**
     * When true, `updateFollowButton` leaves the follow button as it is.
     */
    var disabled: Boolean = false
    /**
     * One listener instance for the holder's lifetime, so `removeListener` in `attachPlayer` and
     * `release` matches what was added.
     */
    val playerListener = PlayerEventListener(this)

    /**
     * Starts from a full-height stage and the best known size, then queues an aspect fit; if the
     * stage has no size yet, a layout listener tagged with the current generation is added as
     * well.
     */
    fun onStageReady() {
        resetStageHeight()
        applyDefaultSize()
        postStageFit()
        val gen = generation
        val stage = binding.layoutVideoStage
        if (stage.width <= 0 || stage.height <= 0) {
            stage.addOnLayoutChangeListener(PlayerLayoutChangeListener(gen, this, stage))
        }
    }

    fun postStageFit() {
        val gen = generation
        // The generation is captured before posting and compared when the post runs.
        binding.layoutVideoStage.post {
            // Dropped once the holder shows another item.
            if (gen == generation) adjustStageHeight()
        }
    }

    /**
     * Tries the fit at once; when `tryApplyAspectFit` returns false (root unmeasured, stage
     * unmeasured, or stage under 85% of root height) it waits for a layout change and also posts a
     * `StageLayoutTask` that holds that same listener.
     */
    fun adjustStageHeight() {
        resetStageHeight()
        val gen = generation
        val stage = binding.layoutVideoStage
        val root = binding.root
        if (tryApplyAspectFit(gen, root, stage, this, adapter)) return
        val listener = StageLayoutChangeListener(gen, stage, root, this, adapter)
        stage.addOnLayoutChangeListener(listener)
        stage.requestLayout()
        stage.post(StageLayoutTask(gen, this, adapter, stage, listener, root))
    }

    /**
     * Priority order: player size, then last applied size, then fallback size. Before the first
     * frame the player reports 0x0, so an applied 1920x1080 gives `1920 to 1080`; null only when
     * all three are unset.
     */
    fun currentVideoSize(): Pair<Int, Int>? {
        val size = player?.videoSize
        if (size != null && size.width > 0 && size.height > 0) return size.width to size.height
        if (overrideWidth > 0 && overrideHeight > 0) return overrideWidth to overrideHeight
        if (videoWidth > 0 && videoHeight > 0) return videoWidth to videoHeight
        return null
    }

    /**
     * True only in COMMENT mode for a landscape video while comments are open. An unmeasured root
     * or an unknown panel offset also gives true; otherwise true unless `isBelowMinHeight` says
     * the offset reaches the minimum height.
     */
    fun shouldShowAboveComments(mode: VideoDisplayMode): Boolean {
        if (mode != VideoDisplayMode.COMMENT || !isLandscapeVideo() || !adapter.isCommentOpen) return false
        val containerHeight = binding.root.height.takeIf { it > 0 } ?: return true
        val offset = cachedOffset ?: adapter.commentPanelHeight ?: return true
        return !isBelowMinHeight(offset, containerHeight)
    }

    /**
     * Always lays out for COMMENT mode and, unlike `currentVideoSize`, skips the last applied
     * size, falling back straight to `videoWidth`/`videoHeight`.
     */
    fun applyVideoSize() {
        val targetMode = VideoDisplayMode.COMMENT
        player?.videoSize?.let {
            if (it.width > 0 && it.height > 0) {
                layoutPlayerView(it.width, it.height, targetMode)
                return
            }
        }
        if (videoWidth > 0 && videoHeight > 0) {
            layoutPlayerView(videoWidth, videoHeight, targetMode)
        }
    }

    fun updateFullscreenButton() {
        // Shown only with comments closed, no speed boost, a landscape video and an attached
        // player.
        val shouldShow = !adapter.isCommentOpen && !speedBoosting && isLandscapeVideo() && player != null
        binding.btnLandscapeFullscreen.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (!shouldShow) return
        val stage = binding.layoutVideoStage
        val button = binding.btnLandscapeFullscreen
        // Places the button now when stage and button are measured; otherwise placement waits for
        // a post on the button.
        if (stage.width > 0 && stage.height > 0 && button.height > 0) positionFullscreenButton(stage, this, button)
        else button.post(ButtonPlacementTask(stage, this, button))
    }

    /**
     * A valid size queues a `StageSizeTask` with BOTTOM gravity when the video sits above comments
     * and CENTER otherwise, run now if the stage is measured or posted if not. Zero or negative
     * sizes put the player view back to full size with no gravity.
     */
    fun layoutPlayerView(width: Int, height: Int, targetMode: VideoDisplayMode) {
        val b = binding
        if (width > 0 && height > 0) {
            val gravity = if (shouldShowAboveComments(targetMode)) Gravity.BOTTOM else Gravity.CENTER
            val gen = generation
            val stage = b.layoutVideoStage
            cancelFitRunnable()
            val task = StageSizeTask(gen, this, stage, gravity)
            fitRunnable = task
            if (stage.width > 0 && stage.height > 0) task.run() else stage.post(task)
            return
        }
        val params = b.playerView.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // -1 is MATCH_PARENT; params are reassigned only when they differ, avoiding a layout
        // request on every call.
        if (params.width != -1 || params.height != -1 || params.gravity != Gravity.NO_GRAVITY) {
            params.width = -1
            params.height = -1
            params.gravity = Gravity.NO_GRAVITY
            b.playerView.layoutParams = params
        }
        LayoutUtils.resetFrameLayoutParams(b.ivCover)
    }

    fun updateProgressVisibility() {
        val duration = player?.duration ?: 0L
        // Needs a player, a duration of at least 6,000 ms, closed comments and no speed boost; a
        // 5-second clip never shows the bar.
        val visible = player != null && duration >= 6_000L && !adapter.isCommentOpen && !speedBoosting
        binding.layoutVideoProgress.visibility = if (visible) View.VISIBLE else View.GONE
        binding.seekVideoProgress.isEnabled = visible
        if (!visible) binding.tvVideoProgressTime.visibility = View.GONE
    }

    fun updateProgress() {
        val p = player ?: return
        val duration = p.duration
        // Covers an unknown duration too, which ExoPlayer reports as a negative value.
        if (duration <= 0L) {
            binding.seekVideoProgress.progress = 0
            updateProgressVisibility()
            return
        }
        updateProgressVisibility()
        if (duration < 6_000L) return
        // Position is clamped and scaled in Long arithmetic: 30,000 ms of 60,000 with a max of
        // 1,000 gives progress 500.
        val position = p.currentPosition.coerceIn(0L, duration)
        val max = binding.seekVideoProgress.max.let { if (it < 1) 1 else it }
        binding.seekVideoProgress.progress =
            ((position * max) / duration).toInt().coerceIn(0, max)
    }

    /**
     * Outside drama mode the side-action margin grows to cover the comment panel's span plus two
     * fixed dimensions, never below the base margin. For example, panel 1200–1800 with offsets 24
     * and 16 gives 640; a panel with top 0 or bottom not below top keeps the base. The bottom info
     * margin adds the `bottomSafe` dimension. Params are written only when a margin changes.
     */
    fun applyBottomMargins() {
        val b = binding
        val resources = b.root.resources
        var actionsBottom = resources.getDimensionPixelSize(2131165537)
        val infoBottom = resources.getDimensionPixelSize(2131165521)
        if (!adapter.isDrama) {
            val dimRes = b.root.resources
            val baseActions = dimRes.getDimensionPixelSize(2131165537)
            val panelTop = adapter.commentPanelTop().toInt()
            val panelBottom = adapter.commentPanelBottom().toInt()
            actionsBottom = if (panelTop > 0 && panelBottom > panelTop) {
                val height = panelBottom - panelTop +
                    dimRes.getDimensionPixelSize(2131165534) +
                    dimRes.getDimensionPixelSize(2131165533)
                height.coerceAtLeast(baseActions)
            } else {
                baseActions
            }
        }
        val bottomSafe = b.root.resources.getDimensionPixelSize(2131165669)
        val bottomInfo = (if (!adapter.isDrama) b.root.resources.getDimensionPixelSize(2131165521) else infoBottom) + bottomSafe
        (b.layoutSideActions.layoutParams as? FrameLayout.LayoutParams)?.let {
            if (it.bottomMargin != actionsBottom) { it.bottomMargin = actionsBottom; b.layoutSideActions.layoutParams = it }
        }
        (b.layoutBottomInfo.layoutParams as? FrameLayout.LayoutParams)?.let {
            if (it.bottomMargin != bottomInfo) { it.bottomMargin = bottomInfo; b.layoutBottomInfo.layoutParams = it }
        }
    }

    /**
     * With `visible` true the stage shrinks to `panelHeight` (or 40% of the container) and side
     * actions and bottom info go away; false restores full height and brings them back. A speed
     * boost ends first when `visible` is true, and running height and view animations are
     * cancelled so this call takes over.
     */
    fun setControlsVisible(visible: Boolean, animate: Boolean, panelHeight: Int?) {
        if (visible) endSpeedBoost()
        val b = binding
        val stage = b.layoutVideoStage
        val root = b.root
        val controls = listOf(b.layoutSideActions, b.layoutBottomInfo)
        heightAnimator?.cancel(); heightAnimator = null
        stage.animate().cancel(); controls.forEach { it.animate().cancel() }
        // Sizing needs the root's height, so an unmeasured root defers the work to a post.
        if (root.height > 0) {
            animateControls(visible, panelHeight, stage, animate, this, controls, root)
        } else {
            root.post(
                OverlayRefreshTask(visible, panelHeight, stage, animate, this, controls, root))
        }
        if (visible) {
            updateFullscreenButton()
        } else if (!animate) {
            cancelHideControls()
            stage.post(PlayerActionRunnable(0, this).also { autoHideRunnable = it })
        }
    }

    fun updateFollowButton(item: FeedDiscoverVideoItem) {
        if (disabled) return
        // Hidden for the user's own feed, an already followed author, or an author in the
        // adapter's followed set; INVISIBLE keeps the button's space in the layout.
        val shouldShow = !(isOwnFeed(item) || item.isFollowed || adapter.followedAuthorIds().contains(item.authorId))
        val button = binding.btnFollow
        if (shouldShow) {
            LoadingOverlay.reset(button)
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                // The loading ring runs while the follow request is out; success hides the button.
                LoadingOverlay.show(button) {}
                adapter.onFollowClick.invoke(item, { followed: Boolean ->
                    LoadingOverlay.stop(button, !followed)
                    if (followed) button.visibility = View.INVISIBLE
                })
            }
        } else {
            button.visibility = View.INVISIBLE
            button.setOnClickListener(null)
        }
    }

    /**
     * Uses the same size order as `currentVideoSize`; with no size at all, transforms and params
     * are reset and both views go back to fit-centre.
     */
    fun applyDefaultSize() {
        val size = player?.videoSize
        val width = size?.width?.takeIf { it > 0 }
        val height = size?.height?.takeIf { it > 0 }
        if (width != null && height != null) {
            applyVideoDimensions(width, height)
            return
        }
        if (overrideWidth > 0 && overrideHeight > 0) {
            applyVideoDimensions(overrideWidth, overrideHeight)
            return
        }
        if (videoWidth > 0 && videoHeight > 0) {
            applyVideoDimensions(videoWidth, videoHeight)
            return
        }
        val pv = binding.playerView
        val cover = binding.ivCover
        LayoutUtils.resetViewTransforms(pv, cover)
        LayoutUtils.resetFrameLayoutParams(pv)
        LayoutUtils.resetFrameLayoutParams(cover)
        pv.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        cover.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Three cases. `showTime` enlarges the bar, swaps in the active drawables and reveals the time
     * label (growing from 0.28 scale over 180 ms when animated). An animated call with the label
     * showing shrinks back and leaves the rest to `SeekPreviewAnimatorListener`. Any other call
     * snaps straight to the thin style.
     */
    fun animateSeekBar(showTime: Boolean, animate: Boolean) {
        val b = binding
        val seek = b.seekVideoProgress
        val timeView = b.tvVideoProgressTime
        val progress = seek.progress
        val max = seek.max
        val context = seek.context
        val res = context.resources
        progressAnimator?.cancel(); progressAnimator = null
        seek.animate().cancel(); timeView.animate().cancel()
        when {
            showTime -> {
                setSeekBarMargin(true)
                setSeekBarHeight(seek, res.getDimensionPixelSize(2131165675))
                seek.progressDrawable = AppCompatResources.getDrawable(context, 2131231150)
                seek.thumb = AppCompatResources.getDrawable(context, 2131231152)
                // Max and progress read before the drawable swap are written back; pivotY at the
                // bottom edge makes scaling grow upward, with 1 used while the bar is unmeasured.
                seek.max = max; seek.progress = progress; seek.pivotY = seek.height.toFloat().coerceAtLeast(1f)
                timeView.visibility = View.VISIBLE
                if (animate) {
                    seek.scaleY = 0.28f; timeView.alpha = 0f
                    val set = AnimatorSet().apply {
                        playTogether(ObjectAnimator.ofFloat(seek, View.SCALE_Y, 0.28f, 1f), ObjectAnimator.ofFloat(timeView, View.ALPHA, 0f, 1f))
                        duration = 180; interpolator = DecelerateInterpolator()
                    }
                    set.start(); progressAnimator = set
                } else { seek.scaleY = 1f; timeView.alpha = 1f }
            }
            animate && timeView.visibility == View.VISIBLE -> {
                seek.pivotY = seek.height.toFloat().coerceAtLeast(1f)
                val set = AnimatorSet().apply {
                    playTogether(ObjectAnimator.ofFloat(seek, View.SCALE_Y, seek.scaleY, 0.28f), ObjectAnimator.ofFloat(timeView, View.ALPHA, timeView.alpha, 0f))
                    duration = 180; interpolator = DecelerateInterpolator()
                    addListener(SeekPreviewAnimatorListener(timeView, this@FeedVideoHolder,
                        seek, res, context, max, progress))
                }
                set.start(); progressAnimator = set
            }
            else -> {
                timeView.visibility = View.GONE; timeView.alpha = 1f
                applySeekBarStyle(this, seek, res, context, max, progress)
            }
        }
    }

    /**
     * Picks one of two bottom margins for the active or idle bar and writes params only on a
     * change.
     */
    fun setSeekBarMargin(active: Boolean) {
        val b = binding
        val seek = b.seekVideoProgress
        val params = seek.layoutParams as? FrameLayout.LayoutParams ?: return
        val margin = seek.resources.getDimensionPixelSize(if (active) 2131165671 else 2131165670)
        if (params.bottomMargin != margin) { params.bottomMargin = margin; seek.layoutParams = params }
    }

    /**
     * Records the size as the applied size, refits the views and re-lays out the player. `center`
     * fades the player to 0.86 over 160 ms, switches the fit and fades back over 160 ms; `force`
     * hides the fullscreen button instead of re-evaluating it. `animateControls` passes its
     * `animate` flag as `center` and `!show` as `force`.
     */
    fun applyVideoDimensions(
        width: Int,
        height: Int,
        targetMode: VideoDisplayMode = if (adapter.isCommentOpen) VideoDisplayMode.COMMENT else VideoDisplayMode.NORMAL,
        center: Boolean = false,
        force: Boolean = false
    ) {
        // Zero or negative sizes return before anything changes, so the applied size keeps its
        // last valid value.
        if (width <= 0 || height <= 0) return
        overrideWidth = width
        overrideHeight = height
        val b = binding
        val view = b.playerView
        val scaleType = ImageView.ScaleType.FIT_CENTER
        val cover = b.ivCover
        LayoutUtils.resetViewTransforms(view, cover)
        when {
            !center -> {
                if (view.resizeMode != AspectRatioFrameLayout.RESIZE_MODE_FIT) view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                if (cover.scaleType != scaleType) cover.scaleType = scaleType
            }
            else -> {
                val interpolator = DecelerateInterpolator()
                view.animate().alpha(0.86f).setDuration(160).setInterpolator(interpolator)
                    .withEndAction {
                        // The fit switches while the player is dimmed, then it fades back in.
                        view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        cover.scaleType = scaleType
                        view.animate().alpha(1f).setDuration(160).setInterpolator(interpolator).start()
                    }.start()
            }
        }
        layoutPlayerView(width, height, targetMode)
        if (force) b.btnLandscapeFullscreen.visibility = View.GONE else updateFullscreenButton()
    }

    fun bindItem(newItem: FeedDiscoverVideoItem) {
        // A rebind of the same feed id only refreshes content; a different id also clears taps,
        // hearts, cover, sizes and stage state.
        val isNewItem = item?.feedId != newItem.feedId; item = newItem
        val b = binding
        if (isNewItem) {
            cancelCoverRunnable(); lastTapTime = 0; b.layoutDoubleTapHearts.removeAllViews()
            // Raising `generation` first makes fit work already queued for the previous item see a
            // mismatch.
            generation++; feedRevision++; cancelFitRunnable()
            val cover = b.ivCover
            cover.setBackgroundColor(Color.BLACK); resetCoverAlpha()
            Glide.with(cover).clear(cover)
            val pv = b.playerView
            LayoutUtils.resetFrameLayoutParams(pv); LayoutUtils.resetFrameLayoutParams(cover)
            pv.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT; cover.scaleType = ImageView.ScaleType.FIT_CENTER
            videoWidth = 0; videoHeight = 0; overrideWidth = 0; overrideHeight = 0; needsReset = true
            endSpeedBoost(); resetStageHeight()
        }
        applyBottomMargins()
        // Sets the idle bar height and attaches the seek listeners once per holder.
        if (!seekListenerSet) {
            seekListenerSet = true
            val seek = b.seekVideoProgress
            setSeekBarHeight(seek, b.root.resources.getDimensionPixelSize(2131165676))
            seek.setOnTouchListener(PlayerTouchListener(this, adapter))
            seek.setOnSeekBarChangeListener(SeekBarChangeListener(this, adapter))
        }
        // A new item drops any drag, lock or expanded bar and tells the adapter through
        // `onVideoClick(false)`.
        if (isNewItem) {
            progressAnimator?.cancel(); progressAnimator = null
            seekDragging = false; controlsLocked = false; controlsVisible = true
            b.seekVideoProgress.animate().cancel()
            val timeView = b.tvVideoProgressTime
            timeView.animate().cancel()
            b.seekVideoProgress.progress = 0
            timeView.visibility = View.GONE; timeView.alpha = 1f
            animateSeekBar(false, false)
            adapter.onVideoClick?.invoke(false)
        } else animateSeekBar(false, false)
        updateProgressVisibility()
        val root = b.root
        val layoutProduct = b.layoutProduct; val layoutLocation = b.layoutLocation
        b.tvNickname.text = "@${newItem.nickname}"
        val desc = newItem.description.trim()
        b.tvDescription.text = desc
        if (desc.isEmpty()) b.tvDescriptionExpandToggle.visibility = View.GONE
        else ExpandableTextHelper.bind(2131952119, 2131952111, 2, newItem.feedId, b.tvDescription, b.tvDescriptionExpandToggle, adapter.expandedDescriptions)
        b.tvLikeCount.text = CountFormatter.formatCount(newItem.likeCount, "W")
        val ivFav = b.ivFavorite; val ivLike = b.ivLike
        // Clears scale left by a like-button bounce from the previous item.
        if (isNewItem) { ivLike.animate().cancel(); ivLike.scaleX = 1f; ivLike.scaleY = 1f; ivFav.animate().cancel(); ivFav.scaleX = 1f; ivFav.scaleY = 1f }
        ivLike.setImageResource(if (newItem.isLiked) 2131232163 else 2131232162)
        b.tvCommentCount.text = CountFormatter.formatCount(newItem.commentCount, "W"); b.tvFavoriteCount.text = CountFormatter.formatCount(newItem.favoriteCount, "W")
        ivFav.setImageResource(if (newItem.isFavorited) 2131232160 else 2131232159)
        b.tvShareCount.text = CountFormatter.formatCount(newItem.shareCount, "W"); updateFollowButton(newItem)
        val avatarView = b.ivAvatar
        avatarView.isClickable = true; avatarView.isFocusable = true; avatarView.setOnClickListener(ItemDetailClickListener(this, newItem, 0))
        b.tvNickname.isClickable = true; b.tvNickname.isFocusable = true
        b.tvNickname.setOnClickListener(ItemDetailClickListener(this, newItem, 1))
        layoutProduct.visibility = if (newItem.hasLinkedProduct()) View.VISIBLE else View.GONE
        // A missing or blank product name falls back to a string resource.
        val prodName = newItem.productName?.takeIf { it.isNotBlank() } ?: root.context.getString(2131952150)
        b.tvProductName.text = prodName
        val prodImg = newItem.productImage?.trim().orEmpty(); val prodImgView = b.ivProductImage
        if (prodImg.isNotEmpty()) Glide.with(prodImgView).load(prodImg).into(prodImgView) else prodImgView.setImageDrawable(null)
        layoutProduct.setOnClickListener {
            // Opens the linked product in its shop; a product without an id or shop opens nothing.
            val productId = newItem.productId ?: 0L
            val shopId = newItem.shopId ?: 0L
            if (productId > 0L && shopId > 0L) {
                Router.build("/mall/product_detail").withLong("product_id", productId).withLong("shop_id", shopId).navigation()
            }
        }
        // Location shows only when the adapter enables nearby and the name is not blank; a
        // distance is appended after a space, e.g. "Park" and "1.2km" give "Park 1.2km".
        if (adapter.showNearby && !newItem.locationName.isNullOrBlank()) {
            layoutLocation.visibility = View.VISIBLE
            val distSuffix = newItem.distanceText?.let { " $it" }.orEmpty()
            b.tvLocation.text = "${newItem.locationName}$distSuffix"
        } else layoutLocation.visibility = View.GONE
        val avatar = newItem.avatar?.trim().orEmpty()
        if (avatar.isNotEmpty()) MediaPermissionHelper.loadCenterCropImage(root.context, avatar, avatarView, 2131232122, 2131232122, false)
        else avatarView.setImageResource(2131232122)
        // The cover is reloaded only for a new item or when no player is attached, so a rebind
        // during playback does not bring the cover back over the video.
        if (isNewItem || player == null) {
            val cover = b.ivCover
            cover.setBackgroundColor(Color.BLACK)
            val coverUrl = newItem.coverUrl?.trim().orEmpty()
            if (coverUrl.isNotEmpty()) {
                // The revision and feed id current at load time go to `CoverImageListener` with
                // the holder.
                val rev = feedRevision; val fId = newItem.feedId
                resetCoverAlpha()
                Glide.with(cover).load(coverUrl).dontAnimate().listener(CoverImageListener(rev, this, fId)).into(cover)
            } else {
                cover.setImageDrawable(null); cover.setBackgroundColor(Color.BLACK)
                // With no cover URL the cover stays black while there is no player; with a player
                // it is hidden so the video shows.
                if (player == null) resetCoverAlpha()
                else { b.ivCover.animate().cancel(); b.ivCover.visibility = View.INVISIBLE; b.ivCover.alpha = 1f }
            }
            // Warms Glide's cache with the next item's cover when that position is in range.
            val nextIndex = bindingAdapterPosition + 1
            if (nextIndex in 0 until adapter.itemCount) {
                val nextCover = adapter.getItem(nextIndex).coverUrl?.takeIf { it.isNotBlank() }
                if (nextCover != null) Glide.with(cover).load(nextCover).preload()
            }
        }
        val layout = adapter.videoLayout
        // Touch zone weights follow the adapter's layout and are written only when they change.
        listOf(
            b.viewTouchLeft to layout.leftWeight, b.viewTouchCenter to layout.centerWeight, b.viewTouchRight to layout.rightWeight
        ).forEach { (view, w) ->
            val params = view.layoutParams as? LinearLayout.LayoutParams ?: return@forEach
            if (params.weight != w) { params.weight = w; view.layoutParams = params }
        }
        // Left and right zones get `true` and the centre gets `false`; all three use the system
        // long-press timeout.
        if (!touchListenersSet) {
            touchListenersSet = true
            val leftTimeout = ViewConfiguration.getLongPressTimeout().toLong()
            b.viewTouchLeft.setOnTouchListener(GestureTouchListener(adapter, this, true, leftTimeout))
            val rightTimeout = ViewConfiguration.getLongPressTimeout().toLong()
            b.viewTouchRight.setOnTouchListener(GestureTouchListener(adapter, this, true, rightTimeout))
            val centerTimeout = ViewConfiguration.getLongPressTimeout().toLong()
            b.viewTouchCenter.setOnTouchListener(GestureTouchListener(adapter, this, false, centerTimeout))
        }
        val speed = layout.speedMultiplier
        // Whole speeds print without decimals: 2.0 becomes "2", 1.5 stays "1.5".
        b.tvCoinReward.text = root.context.getString(2131952156, if (speed == speed.toLong().toFloat()) speed.toLong().toString() else speed.toString())
        b.btnAction0.setOnClickListener(VideoActionClickListener(this, newItem, adapter, 0))
        b.btnAction1.setOnClickListener(VideoActionClickListener(adapter, this, newItem))
        b.btnAction2.setOnClickListener(VideoActionClickListener(this, newItem, adapter, 2))
        updateShareButton(newItem)
        b.btnLandscapeFullscreen.setOnClickListener(VideoActionClickListener(this, newItem, adapter, 3))
        updateFullscreenButton()
        // The comment panel's current state is applied without animation, then the stage fit is
        // queued.
        setControlsVisible(adapter.isCommentOpen, animate = false,
            panelHeight = if (adapter.isCommentOpen) adapter.commentPanelHeight else null)
        postStageFit()
    }

    /**
     * Refreshes only counters, like and favourite icons, follow and share; playback, layout and
     * the cover stay untouched.
     */
    fun updateCounts(updated: FeedDiscoverVideoItem) {
        item = updated
        val b = binding
        b.tvLikeCount.text = CountFormatter.formatCount(updated.likeCount, "W")
        b.ivLike.setImageResource(if (updated.isLiked) 2131232163 else 2131232162)
        b.tvCommentCount.text = CountFormatter.formatCount(updated.commentCount, "W")
        b.tvFavoriteCount.text = CountFormatter.formatCount(updated.favoriteCount, "W")
        b.ivFavorite.setImageResource(if (updated.isFavorited) 2131232160 else 2131232159)
        updateFollowButton(updated); updateShareButton(updated)
    }

    /**
     * Order matters: size and stage are reset first, the listener moves from the old player to
     * `p`, and the view is detached and reattached so it rebinds. Play starts 200 ms later and
     * only if `p` is still the attached player, wants to play and is not playing. The progress
     * chain then restarts.
     */
    fun attachPlayer(p: ExoPlayer, reset: Boolean) {
        needsReset = true; resetStageHeight(); resetCoverAlpha(); applyDefaultSize()
        val b = binding; b.playerView.visibility = View.VISIBLE
        val old = player
        if (old !== p) {
            old?.removeListener(playerListener); player = p
            p.addListener(playerListener)
        }
        val pv = b.playerView
        // `needsReset` is set at the top of this method, so a view already showing `p` is cleared
        // here and given `p` again below.
        if ((reset || needsReset) && pv.player === p) pv.player = null
        if (pv.player !== p) pv.player = p
        b.ivPlayPauseCenter.visibility = View.GONE
        if (adapter.isCommentOpen) setControlsVisible(true, animate = false, panelHeight = adapter.commentPanelHeight)
        playRunnable?.let { b.playerView.removeCallbacks(it) }
        pv.postDelayed(Runnable {
            // The delayed start: only for the player still attached here.
            playRunnable = null
            if (player === p && p.playWhenReady && !p.isPlaying) p.play()
        }.also { playRunnable = it }, 200); postStageFit()
        mainHandler.removeCallbacks(progressRunnable); mainHandler.post(progressRunnable)
        updateProgressVisibility(); updateProgress()
    }

    /**
     * The user's own feed gets one icon, label, description and action kind 0; other feeds show
     * the share count with action kind 1.
     */
    fun updateShareButton(item: FeedDiscoverVideoItem) {
        val own = isOwnFeed(item); val listener = adapter
        val shareBtn: View; val clickListener: ItemActionClickListener
        if (own) {
            binding.ivShare.setImageResource(2131232165)
            val s = binding.root.context.getString(2131952145)
            binding.tvShareCount.text = s
            shareBtn = binding.btnShare; shareBtn.contentDescription = binding.root.context.getString(2131952144)
            clickListener = ItemActionClickListener(listener, item, 0)
        } else {
            binding.ivShare.setImageResource(2131232170)
            binding.tvShareCount.text = CountFormatter.formatCount(item.shareCount, "W")
            shareBtn = binding.btnShare; shareBtn.contentDescription = binding.root.context.getString(2131952154)
            clickListener = ItemActionClickListener(listener, item, 1)
        }
        shareBtn.setOnClickListener(clickListener)
    }

    /**
     * Cancels any cover fade so the cover ends fully opaque and visible.
     */
    fun resetCoverAlpha() {
        binding.ivCover.animate().cancel()
        binding.ivCover.alpha = 1f
        binding.ivCover.visibility = View.VISIBLE
    }

    /**
     * Each helper removes its runnable from the view it was posted on and clears the field, so a
     * later cancel is a no-op.
     */
    fun cancelHideControls() { autoHideRunnable?.let { binding.layoutVideoStage.removeCallbacks(it) }; autoHideRunnable = null }
    fun cancelCoverRunnable() { coverClickRunnable?.let { binding.root.removeCallbacks(it) }; coverClickRunnable = null }
    fun cancelFitRunnable() { fitRunnable?.let { binding.layoutVideoStage.removeCallbacks(it) }; fitRunnable = null }
    fun cancelSpeedRunnable() { hideRunnable?.let { binding.root.removeCallbacks(it) }; hideRunnable = null }

    /**
     * Cancels the boost animation and puts every arrow back to full alpha.
     */
    fun resetSpeedBoostViews() {
        speedBoostAnimator?.cancel(); speedBoostAnimator = null
        listOf(binding.ivSpeedArrow1, binding.ivSpeedArrow2, binding.ivSpeedArrow3, binding.ivSpeedArrow4).forEach { it.alpha = 1f }
    }

    fun endSpeedBoost() {
        // No-op when no boost is running; side and bottom controls come back only while comments
        // are closed.
        if (!speedBoosting) return
        speedBoosting = false; cancelSpeedRunnable(); player?.setPlaybackSpeed(1f); resetSpeedBoostViews()
        binding.layoutSpeedBoost.visibility = View.GONE
        if (!adapter.isCommentOpen) {
            binding.layoutSideActions.visibility = View.VISIBLE; binding.layoutSideActions.alpha = 1f
            binding.layoutBottomInfo.visibility = View.VISIBLE; binding.layoutBottomInfo.alpha = 1f
            setPlayIconVisible(player?.isPlaying == true); updateFullscreenButton()
        }
        updateProgressVisibility()
    }

    /**
     * Returns at once when there is nothing to hide: no drag, no lock and no time label. Animated,
     * it collapses the bar and, if locked, restores the controls; otherwise it snaps to the thin
     * bar and tells the adapter through `onVideoClick(false)`.
     */
    fun hideControls(animate: Boolean) {
        if (!seekDragging && !controlsLocked &&
            binding.tvVideoProgressTime.visibility != View.VISIBLE
        ) return
        seekDragging = false
        val b = binding
        if (animate) {
            animateSeekBar(showTime = false, animate = true)
            if (controlsLocked) { controlsLocked = false
                if (!adapter.isCommentOpen && !speedBoosting) {
                    b.layoutSideActions.visibility = View.VISIBLE; b.layoutSideActions.alpha = 1f
                    b.layoutBottomInfo.visibility = View.VISIBLE; b.layoutBottomInfo.alpha = 1f
                    b.ivPlayPauseCenter.visibility = View.GONE
                    val p = player
                    // The play icon is re-evaluated only when there is no player or it is not set
                    // to play.
                    if (p == null || !p.playWhenReady) setPlayIconVisible(player?.isPlaying == true)
                    updateFullscreenButton()
                }
            }
        } else {
            progressAnimator?.cancel(); progressAnimator = null
            b.tvVideoProgressTime.visibility = View.GONE; b.tvVideoProgressTime.alpha = 1f
            animateSeekBar(false, false); controlsLocked = false
            adapter.onVideoClick?.invoke(false)
        }
    }

    // The center play icon is shown only while paused and no overlay mode is active.
    fun setPlayIconVisible(playing: Boolean) {
        // Any overlay state (boost, comments, drag, lock) forces the icon off; otherwise it shows
        // only when paused with a player attached.
        val b = binding
        if (!speedBoosting && !adapter.isCommentOpen && !seekDragging && !controlsLocked) {
            b.ivPlayPauseCenter.visibility = if (!playing && player != null) View.VISIBLE else View.GONE
            b.ivPlayPauseCenter.contentDescription = b.root.context.getString(if (playing) 2131952146 else 2131952147)
            return
        }
        b.ivPlayPauseCenter.visibility = View.GONE
    }

    /**
     * The boost ends and the controls hide while `player` is still set, so the speed reset reaches
     * it; callbacks, animations and the listener are removed before the reference is cleared.
     */
    fun release() {
        endSpeedBoost(); hideControls(animate = false); mainHandler.removeCallbacks(progressRunnable)
        cancelHideControls(); cancelFitRunnable(); heightAnimator?.cancel(); heightAnimator = null
        binding.ivCover.animate().cancel(); playRunnable?.let { binding.playerView.removeCallbacks(it) }
        playRunnable = null; player?.removeListener(playerListener); player = null; needsReset = true
        resetCoverAlpha(); resetStageHeight(); applyDefaultSize()
        val pv = binding.playerView; pv.player = null; pv.visibility = View.VISIBLE
        binding.ivPlayPauseCenter.visibility = View.GONE; updateProgressVisibility()
    }

    /**
     * Puts the stage back to MATCH_PARENT height, writing params only on a change, and clears any
     * scale.
     */
    fun resetStageHeight() {
        val stage = binding.layoutVideoStage
        val params = stage.layoutParams
        if (params.height != ViewGroup.LayoutParams.MATCH_PARENT) { params.height = ViewGroup.LayoutParams.MATCH_PARENT; stage.layoutParams = params }
        stage.scaleX = 1f; stage.scaleY = 1f
    }

    /**
     * Strictly wider than tall; a square video or an unknown size is not landscape.
     */
    fun isLandscapeVideo(): Boolean = currentVideoSize()?.let { (w, h) -> w > 0 && h > 0 && w > h } ?: false

    /**
     * Minimum height is halfway between the container height and the video's height at stage
     * width. Stage 1080 wide with 1920x1080 gives 607; container 2340 gives (2340+607)/2 = 1473,
     * so an offset of 1500 returns true. Without a size or a measured width, only an offset of at
     * least the container height does.
     */
    fun isBelowMinHeight(commentTop: Int, containerHeight: Int): Boolean {
        val size = currentVideoSize() ?: return commentTop >= containerHeight
        val stageWidth = binding.layoutVideoStage.width.takeIf { it > 0 } ?: binding.root.width.takeIf { it > 0 } ?: return commentTop >= containerHeight
        val (w, h) = size
        val naturalHeight = if (stageWidth > 0 && w > 0 && h > 0) (stageWidth.toLong() * h / w).toInt().coerceAtLeast(1) else 0
        val minHeight = if (naturalHeight > 0 && containerHeight > 0) ((containerHeight + naturalHeight) / 2).coerceIn(1, containerHeight) else containerHeight
        return commentTop >= minHeight
    }

    /**
     * Both ids must be positive, so an unknown current user never matches.
     */
    fun isOwnFeed(item: FeedDiscoverVideoItem): Boolean {
        val ownUserId = adapter.currentUserId().toLong()
        return item.authorId > 0 && ownUserId > 0 && item.authorId == ownUserId
    }

    fun openAuthorProfile(item: FeedDiscoverVideoItem) {
        // The adapter's callback can take over by returning true; otherwise the profile route
        // opens with the author id.
        if (item.authorId <= 0) return
        if (adapter.onAuthorClick?.invoke(item) == true) return
        Router.navigate(
            "/user/friend_user_profile",
            mapOf("target_user_id" to item.authorId)
        )
    }

    // Two taps within 280 ms and close together count as a double tap (like); otherwise a delayed single tap is scheduled.
    fun onDoubleTap(view: View, event: MotionEvent) {
        val b = binding
        val hearts = b.layoutDoubleTapHearts
        val viewLocation = IntArray(2)
        val heartsLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        hearts.getLocationOnScreen(heartsLocation)
        // Tap coordinates are moved from the touched view into the hearts container using both
        // views' screen positions.
        val tapX = event.x + (viewLocation[0] - heartsLocation[0])
        val tapY = event.y + (viewLocation[1] - heartsLocation[1])
        val now = SystemClock.uptimeMillis()
        // With a touch slop of 24 px the second tap must land within 144 px of the first.
        val isDouble = now - lastTapTime <= 280 && hypot(tapX - lastTapX, tapY - lastTapY) <= touchSlop * 6f
        cancelCoverRunnable()
        if (isDouble) {
            // Zeroing the time makes a third quick tap start a new pair.
            lastTapTime = 0; val currentItem = item ?: return
            val density = hearts.resources.displayMetrics.density
            // The heart is 112 dp square, centred on the tap and tilted by a random angle between
            // -28 and 28 degrees.
            val sizePx = (112 * density).toInt()
            val heart = ImageView(hearts.context).apply {
                setImageResource(2131232163); scaleType = ImageView.ScaleType.FIT_CENTER
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                isClickable = false; isFocusable = false; alpha = 0f; scaleX = 0.55f; scaleY = 0.55f
                rotation = (Random.nextFloat() * 28f * 2f) - 28f
            }
            val lp = FrameLayout.LayoutParams(sizePx, sizePx).apply {
                leftMargin = (tapX - sizePx / 2f).toInt(); topMargin = (tapY - sizePx / 2f).toInt()
            }
            heart.layoutParams = lp; hearts.addView(heart)
            val pop = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.55f, 1.22f),
                    ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.55f, 1.22f),
                    ObjectAnimator.ofFloat(heart, View.ALPHA, 0f, 1f)
                )
                duration = 220; interpolator = OvershootInterpolator(2.4f)
            }
            val settle = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(heart, View.SCALE_X, 1.22f, 1f),
                    ObjectAnimator.ofFloat(heart, View.SCALE_Y, 1.22f, 1f)
                )
                duration = 90; interpolator = DecelerateInterpolator()
            }
            val fade = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f),
                    ObjectAnimator.ofFloat(heart, View.SCALE_X, 1f, 1.35f),
                    ObjectAnimator.ofFloat(heart, View.SCALE_Y, 1f, 1.35f),
                    ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0f, density * -48f)
                )
                duration = 380; startDelay = 40; interpolator = AccelerateDecelerateInterpolator()
            }
            // Pop (220 ms), settle (90 ms) and fade (40 ms delay plus 380 ms) run in sequence,
            // about 730 ms in all, and `ViewRemovingAnimatorListener` gets the heart view.
            AnimatorSet().apply {
                playSequentially(pop, settle, fade)
                addListener(ViewRemovingAnimatorListener(1, heart))
            }.start()
            val shouldLike = !currentItem.isLiked; val likeBtn = b.ivLike
            // An already liked item only bounces the like icon; an unliked one shows the liked
            // icon with like feedback. The adapter callback runs in both cases.
            if (!shouldLike) {
                likeBtn.animate().cancel(); likeBtn.scaleX = 1f; likeBtn.scaleY = 1f
                likeBtn.animate().scaleX(1.28f).scaleY(1.28f).setDuration(120)
                    .withEndAction { likeBtn.animate().scaleX(1f).scaleY(1f).setDuration(120).start() }.start()
            } else {
                likeBtn.setImageResource(2131232163); ViewFeedback.playFeedback(likeBtn, FeedbackKind.LIKE)
            }
            adapter.onDoubleTapLike.invoke(currentItem)
        } else {
            lastTapTime = now; lastTapX = tapX; lastTapY = tapY
            // A first tap posts the single-tap action after 280 ms, the same window in which a
            // second tap cancels it.
            coverClickRunnable = PlayerActionRunnable(2, this).also { b.root.postDelayed(it, 280) }
        }
    }

    companion object {

        @JvmStatic
        fun setSeekBarHeight(seekBar: SeekBar, height: Int) {
            val value = if (height < 1) 1 else height
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { seekBar.minHeight = value; seekBar.maxHeight = value }
            else {
                // Before API 29 the heights are only reachable through ProgressBar's private fields.
                try {
                    val minHeight = ProgressBar::class.java.getDeclaredField("mMinHeight")
                    val maxHeight = ProgressBar::class.java.getDeclaredField("mMaxHeight")
                    minHeight.isAccessible = true; maxHeight.isAccessible = true
                    minHeight.setInt(seekBar, value); maxHeight.setInt(seekBar, value)
                } catch (e: Throwable) {}
            }
            // Relayout and redraw make the new height show at once.
            seekBar.requestLayout(); seekBar.invalidate()
        }

        @JvmStatic
        fun positionFullscreenButton(stageLayout: FrameLayout, holder: FeedVideoHolder, button: TextView) {
            val (videoWidth, videoHeight) = holder.currentVideoSize() ?: return
            val stageWidth = stageLayout.width; val stageHeight = stageLayout.height
            if (stageWidth <= 0 || stageHeight <= 0) return
            val videoDisplayHeight = when {
                stageWidth > 0 && videoWidth > 0 && videoHeight > 0 -> (stageWidth.toLong() * videoHeight / videoWidth).toInt().coerceAtLeast(1)
                else -> 0
            }.coerceIn(1, stageHeight)
            val gap = stageLayout.resources.getDimensionPixelSize(2131165576)
            // An unmeasured button is measured here so its height can enter the margin.
            if (button.height <= 0) {
                button.measure(View.MeasureSpec.makeMeasureSpec(stageWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            }
            val buttonHeight = button.measuredHeight.coerceAtLeast(button.height)
            val targetMode = if (holder.adapter.isCommentOpen) VideoDisplayMode.COMMENT else VideoDisplayMode.NORMAL
            // Outside the comment layout the button sits just below the centered video when there is room.
            val bottom = if (!holder.shouldShowAboveComments(targetMode)) {
                ((stageHeight - videoDisplayHeight) / 2 - gap - buttonHeight).takeIf { it >= gap } ?: gap
            } else gap
            val button_params = button.layoutParams as? FrameLayout.LayoutParams ?: return
            if (button_params.gravity != Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL || button_params.bottomMargin != bottom) {
                button_params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL; button_params.bottomMargin = bottom
                button.layoutParams = button_params
            }
        }

        @JvmStatic
        fun setStageHeight(stage: FrameLayout, height: Int) {
            val params = stage.layoutParams
            if (params.height != height) { params.height = height; stage.layoutParams = params }
            stage.scaleX = 1f; stage.scaleY = 1f
        }

        @JvmStatic
        fun animateControls(show: Boolean, panelHeight: Int?, stage: FrameLayout, animate: Boolean, holder: FeedVideoHolder, controls: List<LinearLayout>, root: FrameLayout) {
            val containerHeight = root.height.takeIf { it > 0 } ?: root.resources.displayMetrics.heightPixels
            val targetHeight = if (show) {
                panelHeight ?: run {
                    holder.isLandscapeVideo()
                    (containerHeight * 0.39999998f).toInt().coerceAtLeast(1)
                }
            } else -1
            val currentHeight = stage.layoutParams.height.takeIf { it > 0 } ?: containerHeight
            if (!animate) {
                setStageHeight(stage, targetHeight)
                val alpha = if (show) 0f else 1f
                controls.forEach { it.alpha = alpha; it.visibility = if (!show) View.VISIBLE else View.GONE }
                if (show) { holder.binding.ivPlayPauseCenter.visibility = View.GONE; holder.hideControls(false) }
                holder.updateProgressVisibility()
                // Kept only for a landscape video while showing the comment layout; otherwise
                // cleared.
                holder.cachedOffset = if (show && holder.isLandscapeVideo() && targetHeight > 0 && targetHeight != -1) targetHeight else null
                if (show) {
                    val playerSize = holder.player?.videoSize
                    if (playerSize != null && playerSize.width > 0 && playerSize.height > 0)
                        holder.applyVideoDimensions(playerSize.width, playerSize.height, VideoDisplayMode.COMMENT, false, false)
                    holder.binding.layoutVideoStage.post(PlayerActionRunnable(1, holder))
                } else holder.adjustStageHeight()
                return
            }
            if (show) {
                controls.forEach { it.visibility = View.VISIBLE }
            } else {
                controls.forEach { it.visibility = View.VISIBLE; it.alpha = 0f }
            }
            // When hiding, the tween ends at the container height, as -1 cannot be tweened; the
            // target goes to `PlayerFadeAnimatorListener`.
            val animator = ValueAnimator.ofInt(currentHeight, if (targetHeight != -1) targetHeight else containerHeight).apply {
                duration = 320; interpolator = DecelerateInterpolator()
                addUpdateListener { setStageHeight(stage, it.animatedValue as Int) }
                addListener(PlayerFadeAnimatorListener(targetHeight, holder, show, stage))
            }
            animator.start(); holder.heightAnimator = animator
            val modeToApply: VideoDisplayMode = if (show) VideoDisplayMode.COMMENT else VideoDisplayMode.NORMAL
            val playerSize = holder.player?.videoSize
            if (playerSize != null && playerSize.width > 0 && playerSize.height > 0)
                holder.applyVideoDimensions(playerSize.width, playerSize.height, modeToApply, animate, !show)
            controls.forEach { control ->
                control.animate().alpha(if (show) 0f else 1f).setDuration(240)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        // Faded-out controls leave the layout; faded-in ones stay.
                        if (show) control.visibility = View.GONE
                    }.start()
            }
        }

        @JvmStatic
        fun formatTime(millis: Long): String {
            // Negative times show as 00:00 and minutes are not capped: 125,000 ms gives "02:05",
            // 3,700,000 ms gives "61:40".
            val sec = (millis / 1000).coerceAtLeast(0)
            return "%02d:%02d".format(sec / 60, sec % 60)
        }

        @JvmStatic
        fun applySeekBarStyle(holder: FeedVideoHolder, seekBar: SeekBar, res: Resources, ctx: Context, max: Int, progress: Int) {
            setSeekBarHeight(seekBar, res.getDimensionPixelSize(2131165676))
            seekBar.progressDrawable = AppCompatResources.getDrawable(ctx, 2131231151)
            seekBar.thumb = AppCompatResources.getDrawable(ctx, 2131231153)
            seekBar.max = max; seekBar.progress = progress; seekBar.scaleY = 1f
            holder.setSeekBarMargin(false)
        }

        @JvmStatic
        fun tryApplyAspectFit(gen: Int, root: FrameLayout, stage: FrameLayout, holder: FeedVideoHolder, adapter: DiscoverVideoAdapter): Boolean {
            if (gen != holder.generation) return true
            if (adapter.isCommentOpen) return true
            holder.resetStageHeight()
            val containerHeight = root.height.takeIf { it > 0 } ?: return false
            if (stage.width > 0 && stage.height > 0) {
                if (stage.height < (containerHeight * 0.85f).toInt()) return false
                holder.applyDefaultSize(); holder.updateFullscreenButton(); return true
            }
            return false
        }
    }
}
