/*
 * Lets one object serve as a pipeline, preview-transform, capture, task and window-insets
 * callback. Each method casts the three constructor values to its own types, so the code that
 * builds an instance must pass them in the order and types that method expects. Only
 * onTaskComplete and attach read kind; every other method has a single fixed reading. Camera paths
 * detach a stream observer, copy frame transform data into the preview view, or register
 * capture-result callbacks, while scanner paths stop scanning and release frame buffers.
 */
package app.im.data

import android.media.Image
import android.view.View
import android.view.ViewGroup
import app.camera.CameraDetails
import app.camera.FrameProxy
import app.camera.FrameTransformInfo
import app.camera.PreviewTransformListener
import app.camera.RangeSpec
import app.camera.SurfaceRequestInfo
import app.camerainternal.CameraInternals
import app.camerainternal.InternalCameraInfo
import app.executors.ExecutorProvider
import app.futures.PipelineCallback
import app.futures.ResultCompleter
import app.preview.CaptureResultCallback
import app.preview.PreviewSurfaceListener
import androidx.camera.view.PreviewView.StreamState
import app.preview.StreamStateObserver
import app.preview.SurfaceViewBackend
import app.provider.CameraBinder
import app.renderer.FallbackTask
import app.renderer.RendererTask
import app.qrscan.QrScanController
import app.signal.CaptureCallback
import app.tasks.TaskListener
import app.tasks.TaskResult
import app.ui.WindowInsetsCompat2
import app.ui.WindowInsetsListener
import app.util3.LogUtils
import app.work.CancellableTask
import cn.mtjsoft.barcodescanning.ScanningActivity
import java.util.Objects

/**
 * Shared callback holder; [kind] selects how the three captured values are used.
 */
class ActionDispatcher(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : PipelineCallback, PreviewTransformListener, CaptureCallback, TaskListener, WindowInsetsListener {
    /**
     * Detaches the stream observer from the preview and the camera. It resets the preview's active
     * observer and reports IDLE only if that observer is still this one. It then cancels any
     * pending future without interrupting it, clears the field and stops listening to camera
     * state.
     */
    fun cancelPendingCapture() {
        val listener = first as PreviewSurfaceListener
        val observer = second as StreamStateObserver
        val camera = third as CameraInternals
        val activeObserver = listener.previewView.f
        // Clear the active observer only if it is still this one.
        do {
            if (activeObserver.compareAndSet(observer, null)) {
                observer.updateState(StreamState.IDLE)
                break
            }
        } while (activeObserver.get() === observer)
        val future = observer.pendingFuture
        if (future != null) {
            future.cancel(false)
            observer.pendingFuture = null
        }
        camera.stateObservable().removeObserver(observer)
    }

    /**
     * Handles a finished barcode-detection task: kind 5 drives a ScanningActivity and any other
     * kind a QrScanController. In both cases scanning stops and every camera use case is unbound
     * only when the task succeeded with a non-empty result collection.
     */
    override fun onTaskComplete(result: TaskResult) {
        when (kind) {
            5 -> {
                val scanner = first as ScanningActivity
                val image = second as Image
                val frame: AutoCloseable = third as FrameProxy
                if (result.isSuccessful()) {
                    if (!(result.getResult() as Collection<*>).isEmpty()) {
                        scanner.i = false
                        scanner.l()
                        (scanner.cameraProviderFuture.get() as CameraBinder).unbindAll()
                    }
                }
                // Both buffers for this frame are released whether or not a code was found.
                image.close()
                frame.close()
            }
            else -> {
                val controller = first as QrScanController
                val image = second as Image
                val frame: AutoCloseable = third as FrameProxy
                if (result.isSuccessful()) {
                    if (!(result.getResult() as Collection<*>).isEmpty()) {
                        controller.scanning = false
                        controller.stopScanLine()
                        (controller.cameraProviderFuture.get() as CameraBinder).unbindAll()
                    }
                }
                image.close()
                frame.close()
            }
        }
    }

    /**
     * Copies crop, rotation, resolution and transform flags into the view's transform holder, then
     * calls a() to apply them. A lens facing of 0 sets the front-camera flag. When targetRotation
     * is -1, d is forced to true; otherwise d is true only for a SurfaceViewBackend.
     */
    override fun onTransformUpdate(info: FrameTransformInfo) {
        val listener = first as PreviewSurfaceListener
        val camera = second as CameraInternals
        val request = third as SurfaceRequestInfo
        Objects.toString(info)
        LogUtils.logDebug("PreviewView")
        val isFrontCamera = camera.cameraInfo().lensFacing() == 0
        val view = listener.previewView
        val transform = view.c
        val size = request.resolution
        Objects.toString(info)
        Objects.toString(size)
        LogUtils.logDebug("PreviewTransform")
        transform.cropRect = info.cropRect
        transform.rotationDegrees = info.rotationDegrees
        transform.targetRotation = info.targetRotation
        transform.resolution = size
        transform.frontCamera = isFrontCamera
        transform.cameraTransform = info.hasCameraTransform
        transform.sensorTransform = info.sensorToBufferTransform
        if (transform.targetRotation != -1) {
            view.d = view.b is SurfaceViewBackend
        } else {
            view.d = true
        }
        view.a()
    }

    /**
     * Starts asynchronous work tied to the completer and returns a label for it. Kind 0 queues
     * renderer setup with a fallback task, and any other kind registers a capture callback.
     */
    override fun attach(completer: ResultCompleter): String {
        when (kind) {
            0 -> {
                val renderer = first as CallRecordViews
                val range = second as RangeSpec
                val shaderConfig = third as ShaderConfig
                renderer.executeSafely(RendererTask(renderer, range, shaderConfig, completer, 5), FallbackTask(2))
                return "Init GlRenderer"
            }
            else -> {
                first as StreamStateObserver
                val cameraDetails = second as CameraDetails
                @Suppress("UNCHECKED_CAST")
                val doneCallbacks = third as MutableList<Any?>
                val callback = CaptureResultCallback(completer, cameraDetails)
                // The callback goes into the caller's list before registration. It runs on the
                // direct executor, so it is called on whatever thread delivers capture results.
                doneCallbacks.add(callback)
                (cameraDetails as InternalCameraInfo).addCaptureCallback(ExecutorProvider.directExecutor(), callback)
                return "waitForCaptureResult"
            }
        }
    }

    /**
     * Adds system insets to the margins of mapped views, with each map value scaled by screen
     * density. For example, 16 at density 2.75 gives 44 px; with a 24 px top inset, topMargin
     * becomes 68. The insets are returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat2): WindowInsetsCompat2 {
        val root = first as View
        val topMarginViews = second as Map<*, *>
        val bottomMarginViews = third as Map<*, *>
        val insets = windowInsets.impl.getInsets(7)
        val density = root.resources.displayMetrics.density
        for ((key, value) in topMarginViews) {
            val target = key as View
            val intValue = (value as Number).toInt()
            val params = target.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = (intValue * density).toInt() + insets.top
            target.layoutParams = params
        }
        for ((key, value) in bottomMarginViews) {
            val target = key as View
            val intValue = (value as Number).toInt()
            val params = target.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = (intValue * density).toInt() + insets.bottom
            target.layoutParams = params
        }
        return windowInsets
    }

    /**
     * When a fallback is given, only the fallback runs. Otherwise task and onCancelled must both
     * be non-null or the double-bang throws, and the task is cancelled before onCancelled runs.
     */
    override fun onCancel() {
        val fallback = first as Runnable?
        val task = second as CancellableTask?
        val onCancelled = third as Runnable?
        if (fallback == null) {
            task!!.cancel()
            onCancelled!!.run()
        } else {
            fallback.run()
        }
    }
}
