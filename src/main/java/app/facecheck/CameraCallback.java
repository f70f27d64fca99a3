/*
 * Bridges the camera library's lifecycle callbacks to the owning BaseFragment. The three-argument
 * a() runs when the camera opens, b() when the preview starts, and the no-argument a() when it
 * closes. On open, it records the preview size, camera id and sensor orientation on the fragment.
 * It then derives a rotation in degrees and a rotate tag from the sensor orientation, facing and
 * display rotation, publishes them through YuvRotator and Param, sizes the preview and posts
 * FaceTask mode 1 to fix the layout's aspect ratio. On preview start, it reports success and, when
 * the recorder settings enable it, starts TuringFaceDefender on the camera stored at open time.
 */
package app.facecheck;

import app.log.Logger2;
import app.task.TaskRunner;
import app.threading.MainThreadPoster;
import app.timer.AnalyticsTracker;
import app.util3.YuvRotator;

import android.content.Context;
import android.hardware.Camera;
import android.view.WindowManager;

import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.turingcam.TuringFaceDefender;

public final class CameraCallback extends com.tencent.cloud.huiyansdkface.wecamera.a_2 {
    /**
     * Set from the opened camera holder in the three-argument a(); b() hands it to
     * TuringFaceDefender, so it stays null until the open callback has run.
     */
    public Camera camera;
    public final BaseFragment owner;

    public CameraCallback(BaseFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Camera-closed callback: it only defers to the base class and logs.
     */
    @Override
    public final void a() {
        super.a();
        int seq = BaseFragment.sessionSeq;
        Logger2.info("D", "camera closed!");
    }

    /**
     * Preview-started callback: posts TaskRunner 24 for this callback to the main thread, then
     * reports code 0 with message "success" through the fragment's statusUpdater.
     */
    @Override
    public final void b(com.tencent.cloud.huiyansdkface.wecamera.hardware.a_2 cameraDevice) {
        super.b(cameraDevice);
        int seq = BaseFragment.sessionSeq;
        Logger2.debug("D", "cam start preview");
        MainThreadPoster.post(new TaskRunner(24, this));
        BaseFragment fragment = this.owner;
        fragment.statusUpdater.code = 0;
        fragment.statusUpdater.message = "success";
        fragment.updateStatus(fragment.statusUpdater);
        // The session key is the app id joined directly to the order number. The start time is
        // stored on defenderState before the defender starts, and TaskRunner 27 is then posted for
        // defenderState.
        if (fragment.recorder.getSettings().isTuringEnabled()) {
            Camera camera = this.camera;
            String session = Param.getAppId() + Param.getOrderNo();
            Logger2.info("TuringFaceHelper", "start TuringFaceDefender");
            fragment.defenderState.startTime = System.currentTimeMillis();
            AnalyticsTracker.getInstance().trackEvent(null, "turing_sdk_start", null, null);
            TuringFaceDefender.start(camera, session);
            MainThreadPoster.post(new TaskRunner(27, fragment.defenderState));
        }
    }

    /**
     * Camera-opened callback: sets previewWidth, previewHeight and reflectCamera on the fragment
     * and the rotate tag in YuvRotator.lastIndex, which FaceTask later reads when starting the
     * reflect check and encoding video.
     */
    @Override
    public final void a(com.tencent.cloud.huiyansdkface.wecamera.hardware.a_2 cameraDevice,
            com.tencent.cloud.huiyansdkface.wecamera.hardware.d_2 cameraHolder,
            com.tencent.cloud.huiyansdkface.wecamera.config.a_2 cameraConfig) {
        super.a(cameraDevice, cameraHolder, cameraConfig);
        BaseFragment fragment = this.owner;
        // Camera diagnostics go to analytics only when a device is given; a missing preview
        // parameter is reported as text rather than skipped.
        if (cameraDevice != null) {
            com.tencent.cloud.huiyansdkface.wecamera.preview.b_2 previewParameter = cameraDevice.e();
            StringBuilder sb = new StringBuilder();
            if (previewParameter == null) {
                sb.append("PreviewParameter is null!");
            } else {
                if (previewParameter.a() != null) {
                    sb.append("相机方向:");
                    sb.append(previewParameter.a().name());
                    sb.append(";");
                }
                sb.append("相机角度:");
                sb.append(previewParameter.b());
                sb.append(";屏幕角度:");
                sb.append(previewParameter.f());
                sb.append(";预览旋转:");
                sb.append(previewParameter.c());
                sb.append(";");
            }
            AnalyticsTracker.getInstance().trackEvent(fragment.getActivity(), "camera_info", sb.toString(), null);
        }
        int seq = BaseFragment.sessionSeq;
        Logger2.info("D", "cameraOpened ,previewSize=" + cameraConfig.e().toString());
        fragment.previewWidth = cameraConfig.e().c();
        fragment.previewHeight = cameraConfig.e().b();
        // The holder is cast to the v1 type, so this path only works with the legacy
        // android.hardware.Camera backend; any other holder type throws ClassCastException.
        com.tencent.cloud.huiyansdkface.wecamera.hardware.v1.a_2 v1Camera =
                (com.tencent.cloud.huiyansdkface.wecamera.hardware.v1.a_2) cameraHolder;
        this.camera = v1Camera.b();
        fragment.cameraId = v1Camera.e();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(fragment.cameraId, cameraInfo);
        fragment.sensorOrientation = cameraInfo.orientation;
        Camera reflectCamera = v1Camera.b();
        int sensorOrientation = fragment.sensorOrientation;
        fragment.reflectCamera = reflectCamera;
        // Only on devices whose model is "M5" is the display orientation set here. The display
        // rotation 0..3 becomes 0, 90, 180 or 270 degrees, then (360 - (degrees + sensor) % 360) %
        // 360; for example, sensor 270 at rotation 0 gives 90.
        if ("M5".equals(Param.getDeviceModel())) {
            int rotation = ((WindowManager) fragment.getActivity().getSystemService("window")).getDefaultDisplay().getRotation();
            reflectCamera.setDisplayOrientation(((360 - (((rotation != 0 ? rotation != 1 ? rotation != 2 ? rotation != 3 ? 0 : 270 : 180 : 90 : 0) + sensorOrientation) % 360)) % 360) % 360);
        }
        Context context = fragment.appContext;
        int facing = cameraInfo.facing;
        // The rotation is recomputed from a fresh CameraInfo and the application context's
        // display. Facing 1 (front) uses the mirrored formula; other cameras subtract the display
        // angle. A front sensor at 270 with rotation 1 gives (360 - 360 % 360) % 360 = 0, and a
        // back sensor at 90 with rotation 0 gives 90.
        Camera.CameraInfo cameraInfo2 = new Camera.CameraInfo();
        Camera.getCameraInfo(fragment.cameraId, cameraInfo2);
        int rotation2 = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRotation();
        int uiDegrees = rotation2 != 0 ? rotation2 != 1 ? rotation2 != 2 ? rotation2 != 3 ? 0 : 270 : 180 : 90 : 0;
        int rotateResult;
        if (cameraInfo2.facing == 1) {
            rotateResult = (360 - ((cameraInfo2.orientation + uiDegrees) % 360)) % 360;
        } else {
            rotateResult = ((cameraInfo2.orientation - uiDegrees) + 360) % 360;
        }
        StringBuilder sb2 = new StringBuilder("debug cam facing=");
        sb2.append(cameraInfo2.facing);
        sb2.append(",cam orientation=");
        sb2.append(cameraInfo2.orientation);
        sb2.append(",ui degrees= ");
        sb2.append(uiDegrees);
        sb2.append(",calResult=");
        sb2.append(rotateResult);
        Logger2.debug("RotateSetting", sb2.toString());
        AnalyticsTracker instance = AnalyticsTracker.getInstance();
        StringBuilder sb3 = new StringBuilder("cam facing=");
        sb3.append(cameraInfo2.facing);
        sb3.append(",cam orientation=");
        sb3.append(cameraInfo2.orientation);
        sb3.append(",ui degrees= ");
        sb3.append(uiDegrees);
        sb3.append(",calResult=");
        sb3.append(rotateResult);
        instance.trackEvent(null, "facepage_camera_info", sb3.toString(), null);
        // lastFormat keeps the raw degree result, while lastIndex below keeps the tag.
        YuvRotator.lastFormat = rotateResult;
        // Degrees map to tags 90→7, 180→3, 270→5, and anything else, including 0, to 1, so before
        // the back-facing step the tag is always 1, 3, 5 or 7.
        int rotateTag;
        if (rotateResult == 90) {
            rotateTag = 7;
        } else if (rotateResult == 180) {
            rotateTag = 3;
        } else if (rotateResult == 270) {
            rotateTag = 5;
        } else {
            Logger2.debug("RotateSetting", "camera rotate not 90degree or 180degree, input: " + rotateResult);
            rotateTag = 1;
        }
        // back-facing cameras use the mirrored rotate tag
        if (facing != 1) {
            // Back-facing example: 90 degrees first gives tag 7, which becomes 6 here.
            int backTag;
            if (rotateTag == 1) {
                backTag = 2;
            } else if (rotateTag == 2) {
                backTag = 1;
            } else if (rotateTag == 3) {
                backTag = 4;
            } else if (rotateTag == 4) {
                backTag = 3;
            } else if (rotateTag == 5) {
                backTag = 8;
            } else if (rotateTag == 6) {
                backTag = 7;
            } else if (rotateTag == 7) {
                backTag = 6;
            } else if (rotateTag == 8) {
                backTag = 5;
            } else {
                Logger2.error("RotateSetting", "[YtCameraSetting.transBackFacingCameraRatateTag] unsurported rotateTag: " + rotateTag);
                backTag = 0;
            }
            rotateTag = backTag;
        }
        // FaceTask reads this tag to start the reflect check and to decide whether encoded frames
        // swap width and height.
        YuvRotator.lastIndex = rotateTag;
        Logger2.info("D", "cameraOpened ,rotate=" + rotateTag);
        // Each pair of tags shares one degree value for Param.setRolateInfo: 1 or 2 is 0, 3 or 4
        // is 180, 5 or 6 is 270, 7 or 8 is 90. So a back camera at 90 degrees (tag 6) is reported
        // as 270.
        switch (rotateTag) {
            case 1:
            case 2:
                Logger2.info("RotateSetting", "ROTATE 0");
                Param.setRolateInfo(String.valueOf(0));
                break;
            case 3:
            case 4:
                Logger2.info("RotateSetting", "ROTATE 180");
                Param.setRolateInfo(String.valueOf(180));
                break;
            case 5:
            case 6:
                Logger2.info("RotateSetting", "ROTATE 270");
                Param.setRolateInfo(String.valueOf(270));
                break;
            case 7:
            case 8:
                Logger2.info("RotateSetting", "ROTATE 90");
                Param.setRolateInfo(String.valueOf(90));
                break;
            default:
                break;
        }
        Logger2.info("D", "start set previewSize");
        // Tags 5 to 8 mean a quarter turn, so width and height are passed swapped with flag 0; for
        // example, a 640x480 preview at tag 7 is set as 480x640.
        if (rotateTag >= 5) {
            fragment.previewController.setPreviewSize(fragment.previewHeight, fragment.previewWidth, 0);
        } else {
            fragment.previewController.setPreviewSize(fragment.previewWidth, fragment.previewHeight, 1);
        }
        Logger2.warn("D", "setPreviewSize" + Thread.currentThread().getName());
        // FaceTask mode 1 applies previewWidth and previewHeight to the preview layout's aspect
        // ratio on the main thread.
        MainThreadPoster.post(new FaceTask(fragment, 1));
    }
}
