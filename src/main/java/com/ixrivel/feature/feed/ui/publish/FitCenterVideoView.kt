/*
 * Plays one video in a loop on a TextureView and sizes that view to fit inside the frame while
 * keeping the aspect ratio. Playback starts as soon as both a URI and an available texture exist.
 * setVideoURI handles the case where the texture is ready first, and onSurfaceTextureAvailable
 * handles the case where the URI arrives first. startPreview prepares a MediaPlayer
 * asynchronously. When the player is prepared, it records the video size, resizes the texture,
 * notifies the caller's listener and starts looping. releasePreview's keepSurface flag decides
 * whether the URI survives, so playback can restart after the texture is recreated. Detaching from
 * the window resets everything.
 */
package com.ixrivel.feature.feed.ui.publish

import app.feed.publish.VideoErrorListener
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.ixrivel.feature.feed.model.FeedPublishCameraFilter

class FitCenterVideoView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0), TextureView.SurfaceTextureListener {

    private val textureView = TextureView(context)

    /**
     * The URI is kept while no texture exists, so onSurfaceTextureAvailable can start it later.
     */
    private var videoUri: Uri? = null
    var mediaPlayer: MediaPlayer? = null
        private set
    private var preparedListener: MediaPlayer.OnPreparedListener? = null
    private var surface: Surface? = null

    /**
     * A value of 0 means the size is unknown, and updatePreviewSize does nothing until the player
     * is prepared.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    var filter: FeedPublishCameraFilter = FeedPublishCameraFilter.NONE

    /** The surface the video is drawn on; a filter applied to it colours the playback. */
    val videoSurface: View
        get() = textureView

    init {
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        textureView.surfaceTextureListener = this
    }

    fun setVideoURI(uri: Uri?) {
        // Passing keepSurface=false also clears any previous videoUri before the new one is
        // stored.
        releasePreview(keepSurface = false)
        videoUri = uri
        videoWidth = 0
        videoHeight = 0
        if (uri == null) {
            return
        }
        if (textureView.isAvailable) {
            startPreview(uri)
        }
    }

    /** Stops and drops the player and the current video. */
    fun release() {
        releasePreview(keepSurface = false)
    }

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        preparedListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePreviewSize()
    }

    override fun onDetachedFromWindow() {
        resetState()
        super.onDetachedFromWindow()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val currentUri = videoUri
        if (currentUri != null) {
            startPreview(currentUri)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        updatePreviewSize()
    }

    /**
     * Returning true lets TextureView release the SurfaceTexture. keepSurface=true keeps the URI,
     * so a new texture restarts playback.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        releasePreview(keepSurface = true)
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    private fun startPreview(uri: Uri) {
        releasePreview(keepSurface = true)
        val player = MediaPlayer()
        mediaPlayer = player
        runCatching {
            player.setDataSource(context, uri)
            // The Surface is kept in a field so releasePreview can release it together with the
            // player.
            player.setSurface(Surface(textureView.surfaceTexture).also { surface = it })
            player.setOnPreparedListener { preparedPlayer ->
                videoWidth = preparedPlayer.videoWidth.coerceAtLeast(1)
                videoHeight = preparedPlayer.videoHeight.coerceAtLeast(1)
                updatePreviewSize()
                // The caller's listener runs before looping is enabled and playback starts.
                preparedListener?.onPrepared(preparedPlayer)
                preparedPlayer.isLooping = true
                preparedPlayer.start()
            }
            player.setOnErrorListener(VideoErrorListener(this, 0))
            player.prepareAsync()
        }.onFailure {
            // Any exception during setup tears down the player but keeps the URI for a later
            // retry.
            releasePreview(keepSurface = true)
        }
    }

    // Scales the texture to fit inside the view while keeping the video's aspect ratio.
    private fun updatePreviewSize() {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return
        }
        val containerWidth = width
        val containerHeight = height
        if (containerWidth <= 0 || containerHeight <= 0) {
            // While the view has no size yet, the calculation is retried on a later frame.
            post { updatePreviewSize() }
            return
        }

        // Example: a 1920x1080 video (ratio 1.778) in a 1080x1920 view (ratio 0.5625) gives width
        // 1080 and height 1080/1.778 = 607. In a 1080x600 view (ratio 1.8), it gives height 600
        // and width 600*1.778 = 1066.
        val videoRatio = videoWidth.toFloat() / videoHeight.toFloat()
        val containerRatio = containerWidth.toFloat() / containerHeight.toFloat()
        val targetWidth = if (videoRatio > containerRatio) {
            containerWidth
        } else {
            (containerHeight * videoRatio).toInt()
        }
        val targetHeight = if (videoRatio > containerRatio) {
            (containerWidth / videoRatio).toInt()
        } else {
            containerHeight
        }

        textureView.layoutParams = LayoutParams(targetWidth, targetHeight, Gravity.CENTER)
    }

    fun releasePreview(keepSurface: Boolean) {
        mediaPlayer?.runCatching {
            // stop() has its own runCatching, so release() still runs if stop throws.
            runCatching { stop() }
            release()
        }
        mediaPlayer = null
        surface?.release()
        surface = null
        if (!keepSurface) {
            videoUri = null
        }
    }

    private fun resetState() {
        videoUri = null
        releasePreview(keepSurface = false)
        videoWidth = 0
        videoHeight = 0
        // Restores full-size layout params, so a later video is measured from a clean state.
        textureView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
    }
}
