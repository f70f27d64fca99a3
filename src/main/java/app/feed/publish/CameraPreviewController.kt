package app.feed.publish

import android.net.Uri
import android.os.SystemClock
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.ixrivel.feature.feed.data.FeedPublishVideoMetaReader
import com.ixrivel.feature.feed.model.FeedPublishTab
import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity
import java.io.File
import java.util.concurrent.Executor

/**
 * The publish screen's camera: binds the preview and a video-only capture to the screen's
 * lifecycle, keeps the lens and torch choice, and turns the recording events into the screen's
 * recording state (shutter, timer, the captured clip). The screen starts and stops recordings
 * itself through [activeRecording].
 */
class CameraPreviewController(
    val activity: FeedPublishActivity,
    @JvmField val previewView: PreviewView,
    val mainExecutor: Executor,
    @JvmField val stateCallback: PublishErrorReporter,
) {
    val lifecycleOwner: LifecycleOwner get() = activity

    var cameraProvider: ProcessCameraProvider? = null
    var cameraSession: Camera? = null
    var videoCapture: VideoCapture<Recorder>? = null
    var activeRecording: Recording? = null
    var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    var torchEnabled: Boolean = false

    /** Set from the recording's Start event until its Finalize event. */
    private var recording: Boolean = false

    /** When the running recording started (elapsed realtime). */
    @JvmField var startTimeMillis: Long = 0L

    /** The longest clip; the recording is closed when it is reached. */
    @JvmField val timeoutMillis: Long = MAX_RECORD_MS

    /** Posted at the start of a recording: closes it at the length cap should the ticker lag. */
    @JvmField val timeoutTask: Runnable = Runnable { activeRecording?.close() }

    /** Ticks every 100 ms while recording (shutter ring and timer) until the cap. */
    val recordTimerRunnable: Runnable = RecordProgressTicker(this)

    /** True while a recording is running (between its Start and Finalize events). */
    fun hasVideoCapture(): Boolean = recording

    /**
     * Binds preview and a new video capture for the current lens. A failed bind is reported
     * through the screen's error reporter and [onBound] is not called.
     */
    fun bindCamera(provider: ProcessCameraProvider, onBound: (() -> Unit)?) {
        runCatching {
            cameraProvider = provider
            provider.unbindAll()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }
            // A new Recorder and VideoCapture are built on every bind.
            val recorder = Recorder.Builder()
                .setQualitySelector(QualitySelector.from(Quality.HD))
                .build()
            val capture = VideoCapture.withOutput(recorder)
            videoCapture = capture
            val selector = CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()
            cameraSession = provider.bindToLifecycle(lifecycleOwner, selector, preview, capture)
            onCameraBound()
            onBound?.invoke()
        }.onFailure {
            stateCallback.onError(it.message ?: "")
        }
    }

    /** A rebound camera starts with its torch off; the chosen state is applied again. */
    private fun onCameraBound() {
        syncTorch()
    }

    /** The torch is lit only when chosen and the bound camera has a flash unit. */
    fun syncTorch() {
        val camera = cameraSession ?: return
        if (camera.cameraInfo.hasFlashUnit()) {
            camera.cameraControl.enableTorch(torchEnabled)
        }
    }

    fun onRecordEvent(event: VideoRecordEvent, file: File) {
        when (event) {
            is VideoRecordEvent.Start -> {
                recording = true
                startTimeMillis = SystemClock.elapsedRealtime()
                val binding = activity.binding
                binding.shutterButton.setRecording(true)
                binding.shutterButton.setProgress(0f)
                binding.tvRecordTimer.text = activity.formatRecordTime(0)
                binding.tvRecordTimer.isVisible = true
                // The tools and the album/edit entries stay out of reach while recording.
                binding.layoutShootTools.isVisible = false
                activity.updateFilterBarVisibility(false)
                binding.editVideoBtn.isEnabled = false
                binding.uploadBtn.isEnabled = false
                previewView.removeCallbacks(recordTimerRunnable)
                previewView.removeCallbacks(timeoutTask)
                previewView.post(recordTimerRunnable)
                previewView.postDelayed(timeoutTask, timeoutMillis)
            }
            is VideoRecordEvent.Finalize -> {
                previewView.removeCallbacks(recordTimerRunnable)
                previewView.removeCallbacks(timeoutTask)
                recording = false
                activeRecording = null
                // Reaching the length cap still leaves a complete clip.
                val usable = !event.hasError() ||
                    event.error == VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED
                // A recording closed by a tab switch or by leaving the screen is dropped.
                val stillShooting = activity.currentTab == FeedPublishTab.SHOOT &&
                    !activity.isFinishing && !activity.isDestroyed
                if (!stillShooting) {
                    file.delete()
                } else if (usable && file.isFile && file.length() > 0L) {
                    activity.resetRecordingUi()
                    // A fresh recording has not been through the editor yet.
                    activity.shootVideoAlreadyEdited = false
                    activity.onVideoCaptured(Uri.fromFile(file))
                } else {
                    file.delete()
                    stateCallback.onError(event.cause?.message ?: "")
                }
            }
            else -> Unit
        }
    }

    companion object {
        /** The longest clip the publish flow accepts. */
        const val MAX_RECORD_MS: Long = FeedPublishVideoMetaReader.MAX_DURATION_SECONDS * 1000L
    }
}
