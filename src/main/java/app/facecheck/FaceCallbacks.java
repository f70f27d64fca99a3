/*
 * Receives camera errors, upload results, network-retry hints and the liveness SDK's best-image
 * and video-frame callbacks. It forwards each to static handlers on the owning BaseFragment,
 * tracking analytics events along the way. Video frames and the best image are linked: a(byte[][])
 * stores the frames on the fragment, then either hands over the preview controller's cached best
 * image or asks the SDK for reflect data. That reflect result arrives through a(YTActRefData) on a
 * new FaceCallbacks for the same fragment.
 */
package app.facecheck;

import app.log.Logger2;
import app.timer.AnalyticsTracker;
import face.live.TextPayload;
import face.live.UploadListener;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.cloud.huiyansdkface.facelight.net.model.FaceWillResult;
import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.cloud.nativeapi.pose.YTPoseDetectInterface;
import com.tencent.cloud.nativeapi.pose.data.YTActRefData;

import java.util.Properties;

public final class FaceCallbacks implements com.tencent.cloud.huiyansdkface.wecamera.error.a_2, UploadListener,
        com.tencent.cloud.huiyansdkface.facelight.process.listeners.e_2,
        com.tencent.cloud.huiyansdkface.facelight.process.listeners.d_2 {
    public final BaseFragment owner;

    public FaceCallbacks(BaseFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Maps camera error codes to fragment errors: 1, 11 and 21 go to notifyError with -1, and 3
     * goes with -2. Any other code is only printed and tracked as camera_sdk_exception, without
     * notifying the fragment. The report text carries code, message, cause and stack trace.
     */
    @Override
    public final void a(com.tencent.cloud.huiyansdkface.wecamera.error.c_2 error) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("code=");
        stringBuffer.append(error.a());
        stringBuffer.append(";msg=");
        stringBuffer.append(error.c());
        stringBuffer.append(";cause=");
        stringBuffer.append(error.getCause());
        stringBuffer.append(";trace=");
        stringBuffer.append(Log.getStackTraceString(error));
        int code = error.a();
        BaseFragment baseFragment = this.owner;
        if (code != 1) {
            if (code == 3) {
                BaseFragment.notifyError(-2, baseFragment, stringBuffer.toString());
                return;
            } else if (code != 11 && code != 21) {
                error.printStackTrace();
                AnalyticsTracker.getInstance().trackEvent(baseFragment.getActivity(), "camera_sdk_exception", stringBuffer.toString(), null);
                return;
            }
        }
        BaseFragment.notifyError(-1, baseFragment, stringBuffer.toString());
    }

    /**
     * On upload failure, the payload's code becomes the event label with its message as a
     * property, and the fragment then gets a failed result with no FaceWillResult.
     */
    @Override
    public final void onFailed(TextPayload textPayload) {
        Properties properties = new Properties();
        properties.setProperty("msg", textPayload.msg);
        AnalyticsTracker.getInstance().trackEvent(this.owner.appContext, "facepage_upload_result", textPayload.code, properties);
        BaseFragment fragment = this.owner;
        BaseFragment.notifyUploadResult(fragment, false, null, textPayload);
    }

    /**
     * The result is cast to FaceWillResult, so any other type throws ClassCastException; success
     * is tracked with label "0".
     */
    @Override
    public final void onSuccess(Object obj) {
        FaceWillResult faceWillResult = (FaceWillResult) obj;
        AnalyticsTracker.getInstance().trackEvent(this.owner.appContext, "facepage_upload_result", "0", null);
        BaseFragment fragment = this.owner;
        BaseFragment.notifyUploadResult(fragment, true, faceWillResult, null);
    }

    /**
     * The visibility check means repeated retry hints log and show the tip only once while it is
     * visible.
     */
    @Override
    public final void onUiNetworkRetryTip() {
        if (this.owner.networkTipView.getVisibility() != View.VISIBLE) {
            int seq = BaseFragment.sessionSeq;
            Logger2.info("D", "show network bad tips.");
            this.owner.networkTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void a(YTActRefData yTActRefData) {
        int seq = BaseFragment.sessionSeq;
        Logger2.info("D", "onReceiveBestImg");
        BaseFragment.handleBestImg(this.owner, yTActRefData);
    }

    /**
     * A null or empty frame array marks the best-image info with "1" and falls through to the
     * cached best image; a non-empty one marks "0".
     */
    @Override
    public final void a(byte[][] videoDatas) {
        int seq = BaseFragment.sessionSeq;
        Logger2.info("D", "onReceiveVideoDatas");
        BaseFragment fragment = this.owner;
        fragment.videoFrames = videoDatas;
        if (videoDatas == null || videoDatas.length == 0) {
            Logger2.warn("D", "videoDatas is null!need Push backup data!");
            Param.appendBestImgInfo("1");
        } else {
            Logger2.info("D", "list num: " + this.owner.videoFrames.length);
            Param.appendBestImgInfo("0");
            // A non-empty will type, forced reflect or backup setting requests reflect data on a
            // worker thread and returns early. In that case handleBestImg is reached through
            // a(YTActRefData) instead of with the cached image below.
            if (!TextUtils.isEmpty(fragment.willType) || fragment.config.forceReflect || fragment.config.backupEnabled) {
                Logger2.debug("D", "getActReflectData");
                YTPoseDetectInterface.getActReflectDataOnSubThread(new FaceCallbacks(fragment));
                return;
            }
        }
        BaseFragment.handleBestImg(fragment, fragment.previewController.getCachedBestImage());
    }
}
