/*
 * Adapts CameraPreviewController to a preview-view interface of the camera SDK, passing view
 * creation, the callback and the camera device on to the controller. controller must be assigned
 * before any call, because each method dereferences it without a null check.
 */
package app.preview;

import android.content.Context;
import android.view.View;

import camerapreview.CameraPreviewController;
import cameralog.CameraLogger;

public final class TuringPreviewViewAdapter implements com.tencent.cloud.huiyansdkface.wecamera.view.a_2 {
    public CameraPreviewController controller;

    @Override
    public final View a(Context context) {
        return this.controller.createView(context);
    }

    @Override
    public final void a(com.tencent.cloud.huiyansdkface.wecamera.view.a_2.a_3 callback) {
        CameraLogger.d("TuringPreviewView", "set TuringCallback");
        this.controller.setTuringCallback(callback);
    }

    @Override
    public final void a(com.tencent.cloud.huiyansdkface.wecamera.hardware.v1.a_2 cameraDevice) {
        // The controller is given the result of the device's b(), not the device object itself.
        this.controller.attachCamera(cameraDevice.b());
    }

    @Override
    public final boolean a() {
        // Returns a constant false whatever the controller's state.
        return false;
    }
}
