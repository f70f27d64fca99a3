/*
 * Runnable that passes null to one static method each in the camera library's error and log
 * packages.
 */
package app.facecheck;

public final class WeCameraResetTask implements Runnable {

    @Override
    public void run() {
        com.tencent.cloud.huiyansdkface.wecamera.error.b_2.a((com.tencent.cloud.huiyansdkface.wecamera.error.a_2) null);
        com.tencent.cloud.huiyansdkface.wecamera.log.a_2.a(null);
    }
}
