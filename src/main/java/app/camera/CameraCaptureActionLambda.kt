/*
 * Runs one camera-screen action picked by numberLen: 0 and 3 capture a photo, 2 refreshes the
 * flash button, and 1 or any other value shows a string-resource message and then finishes the
 * activity.
 */
package app.camera

import com.ixrivel.core.camera.CoreCameraCaptureActivity
import app.location2.ToastHelper

/**
 * The action is fixed when the instance is built, so each distinct action needs its own instance.
 */
internal class CameraCaptureActionLambda(
    private val activity: CoreCameraCaptureActivity,
    private val numberLen: Int
) : Function0<Unit> {
    override fun invoke(): Unit = when (numberLen) {
        0 -> activity.capturePhoto()
        1 -> {
            val string = activity.getString(2131951854)
            ToastHelper.showMessage(activity, string)
            activity.finish()
        }
        2 -> activity.updateFlashButton()
        3 -> activity.capturePhoto()
        else -> {
            val string = activity.getString(2131951854)
            ToastHelper.showMessage(activity, string)
            activity.finish()
        }
    }
}
