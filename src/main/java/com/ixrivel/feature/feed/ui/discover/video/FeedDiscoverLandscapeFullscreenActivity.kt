/*
 * Shows a video that is already playing elsewhere in a landscape fullscreen screen. It takes the
 * ExoPlayer and item from SharedHolder.instance and, on leaving, writes the possibly updated item
 * back. initView binds the shared player, the author row and the controls. A touch overlay turns
 * vertical swipes into brightness or volume changes and taps into chrome toggles, while a 250 ms
 * loop refreshes the progress bar. The flags screenLocked, speedPanelVisible, chromeVisible and
 * adjusting* decide what setChromeVisible shows. Handler-posted tasks hide the chrome after 3 s
 * and the adjust pills after 0.8 s, and onDestroy removes those callbacks and the player listener.
 */
package com.ixrivel.feature.feed.ui.discover.video

import app.feed.base.SeekBarListener
import app.feed.base.FullscreenButtonClickListener
import app.feed.base.FullscreenActionTask
import app.feed.base.FullscreenClickListener
import android.view.View
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import binding.FeedDiscoverLandscapeFullscreenBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.feature.feed.data.FeedDiscoverRepository
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import app.util3.AuthSession
import app.util3.SharedHolder
import app.feed.base.PlaybackSession
import com.ixrivel.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.feed.base.BaseHiltActivity
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import app.location2.FeatureFlags
import support.centerCropLoad

@Route(path = "/feed/discover/landscape_fullscreen")
@AndroidEntryPoint
class FeedDiscoverLandscapeFullscreenActivity :
    BaseHiltActivity<FeedDiscoverLandscapeFullscreenBinding>(FeedDiscoverLandscapeFullscreenBinding::inflate) {
    /**
     * Injected by Hilt; the only use here is followUser.
     */
    @Inject lateinit var discoverRepository: FeedDiscoverRepository

    /**
     * Assigned in initView from the shared session. It stays uninitialized when there is no
     * session, so any code reading it must run only after a successful initView.
     */
    lateinit var item: FeedDiscoverVideoItem

    /**
     * The session's player, not created here. This class never releases it; onDestroy only
     * detaches its listener and the player view.
     */
    var player: ExoPlayer? = null
    /**
     * Kept so onDestroy can remove exactly this listener from the shared player, which outlives
     * this activity.
     */
    private var playerListener: Player.Listener? = null

    /**
     * Tracks whether the top/bottom chrome is meant to be shown. setChromeVisible forces it to
     * false while locked or while the speed panel is open.
     */
    private var chromeVisible = true
    /**
     * While true, the gesture overlay swallows all touches and setChromeVisible shows only the
     * lock button.
     */
    var screenLocked = false
    /**
     * While true, the gesture overlay ignores touches and auto-hide is never scheduled.
     */
    var speedPanelVisible = false
    /**
     * The pair of adjusting* flags decides whether the side shows the static icon or the slider
     * pill; hideAdjustPills clears both.
     */
    private var adjustingBrightness = false
    private var adjustingVolume = false
    var isSeeking = false
    /**
     * Set to true as soon as animateLockToSideCenter starts and set to false only when
     * animateLockAboveVolume ends. While it is true, applyLockSideOffset leaves the lock's
     * translation alone.
     */
    private var lockAtSideCenter = false
    /**
     * System-bar insets stored by the insets listener. applyChromeSystemBarPadding adds them only
     * while the chrome is visible.
     */
    private var topChromePaddingPx = 0
    private var bottomChromePaddingPx = 0
    private var startChromePaddingPx = 0
    private var endChromePaddingPx = 0

    /**
     * Single source of truth for speed. bindPlayer reapplies it, and updateSpeedSelection compares
     * it with exact float equality, which holds because both sides use the same literals.
     */
    private var playbackSpeed = 1f
    /**
     * Blocks a second follow request until the first coroutine returns; it is also checked in
     * onFollowClick.
     */
    var followInFlight = false

    /**
     * Main-looper handler for progressUpdater, hideChromeRunnable and hideAdjustPillRunnable;
     * onDestroy removes all three.
     */
    val handler = Handler(Looper.getMainLooper())
    private val audioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    /**
     * Kept at least 1 so the percent conversions in setupAdjustSliders and applyVolume never
     * divide by zero.
     */
    private var maxVolume = 1
    private var lastStreamVolume = -1
    /**
     * Set once the delayed exit path starts, so finishWithHandoff cannot run twice.
     */
    private var harmonyExitStarted = false

    /**
     * Posted on the decor view, not on handler, by finishWithHandoffHarmonySafe. onDestroy removes
     * it from the decor view.
     */
    private val harmonyFinishRunnable = FullscreenActionTask(this, 4)

    /**
     * Reposts itself every 250 ms from the first post in setupControls until onDestroy removes it.
     * While the user drags the seek bar it only reschedules, so the thumb is not pulled back to
     * the playback position.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            if (!isSeeking) {
                updateProgressUi()
            }
            handler.postDelayed(this, 250L)
        }
    }

    /**
     * Posted with AUTO_HIDE_MS by scheduleAutoHideChrome and removed by cancelAutoHideChrome.
     */
    private val hideChromeRunnable = FullscreenActionTask(this, 2)

    /**
     * Posted 800 ms after each finger lift on the gesture overlay. Every brightness or volume
     * change removes it, so a pill stays up while it is being adjusted.
     */
    private val hideAdjustPillRunnable = FullscreenActionTask(this, 3)

    /**
     * Returns false because onCreate sets up edge-to-edge layout and system bars itself.
     */
    override fun isFitsSystemWindows(): Boolean = false

    override fun isImmersionBarEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window already draws behind the system bars when the
        // content is created.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        // Stores all four system-bar sides and reapplies chrome padding. The insets are returned
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            topChromePaddingPx = systemBars.top
            bottomChromePaddingPx = systemBars.bottom
            startChromePaddingPx = systemBars.left
            endChromePaddingPx = systemBars.right
            applyChromeSystemBarPadding()
            insets
        }
        // Makes the bars transparent with light icons; hideSystemBars then hides them.
        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()
        hideSystemBars()

        // Keeps the display awake during playback. Sensor landscape lets the device use either
        // landscape side until the screen is locked.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun initView() {
        // With no shared session there is nothing to play. The activity finishes before any
        // binding and before the back callback is registered.
        val session = SharedHolder.instance
        if (session == null) {
            finish()
            return
        }

        player = session.player
        item = session.item

        // player and item must be assigned above before these calls, because bindAuthorInfo and
        // followUser read item.
        bindAuthorInfo(item)
        bindPlayer(session.player)
        setupAdjustSliders()
        setupControls()
        setupGestures()
        setupSpeedPanel()
        updateSpeedLabel()
        // Puts the lock button at its side position before the chrome is first shown.
        applyLockSideOffset()
        setChromeVisible(true)
        // Back presses go through finishWithHandoff so the item is handed back and the exit guard
        // applies.
        onBackPressedDispatcher.addCallback(this) {
            finishWithHandoff()
        }
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    private fun bindAuthorInfo(item: FeedDiscoverVideoItem) {
        val title = item.description.trim()
        binding.tvLandscapeTitle.text = title.ifEmpty { "@${item.nickname}" }
        binding.tvLandscapeNickname.text = item.nickname
        // A null or blank avatar URL skips the image load and sets the placeholder resource
        // directly.
        val avatar = item.avatar?.trim().orEmpty()
        if (avatar.isNotEmpty()) {
            centerCropLoad(avatar, binding.ivLandscapeAvatar, 2131232122, 2131232122)
        } else {
            binding.ivLandscapeAvatar.setImageResource(2131232122)
        }
        updateFollowButton()
    }

    /**
     * Attaches the shared player to the landscape view and forces full volume, autoplay and the
     * current speed. The listener refreshes progress once the player is READY and duration is
     * known. While playing it schedules chrome auto-hide; on pause it cancels it, so paused chrome
     * stays on screen.
     */
    private fun bindPlayer(exoPlayer: ExoPlayer) {
        binding.playerViewLandscape.player = exoPlayer
        exoPlayer.volume = 1f
        exoPlayer.playWhenReady = true
        exoPlayer.setPlaybackSpeed(playbackSpeed)
        updatePlayPauseIcon(exoPlayer.isPlaying)
        updateProgressUi()
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    updateProgressUi()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                updatePlayPauseIcon(isPlaying)
                updateProgressUi()
                if (isPlaying && !isSeeking) {
                    scheduleAutoHideChrome()
                } else {
                    cancelAutoHideChrome()
                }
            }
        }
        playerListener = listener
        exoPlayer.addListener(listener)
    }

    private fun setupControls() {
        binding.ivLandscapeBack.setOnClickListener(FullscreenButtonClickListener(this, 0))
        binding.ivLandscapePlayPause.setOnClickListener(FullscreenButtonClickListener(this, 1))
        binding.tvLandscapeSpeed.setOnClickListener(FullscreenButtonClickListener(this, 2))
        binding.ivLandscapeLock.setOnClickListener(FullscreenButtonClickListener(this, 3))
        binding.seekLandscapeProgress.setOnSeekBarChangeListener(SeekBarListener(0, this))
        // Starts the progress loop; it keeps running until onDestroy.
        handler.post(progressUpdater)
    }

    /**
     * Initializes both pills from the current system state. For example, a max volume of 15 with a
     * current volume of 6 gives a slider at 40.
     */
    private fun setupAdjustSliders() {
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // A negative screenBrightness means the window has no brightness override, so the slider
        // starts at the 0.5 midpoint.
        val currentBrightness = window.attributes.screenBrightness.takeIf { it >= 0f } ?: 0.5f
        binding.adjustLandscapeBrightness.setIcon(2131232178)
        binding.adjustLandscapeVolume.setIcon(2131232182)
        binding.adjustLandscapeBrightness.setProgress((currentBrightness * 100).roundToInt())
        binding.adjustLandscapeVolume.setProgress((currentVolume * 100f / maxVolume).roundToInt())
        lastStreamVolume = currentVolume

        // Only changes flagged fromUser are applied, so setting progress from code does not write
        // brightness or volume back.
        binding.adjustLandscapeBrightness.onProgressChanged = { percent, fromUser ->
            if (fromUser) applyBrightness(percent)
        }
        binding.adjustLandscapeVolume.onProgressChanged = { percent, fromUser ->
            if (fromUser) applyVolume(percent)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupGestures() {
        // Captured by the listener lambda, so the press point persists across the events of one
        // gesture.
        var downX = 0f
        var downY = 0f
        binding.viewLandscapeGesture.setOnTouchListener { _, event ->
            if (speedPanelVisible) {
                return@setOnTouchListener false
            }
            // When locked, every touch is consumed and a release only pulses the lock button.
            if (screenLocked) {
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    showLockButtonBriefly()
                }
                return@setOnTouchListener true
            }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - downX
                    val dy = event.y - downY
                    // Counts as an adjust swipe only when vertical movement dominates and exceeds
                    // 16 px.
                    if (abs(dy) > abs(dx) && abs(dy) > 16f) {
                        // Coerced to at least 1 so a view that is not yet laid out cannot cause a
                        // division by zero.
                        val width = binding.viewLandscapeGesture.width.toFloat().coerceAtLeast(1f)
                        val height = binding.viewLandscapeGesture.height.toFloat().coerceAtLeast(1f)
                        // The side comes from the press point, not the current x, so a swipe that
                        // crosses the middle keeps adjusting the same control.
                        if (downX < width / 2f) {
                            showBrightnessPill()
                            // The level follows the absolute finger position, not the drag
                            // distance. A finger at y=90 in a 360 px view gives 1 - 0.25, so 75 %.
                            adjustBrightnessByPosition(event.y, height)
                        } else {
                            showVolumePill()
                            adjustVolumeByPosition(event.y, height)
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    val dx = abs(event.x - downX)
                    val dy = abs(event.y - downY)
                    // A release within 20 px of the press on both axes counts as a tap and toggles
                    // the chrome, even after a swipe that came back near its start.
                    if (dx < 20f && dy < 20f) {
                        setChromeVisible(!chromeVisible)
                    }
                    // Posted on every release, taps included; another adjust before 800 ms cancels
                    // it.
                    handler.postDelayed(hideAdjustPillRunnable, 800L)
                }
                else -> return@setOnTouchListener false
            }
            true
        }
    }

    /**
     * Wires the six speed rows; choosing a row sets that speed and closes the panel.
     */
    private fun setupSpeedPanel() {
        val selectedColor = ContextCompat.getColor(this, 2131099891)
        val normalColor = Color.WHITE
        val speedViews = listOf(
            binding.tvLandscapeSpeed300 to 3f,
            binding.tvLandscapeSpeed200 to 2f,
            binding.tvLandscapeSpeed150 to 1.5f,
            binding.tvLandscapeSpeed125 to 1.25f,
            binding.tvLandscapeSpeed100 to 1f,
            binding.tvLandscapeSpeed075 to 0.75f
        )
        // Each row's listener captures its own speed from the pair.
        speedViews.forEach { (view, speed) ->
            view.setOnClickListener {
                selectSpeed(speed)
                hideSpeedPanel()
            }
        }
        updateSpeedSelection(speedViews, selectedColor, normalColor)
        binding.viewLandscapeSpeedDismiss.setOnClickListener(FullscreenButtonClickListener(this, 4))
        binding.layoutLandscapeSpeedOverlay.setOnClickListener(FullscreenButtonClickListener(this, 5))
        binding.layoutLandscapeSpeedPanel.setOnClickListener(app.mainguide.NavClickListener(2))
    }

    private fun selectSpeed(speed: Float) {
        playbackSpeed = speed
        player?.setPlaybackSpeed(speed)
        updateSpeedLabel()
    }

    /**
     * 1x uses its own string; any other speed is formatted through trimSpeed, so 1.5f passes
     * "1.5".
     */
    private fun updateSpeedLabel() {
        binding.tvLandscapeSpeed.text =
            if (playbackSpeed == 1f) getString(2131952131) else getString(2131952138, trimSpeed(playbackSpeed))
    }

    /**
     * Drops the fraction only for whole values: 2f gives "2", while 0.75f gives "0.75".
     */
    private fun trimSpeed(speed: Float): String {
        val whole = speed.toLong()
        return if (speed == whole.toFloat()) whole.toString() else speed.toString()
    }

    /**
     * Opening the panel hides the chrome, side controls and lock, and stops auto-hide. It recolors
     * the rows because the speed may have changed since setup.
     */
    private fun showSpeedPanel() {
        if (speedPanelVisible) {
            return
        }
        speedPanelVisible = true
        cancelAutoHideChrome()
        binding.layoutLandscapeBrightnessSide.isVisible = false
        binding.layoutLandscapeSideRight.isVisible = false
        binding.ivLandscapeLock.isVisible = false
        binding.layoutLandscapeChrome.isVisible = false
        binding.ivLandscapePlayPause.isVisible = false
        binding.layoutLandscapeSpeedOverlay.isVisible = true
        binding.layoutLandscapeSpeedOverlay.bringToFront()
        binding.layoutLandscapeSpeedOverlay.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in))
        binding.layoutLandscapeSpeedPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.feed_landscape_speed_panel_in))
        val normalColor = Color.WHITE
        val selectedColor = ContextCompat.getColor(this, 2131099891)
        updateSpeedSelection(
            listOf(
                binding.tvLandscapeSpeed300 to 3f,
                binding.tvLandscapeSpeed200 to 2f,
                binding.tvLandscapeSpeed150 to 1.5f,
                binding.tvLandscapeSpeed125 to 1.25f,
                binding.tvLandscapeSpeed100 to 1f,
                binding.tvLandscapeSpeed075 to 0.75f
            ),
            selectedColor,
            normalColor
        )
    }

    /**
     * Plays the panel-out animation and hides the overlay 220 ms later. onSpeedPanelHidden checks
     * speedPanelVisible again, so reopening within that window keeps the overlay shown.
     */
    fun hideSpeedPanel() {
        if (!speedPanelVisible) {
            return
        }
        speedPanelVisible = false
        binding.layoutLandscapeSpeedPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.feed_landscape_speed_panel_out))
        binding.layoutLandscapeSpeedOverlay.postDelayed(FullscreenActionTask(this, 1), 220L)
        // Runs after the flag is cleared, because scheduleAutoHideChrome does nothing while the
        // panel is visible.
        scheduleAutoHideChrome()
    }

    private fun updateSpeedSelection(
        speedViews: List<Pair<TextView, Float>>,
        selectedColor: Int,
        normalColor: Int
    ) {
        speedViews.forEach { (view, speed) ->
            view.setTextColor(if (speed == playbackSpeed) selectedColor else normalColor)
        }
    }

    private fun toggleScreenLock() {
        screenLocked = !screenLocked
        // SCREEN_ORIENTATION_LOCKED holds the current rotation, so turning the device does not
        // flip the video while locked.
        requestedOrientation = if (screenLocked) {
            ActivityInfo.SCREEN_ORIENTATION_LOCKED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        binding.ivLandscapeLock.setImageResource(if (screenLocked) 2131232176 else 2131232177)
        // Locking closes the speed panel and pills, stops auto-hide, and leaves only the lock
        // button visible at full opacity.
        if (screenLocked) {
            hideSpeedPanel()
            hideAdjustPills()
            cancelAutoHideChrome()
            binding.layoutLandscapeChrome.isVisible = false
            binding.ivLandscapePlayPause.isVisible = false
            binding.layoutLandscapeBrightnessSide.isVisible = false
            binding.layoutLandscapeSideRight.isVisible = false
            binding.ivLandscapeLock.isVisible = true
            binding.ivLandscapeLock.alpha = 1f
            applyLockSideOffset()
            // Posted so it runs after the view changes above take effect.
            binding.ivLandscapeLock.post(FullscreenActionTask(this, 0))
        } else {
            // Unlocking brings the chrome back only after the lock has finished moving back to its
            // side position.
            animateLockAboveVolume {
                setChromeVisible(true)
            }
        }
    }

    /**
     * Moves the lock to its side offset at normal scale; lockAtSideCenter is cleared only when the
     * animation ends.
     */
    private fun animateLockAboveVolume(onEnd: (() -> Unit)? = null) {
        binding.ivLandscapeLock.apply {
            animate().cancel()
            alpha = 1f
            animate()
                .translationX(0f)
                .translationY(lockSideTranslationY())
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(280L)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    lockAtSideCenter = false
                    onEnd?.invoke()
                }
                .start()
        }
    }

    /**
     * Snaps the lock to its side position if it is not already centered, then animates it to zero
     * translation at 1.12x scale. The flag is set immediately, not when the animation ends.
     */
    private fun animateLockToSideCenter() {
        binding.ivLandscapeLock.apply {
            animate().cancel()
            alpha = 1f
            isVisible = true
            applyLockSideOffset()
            animate()
                .translationX(0f)
                .translationY(0f)
                .scaleX(1.12f)
                .scaleY(1.12f)
                .setDuration(320L)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
        lockAtSideCenter = true
    }

    /**
     * Skipped while the lock is centered, so layout refreshes do not yank it back to the side.
     */
    private fun applyLockSideOffset() {
        if (!lockAtSideCenter) {
            binding.ivLandscapeLock.translationX = 0f
            binding.ivLandscapeLock.translationY = lockSideTranslationY()
        }
    }

    /**
     * Shows the lock; if it sits centered, it pulses from 1.18x back to 1.12x, which keeps it at
     * the centered scale.
     */
    private fun showLockButtonBriefly() {
        binding.ivLandscapeLock.apply {
            animate().cancel()
            isVisible = true
            alpha = 1f
            if (lockAtSideCenter) {
                animate().scaleX(1.18f).scaleY(1.18f).setDuration(160L).withEndAction {
                    animate().scaleX(1.12f).scaleY(1.12f).setDuration(160L).start()
                }.start()
            }
        }
    }

    /**
     * The negative dimension shifts the lock upward from its laid-out spot.
     */
    private fun lockSideTranslationY(): Float {
        return -resources.getDimension(2131165577)
    }

    /**
     * Idempotent through adjustingBrightness: repeated calls during a swipe only cancel the
     * pending hide once. It swaps the static icon for the slider pill.
     */
    private fun showBrightnessPill() {
        if (adjustingBrightness) {
            return
        }
        adjustingBrightness = true
        handler.removeCallbacks(hideAdjustPillRunnable)
        binding.ivLandscapeBrightness.isVisible = false
        binding.adjustLandscapeBrightness.apply {
            isVisible = true
            alpha = 1f
        }
    }

    private fun showVolumePill() {
        if (adjustingVolume) {
            return
        }
        adjustingVolume = true
        handler.removeCallbacks(hideAdjustPillRunnable)
        binding.ivLandscapeVolume.isVisible = false
        binding.adjustLandscapeVolume.apply {
            isVisible = true
            alpha = 1f
        }
    }

    /**
     * Maps finger height to a percent, with the top edge at 100 and the bottom at 0. y is clamped,
     * so dragging outside the view stays within range.
     */
    private fun adjustBrightnessByPosition(y: Float, height: Float) {
        handler.removeCallbacks(hideAdjustPillRunnable)
        showBrightnessPill()
        applyBrightness(((1f - (y / height).coerceIn(0f, 1f)) * 100f).roundToInt())
    }

    private fun adjustVolumeByPosition(y: Float, height: Float) {
        handler.removeCallbacks(hideAdjustPillRunnable)
        showVolumePill()
        applyVolume(((1f - (y / height).coerceIn(0f, 1f)) * 100f).roundToInt())
    }

    /**
     * Clamps progress to 0..100 and sets it as this window's brightness override. The system
     * brightness setting is not changed.
     */
    fun applyBrightness(progress: Int) {
        handler.removeCallbacks(hideAdjustPillRunnable)
        val value = progress.coerceIn(0, 100) / 100f
        val params = window.attributes
        params.screenBrightness = value
        window.attributes = params
        showBrightnessPill()
        binding.adjustLandscapeBrightness.setProgressFloat(value)
    }

    /**
     * Scales the percent to stream steps. With max volume 15, 40 % gives 6. It writes only when
     * the step actually changes, and flag 0 shows no system volume UI.
     */
    fun applyVolume(progress: Int) {
        handler.removeCallbacks(hideAdjustPillRunnable)
        val percent = progress.coerceIn(0, 100)
        binding.adjustLandscapeVolume.setProgressFloat(percent / 100f)
        val volume = (percent * maxVolume / 100f).roundToInt().coerceIn(0, maxVolume)
        if (volume != audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
            lastStreamVolume = volume
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        }
        showVolumePill()
    }

    /**
     * Clears both adjust states and hides both pills. The static icons come back only when
     * unlocked with the chrome showing.
     */
    private fun hideAdjustPills() {
        adjustingBrightness = false
        adjustingVolume = false
        binding.adjustLandscapeBrightness.apply {
            isVisible = false
            isDragging = false
        }
        binding.adjustLandscapeVolume.apply {
            isVisible = false
            isDragging = false
        }
        if (!screenLocked && chromeVisible) {
            binding.ivLandscapeBrightness.isVisible = true
            binding.ivLandscapeVolume.isVisible = true
        }
    }

    /**
     * Returns early until the duration is positive, since ExoPlayer reports an unset duration as a
     * negative value.
     */
    fun updateProgressUi() {
        val currentPlayer = player ?: return
        val duration = currentPlayer.duration
        if (duration <= 0L) {
            return
        }
        val position = currentPlayer.currentPosition
        binding.tvLandscapeTime.text = formatTime(position, duration)
        // The multiplication runs in Long before the division. With a seek max of 1000, 30 s of a
        // 120 s video gives 250.
        val progress = (position * binding.seekLandscapeProgress.max / duration).toInt()
        binding.seekLandscapeProgress.progress = progress.coerceIn(0, binding.seekLandscapeProgress.max)
    }

    fun formatTime(positionMs: Long, durationMs: Long): String {
        return "${formatSingleTime(positionMs)} / ${formatSingleTime(durationMs)}"
    }

    /**
     * Minutes are not wrapped into hours: 3725 s prints "62:05". Negative positions print as
     * 00:00.
     */
    private fun formatSingleTime(ms: Long): String {
        val totalSeconds = (ms / 1000L).coerceAtLeast(0L)
        return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }

    /**
     * A locked screen or an open speed panel overrides the requested visibility and records
     * chromeVisible as false.
     */
    fun setChromeVisible(visible: Boolean) {
        if (screenLocked) {
            binding.layoutLandscapeChrome.isVisible = false
            binding.ivLandscapePlayPause.isVisible = false
            binding.layoutLandscapeBrightnessSide.isVisible = false
            binding.layoutLandscapeSideRight.isVisible = false
            binding.ivLandscapeLock.apply {
                isVisible = true
                alpha = 1f
            }
            chromeVisible = false
            return
        }
        if (speedPanelVisible) {
            binding.layoutLandscapeChrome.isVisible = false
            binding.ivLandscapePlayPause.isVisible = false
            setSideControlsVisible(false)
            chromeVisible = false
            return
        }
        chromeVisible = visible
        binding.layoutLandscapeChrome.isVisible = visible
        binding.ivLandscapePlayPause.isVisible = visible
        setSideControlsVisible(visible)
        // Reapplied after the visibility change, because the padding depends on whether the chrome
        // is visible.
        applyChromeSystemBarPadding()
        if (visible) {
            hideAdjustPills()
            scheduleAutoHideChrome()
        } else {
            cancelAutoHideChrome()
            hideAdjustPills()
        }
    }

    /**
     * Hiding only toggles the containers and lock. Showing also restores each side to its icon or
     * pill, according to the adjusting flags.
     */
    private fun setSideControlsVisible(visible: Boolean) {
        binding.layoutLandscapeBrightnessSide.isVisible = visible
        binding.layoutLandscapeSideRight.isVisible = visible
        binding.ivLandscapeLock.isVisible = visible
        if (visible) {
            binding.layoutLandscapeVolumeSide.isVisible = true
            applyLockSideOffset()
            binding.ivLandscapeBrightness.isVisible = !adjustingBrightness
            binding.ivLandscapeVolume.isVisible = !adjustingVolume
            binding.adjustLandscapeBrightness.isVisible = adjustingBrightness
            binding.adjustLandscapeVolume.isVisible = adjustingVolume
        }
    }

    /**
     * Adds the stored system-bar insets to the base padding only while the chrome is visible.
     * Otherwise only the dimension values are used.
     */
    private fun applyChromeSystemBarPadding() {
        val topInset = resources.getDimensionPixelSize(2131165580)
        val bottomInsetWithGesture = resources.getDimensionPixelSize(2131165575)
        val centerInset = resources.getDimensionPixelSize(2131165579)
        val bottomInset = resources.getDimensionPixelSize(2131165574)
        if (binding.layoutLandscapeChrome.isVisible) {
            binding.layoutLandscapeTop.setPadding(
                centerInset + startChromePaddingPx,
                topInset + topChromePaddingPx,
                centerInset + endChromePaddingPx,
                binding.layoutLandscapeTop.paddingBottom
            )
            binding.layoutLandscapeBottom.setPadding(
                bottomInset + startChromePaddingPx,
                binding.layoutLandscapeBottom.paddingTop,
                bottomInset + endChromePaddingPx,
                bottomInsetWithGesture + bottomChromePaddingPx
            )
        } else {
            binding.layoutLandscapeTop.setPadding(
                centerInset,
                topInset,
                centerInset,
                binding.layoutLandscapeTop.paddingBottom
            )
            binding.layoutLandscapeBottom.setPadding(
                bottomInset,
                binding.layoutLandscapeBottom.paddingTop,
                bottomInset,
                bottomInsetWithGesture
            )
        }
    }

    /**
     * Cancels first so at most one hide is pending. It schedules only while playing, unlocked and
     * with no speed panel open.
     */
    fun scheduleAutoHideChrome() {
        cancelAutoHideChrome()
        if (player?.isPlaying == true && !screenLocked && !speedPanelVisible) {
            handler.postDelayed(hideChromeRunnable, AUTO_HIDE_MS)
        }
    }

    fun cancelAutoHideChrome() {
        handler.removeCallbacks(hideChromeRunnable)
    }

    /**
     * The icon update is left to the player listener's onIsPlayingChanged.
     */
    private fun togglePlayback() {
        val currentPlayer = player ?: return
        if (currentPlayer.isPlaying) {
            currentPlayer.pause()
        } else {
            currentPlayer.play()
        }
    }

    fun updatePlayPauseIcon(isPlaying: Boolean) {
        binding.ivLandscapePlayPause.setImageResource(if (isPlaying) 2131232180 else 2131232181)
        binding.ivLandscapePlayPause.contentDescription = getString(if (isPlaying) 2131952146 else 2131952147)
    }

    /**
     * Skips unknown authors (id ≤ 0) and repeat taps. The request runs in lifecycleScope, so it is
     * cancelled if the activity is destroyed.
     */
    private fun followUser() {
        val authorId = item.authorId
        if (authorId <= 0L || followInFlight) {
            return
        }
        followInFlight = true
        lifecycleScope.launch {
            val result = discoverRepository.followUser(authorId)
            // Reset whether the call succeeds or fails. On failure the button stays visible, so
            // the user can try again.
            followInFlight = false
            if (result is com.ixrivel.core.model.Resource.Success) {
                // The item handed back on leave carries the follow to the portrait row.
                item = item.copy(isFollowed = true)
                binding.ivLandscapeFollow.isVisible = false
            }
        }
    }

    /**
     * Hidden for an unknown author, for the signed-in user's own videos, and when the author is
     * already followed. The click listener captures the same boolean.
     */
    private fun updateFollowButton() {
        val showFollow = item.authorId > 0L &&
            item.authorId != AuthSession.getUserId() &&
            !item.isFollowed
        binding.ivLandscapeFollow.isVisible = showFollow
        binding.ivLandscapeFollow.setOnClickListener(FullscreenClickListener(this, showFollow))
    }

    /**
     * Guarded against repeats while finishing or during the delayed exit path.
     */
    fun finishWithHandoff() {
        if (isFinishing || harmonyExitStarted) {
            return
        }
        // 把当前条目交还给竖屏页继续播放
        SharedHolder.instance = SharedHolder.instance?.let { PlaybackSession.withItem(it, item) }
        // Keeps playback going for the screen that takes the player back.
        player?.playWhenReady = true
        // When the flag is on, the delayed exit path is used instead of an immediate finish.
        if (FeatureFlags.isEnabled()) {
            finishWithHandoffHarmonySafe()
            return
        }
        finish()
    }

    /**
     * 鸿蒙专用返回链路：先解绑画面并切回竖屏，再延迟结束页面。
     */
    private fun finishWithHandoffHarmonySafe() {
        // Set first so further back presses return early.
        harmonyExitStarted = true
        // Detaches the view and rotates to portrait before finishing, then finishes after
        // HARMONY_EXIT_DELAY_MS.
        binding.playerViewLandscape.player = null
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Removed before posting so only one finish is pending.
        window.decorView.removeCallbacks(harmonyFinishRunnable)
        window.decorView.postDelayed(harmonyFinishRunnable, HARMONY_EXIT_DELAY_MS)
    }

    /**
     * Hides the status and navigation bars. A swipe brings them back only transiently.
     */
    private fun hideSystemBars() {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Static entry points that receive the activity as an argument. Because they are in the
     * companion object, they can call its private members.
     */
    companion object {
        @JvmStatic fun noOpClick(view: View) {}
        @JvmStatic fun onBackClick(activity: FeedDiscoverLandscapeFullscreenActivity, view: View) = activity.finishWithHandoff()
        @JvmStatic fun onPlaybackToggleClick(activity: FeedDiscoverLandscapeFullscreenActivity, view: View) = activity.togglePlayback()
        @JvmStatic fun onSpeedClick(activity: FeedDiscoverLandscapeFullscreenActivity, view: View) = activity.showSpeedPanel()
        @JvmStatic fun onLockClick(activity: FeedDiscoverLandscapeFullscreenActivity, view: View) = activity.toggleScreenLock()
        @JvmStatic fun onSpeedPanelCloseClick(activity: FeedDiscoverLandscapeFullscreenActivity, view: View) = activity.hideSpeedPanel()
        @JvmStatic fun onSpeedPanelBackdropClick(activity: FeedDiscoverLandscapeFullscreenActivity, view: View) = activity.hideSpeedPanel()
        /**
         * enabled is the visibility decided when the listener was built. After a successful follow
         * the button is hidden, not rebuilt.
         */
        @JvmStatic fun onFollowClick(activity: FeedDiscoverLandscapeFullscreenActivity, enabled: Boolean, view: View) {
            if (!activity.followInFlight && enabled) {
                activity.followUser()
            }
        }
        @JvmStatic fun lockToSideCenterNow(activity: FeedDiscoverLandscapeFullscreenActivity) = activity.animateLockToSideCenter()
        /**
         * Runs after the panel-out delay and hides the overlay only if the panel was not reopened
         * meanwhile, then reapplies the current chrome state when unlocked.
         */
        @JvmStatic fun onSpeedPanelHidden(activity: FeedDiscoverLandscapeFullscreenActivity) = with(activity) {
            if (!speedPanelVisible) {
                binding.layoutLandscapeSpeedOverlay.isVisible = false
                if (!screenLocked) {
                    setChromeVisible(chromeVisible)
                }
            }
        }
        @JvmStatic fun runHideChrome(activity: FeedDiscoverLandscapeFullscreenActivity) = activity.setChromeVisible(false)
        @JvmStatic fun runHideAdjustPills(activity: FeedDiscoverLandscapeFullscreenActivity) = activity.hideAdjustPills()
        /**
         * Avoids calling finish on an activity that is already finishing or destroyed.
         */
        @JvmStatic fun finishIfAlive(activity: FeedDiscoverLandscapeFullscreenActivity) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
        private const val AUTO_HIDE_MS = 3000L
        private const val HARMONY_EXIT_DELAY_MS = 120L
    }

    /**
     * Stops the three handler tasks and the pending delayed finish. It also unhooks this screen
     * from the shared player, which keeps running.
     */
    override fun onDestroy() {
        handler.removeCallbacks(progressUpdater)
        handler.removeCallbacks(hideChromeRunnable)
        handler.removeCallbacks(hideAdjustPillRunnable)
        window.decorView.removeCallbacks(harmonyFinishRunnable)
        playerListener?.let { player?.removeListener(it) }
        playerListener = null
        binding.playerViewLandscape.player = null
        super.onDestroy()
    }

    /**
     * Hides the bars again when focus returns, since they may have been revealed in the meantime.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemBars()
        }
    }

    /**
     * Every finish path, including the early one in initView, plays the return transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.feed_landscape_return_enter, R.anim.feed_landscape_return_exit)
    }
}
