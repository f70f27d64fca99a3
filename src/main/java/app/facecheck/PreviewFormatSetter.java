/*
 * Camera parameter hook that sets the preview format to 17, Android's ImageFormat.NV21, on the
 * parameters it receives.
 */
package app.facecheck;

import android.hardware.Camera;

public final class PreviewFormatSetter implements com.tencent.cloud.huiyansdkface.wecamera.hardware.v1.i_2 {
    @Override
    public final void a(Camera.Parameters parameters, com.tencent.cloud.huiyansdkface.wecamera.hardware.v1.a_2 camera) {
        parameters.setPreviewFormat(17);
    }
}
