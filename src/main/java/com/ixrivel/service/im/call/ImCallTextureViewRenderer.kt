/*
 * Shows WebRTC video frames on a TextureView by passing each frame to an EglRenderer that draws
 * into the view's SurfaceTexture. The view is its own surface listener, so the EGL surface is
 * created when the texture becomes available and released when it is destroyed. Incoming frames
 * store the rotated frame size, which onMeasure feeds to VideoLayoutMeasure to size the view. Each
 * layout passes the view's aspect ratio back to the renderer. After release, frames are dropped
 * and surface destruction no longer releases the EGL surface.
 */
package com.ixrivel.service.im.call

import android.content.Context
import android.content.res.Resources
import android.graphics.SurfaceTexture
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import org.webrtc.EglRenderer
import org.webrtc.RendererCommon
import org.webrtc.RendererCommon.RendererEvents
import org.webrtc.RendererCommon.VideoLayoutMeasure
import org.webrtc.ThreadUtils
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

class ImCallTextureViewRenderer(context: Context, attrs: AttributeSet?) : TextureView(context, attrs), TextureView.SurfaceTextureListener, VideoSink, RendererEvents {

    @JvmField val eglRenderer: EglRenderer
    @JvmField var rendererEvents: RendererEvents? = null
    private val layoutMeasure = VideoLayoutMeasure()
    @JvmField var frameWidth = 0
    @JvmField var frameHeight = 0
    @JvmField var frameRotation = 0
    @JvmField var firstFrameRendered = false
    @JvmField var released = false
    @JvmField var initialized = false

    init {
        // Names the renderer after the view's resource entry name, falling back to an empty name
        // when the id has no resource entry.
        val resourceName = try {
            resources.getResourceEntryName(id)
        } catch (_: Resources.NotFoundException) {
            ""
        }
        eglRenderer = EglRenderer(resourceName)
        surfaceTextureListener = this
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        ThreadUtils.checkIsOnMainThread()
        // Despite its name this holds the layout height; a zero height is skipped to avoid
        // dividing by zero, and a 1080x1920 layout gives 0.5625.
        val frameAspectRatio = (bottom - top).toFloat()
        if (frameAspectRatio > 0f) {
            eglRenderer.setLayoutAspectRatio((right - left) / frameAspectRatio)
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        ThreadUtils.checkIsOnMainThread()
        eglRenderer.createEglSurface(surface)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        ThreadUtils.checkIsOnMainThread()
        // Returning true lets the TextureView release the SurfaceTexture itself once this callback
        // ends.
        if (!released) {
            eglRenderer.releaseEglSurface {}
        }
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    fun release() {
        ThreadUtils.checkIsOnMainThread()
        if (released) {
            return
        }
        released = true
        // The EglRenderer is released only if a caller has set initialized, since nothing here
        // sets it; the released flag turns repeat calls into no-ops.
        val needEglRendererRelease = initialized
        if (needEglRendererRelease) {
            eglRenderer.release()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        ThreadUtils.checkIsOnMainThread()
        // The frame size stays 0x0 until the first frame's size is stored, after which the view is
        // measured against the rotated video dimensions.
        val size = layoutMeasure.measure(widthMeasureSpec, heightMeasureSpec, frameWidth, frameHeight)
        setMeasuredDimension(size.x, size.y)
    }

    override fun onFrame(frame: VideoFrame) {
        // Frames arriving after release are ignored instead of being rendered.
        if (released) {
            return
        }
        if (!firstFrameRendered) {
            firstFrameRendered = true
            onFirstFrameRendered()
        }
        // A change in rotated size or rotation alone takes the resize path, which is handed the
        // unrotated buffer size and rotates it itself.
        if (frameWidth != frame.rotatedWidth || frameHeight != frame.rotatedHeight || frameRotation != frame.rotation) {
            onFrameResolutionChanged(frame.buffer.width, frame.buffer.height, frame.rotation)
        }
        eglRenderer.onFrame(frame)
    }

    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        rendererEvents?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
        // Width and height swap for 90 and 270 degrees, so a 640x480 buffer at rotation 90 is
        // stored as 480x640.
        val rotatedWidth = if (rotation == 0 || rotation == 180) {
            videoWidth
        } else {
            videoHeight
        }
        val rotatedHeight = if (rotation == 0 || rotation == 180) {
            videoHeight
        } else {
            videoWidth
        }
        frameRotation = rotation
        // Store the new frame size and re-measure on the main thread.
        val updateFrameSize = {
            frameWidth = rotatedWidth
            frameHeight = rotatedHeight
            requestLayout()
        }
        // Frames can arrive off the main thread, so in that case the size update and requestLayout
        // are posted to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            updateFrameSize()
        } else {
            post { updateFrameSize() }
        }
    }

    override fun onFirstFrameRendered() {
        rendererEvents?.onFirstFrameRendered()
    }

    fun setMirror(mirror: Boolean) {
        eglRenderer.setMirror(mirror)
    }

    fun setEnableHardwareScaler(enabled: Boolean) {
        ThreadUtils.checkIsOnMainThread()
        // Enabled selects aspect-fill scaling, otherwise balanced, and requestLayout re-runs
        // onMeasure with the new scaling type.
        layoutMeasure.setScalingType(if (enabled) RendererCommon.ScalingType.SCALE_ASPECT_FILL else RendererCommon.ScalingType.SCALE_ASPECT_BALANCED)
        requestLayout()
    }

    companion object {
        /**
         * Rotation value under which onFrameResolutionChanged keeps width and height unswapped.
         */
        const val NO_ROTATION = 0
    }
}
