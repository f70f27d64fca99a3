/*
 * Previews a captured video named by the "video_url" extra, playing it in a looping ExoPlayer.
 * Confirming returns the same URL with RESULT_OK; the back button and system back finish without
 * setting a result, so the caller sees RESULT_CANCELED. The ivPlay alpha is kept in step with the
 * playback state by the tap handlers and the player listener. The player is created in initView,
 * paused in onPause and released in onDestroy.
 */
package com.ixrivel.feature.im.publicspace.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.core.base.BaseActivity
import androidx.activity.addCallback
import app.chat.ui.ChatVideoCaptureConfirmBindingInflater
import app.ui.binding2.ActivityChatVideoCaptureConfirmBinding
import windowstyle.WindowStyleHelper
import app.location2.ToastHelper

class ChatVideoCaptureConfirmActivity : BaseActivity<ActivityChatVideoCaptureConfirmBinding>(
    inflate = ChatVideoCaptureConfirmBindingInflater
) {

    var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is switched to edge-to-edge before super.onCreate, and the root is then
        // padded by the system bar insets so the controls stay clear of the bars.
        WindowStyleHelper.setFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun initView() {
        // Trims the URL and treats a blank one like a missing one: a toast is shown and the screen
        // closes before any player is built.
        val url = intent.getStringExtra("video_url")?.trim()?.takeIf { it.isNotEmpty() }
        if (url.isNullOrEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.chat_video_capture_empty))
            finish()
            return
        }

        binding.btnBack.setOnClickListener { finish() }
        binding.btnConfirm.setOnClickListener {
            // The result carries the trimmed URL, not the raw extra.
            setResult(Activity.RESULT_OK, Intent().putExtra("video_url", url))
            finish()
        }
        onBackPressedDispatcher.addCallback(this) { finish() }

        // A tap on the video pauses it when playing, restarts it from 0 when playback has ended,
        // and otherwise plays it. The icon is shown while paused and hidden while playing.
        binding.playerView.setOnClickListener {
            when {
                player?.isPlaying == true -> {
                    player?.pause()
                    binding.ivPlay.alpha = 1f
                }
                player?.playbackState == Player.STATE_ENDED -> {
                    player?.seekTo(0)
                    player?.play()
                    binding.ivPlay.alpha = 0f
                }
                else -> {
                    player?.play()
                    binding.ivPlay.alpha = 0f
                }
            }
        }
        // Returns when there is no player. Unlike the video tap, this has no restart-from-end
        // branch.
        binding.ivPlay.setOnClickListener {
            val exoPlayer = player ?: return@setOnClickListener
            if (exoPlayer.isPlaying) {
                exoPlayer.pause()
                binding.ivPlay.alpha = 1f
            } else {
                exoPlayer.play()
                binding.ivPlay.alpha = 0f
            }
        }

        // The player is built after the click handlers, which use null-safe calls, so a tap that
        // comes before it exists does nothing.
        player = ExoPlayer.Builder(this).build().also { exoPlayer ->
            binding.playerView.player = exoPlayer
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            exoPlayer.addListener(object : Player.Listener {
                // The listener keeps the icon correct when playback changes for reasons other than
                // a tap, such as buffering or the end of the video.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    binding.ivPlay.alpha = if (isPlaying) 0f else 1f
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        binding.ivPlay.alpha = 1f
                    }
                }
            })
            exoPlayer.prepare()
            // With playWhenReady set, playback starts by itself once preparation finishes.
            exoPlayer.playWhenReady = true
        }
    }

    override fun initData() = Unit
    override fun initObserver() = Unit
    override fun setupImmersionBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .navigationBarColorInt(android.graphics.Color.TRANSPARENT)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarEnable(false)
            .init()
    }
    override fun isFitsSystemWindows(): Boolean = false

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    /**
     * Releases the player, clears the field so later null-safe calls do nothing, and detaches it
     * from the view before the base teardown.
     */
    override fun onDestroy() {
        player?.release()
        player = null
        binding.playerView.player = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
