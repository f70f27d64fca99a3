/*
 * Bundles four untyped values and reads them differently in each of three callbacks.
 * attachCompleter casts them to a capture session, its steps, a request holder and a session
 * config. onActivityResult casts them to a launcher reference, an optional cancel callback, an
 * activity and a result callback. onCancel casts them to a view, k_2, f_2 and C0_2. Only the
 * method matching the values an instance was built with can run; any other fails with
 * ClassCastException on its first cast.
 */
package app.callbacks

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.fragment.app.C0_2
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.f_2
import androidx.fragment.app.k_2
import app.camera.CaptureException
import app.camera.CaptureStep
import app.cancel.CancelListener
import app.util4.Preconditions
import app.futures.CaptureSessionOpener
import app.futures.EventBus
import app.request.CaptureConfigException
import app.request.CaptureRequestHolder
import app.session.SessionConfig
import text.StringUtils
import app.location2.ToastHelper
import d.a_2
import androidx.activity.result.ActivityResultCallback
import d.c_2
import kotlin.jvm.internal.Ref

class CallbackAdapter(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
) :
    CaptureSessionOpener,
    CancelListener,
    ActivityResultCallback<a_2> {

    @Throws(CaptureConfigException::class, CaptureException::class)
    override fun attachCompleter(completer: EventBus): String {
        val session = firstCapture as CaptureSession
        val steps = secondCapture as List<CaptureStep>
        val requestHolder = thirdCapture as CaptureRequestHolder
        val config = fourthCapture as SessionConfig
        // Java monitors are reentrant, so the inner block on the same lock does not block. Step
        // acquisition, the completer check and the config update all happen under one hold of
        // session.lock.
        synchronized(session.lock) {
            synchronized(session.lock) {
                session.resetHeldSteps()
                if (!steps.isEmpty()) {
                    var index = 0
                    while (true) {
                        try {
                            // index advances only after a successful acquire, so on failure it
                            // names the failing step. With three steps and the third failing,
                            // index is 2, and steps 1 then 0 are released, in reverse order.
                            steps[index].acquire()
                            index++
                            if (index >= steps.size) break
                        } catch (e: CaptureException) {
                            // Release the steps acquired so far before rethrowing.
                            for (rollback in index - 1 downTo 0) {
                                steps[rollback].release()
                            }
                            throw e
                        }
                    }
                }
                // Assigned only once every step is acquired; a failed acquire rethrows before
                // this, leaving heldSteps as resetHeldSteps left it.
                session.heldSteps = steps
            }
            Preconditions.checkState(
                "The openCaptureSessionCompleter can only set once!",
                session.openCaptureSessionCompleter == null
            )
            session.openCaptureSessionCompleter = completer
            (requestHolder.callback as CodecBuffer).applyConfig(config)
            return "openCaptureSession[session=" + session + "]"
        }
    }

    override fun onActivityResult(result: a_2) {
        val launcher = firstCapture as Ref.ObjectRef<*>
        val onCancel = secondCapture as (() -> Unit)?
        val activity = thirdCapture as FragmentActivity
        val onResult = fourthCapture as (Uri, Boolean) -> Unit
        // Reading an unset launcher throws the same exception a lateinit property would, and it
        // does so before any callback runs.
        val launcherValue = launcher.element
            ?: throw UninitializedPropertyAccessException("lateinit property launcher has not been initialized")
        (launcherValue as c_2).b()
        // When result.a is not -1, only the optional cancel callback runs, and nothing at all runs
        // if that callback is null.
        if (result.a != -1) {
            onCancel?.invoke()
        } else {
            val data = result.b
            if (data != null) {
                // A missing or blank core_camera_uri extra becomes null, so no Uri is parsed from
                // it.
                val uriStr = data.getStringExtra("core_camera_uri").orEmpty()
                    .takeUnless { StringUtils.isBlank(it) }
                val capturedUri = uriStr?.let { Uri.parse(it) }
                if (capturedUri != null) {
                    onResult(
                        capturedUri,
                        data.getBooleanExtra("core_camera_is_video", false)
                    )
                    // Returning here skips the toast, which is shown only when the result has no
                    // data or no usable Uri.
                    return
                }
            }
            ToastHelper.showMessage(
                activity,
                activity.getString(2131951845)
            )
        }
    }

    override fun onCancel() {
        val view = firstCapture as View
        val manager = secondCapture as k_2
        val animationInfo = thirdCapture as f_2
        val operation = fourthCapture as C0_2
        view.clearAnimation()
        manager.a.endViewTransition(view)
        animationInfo.a()
        if (Log.isLoggable("FragmentManager", 2)) {
            operation.toString()
        }
    }
}
