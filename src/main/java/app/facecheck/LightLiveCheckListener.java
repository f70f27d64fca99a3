/*
 * Receives the outcome of the native reflection liveness check and hands it to the owner. On
 * success it copies the native result into a ReflectColorData, storing each frame as a Base64
 * string with its checksum, capture time and position, plus timing, size, library version, log and
 * config fields, then stores it on the owner and posts a main-thread task with code 0 and a true
 * flag. On failure it clears the stored data, records a "facepage_light_error" event holding the
 * result and message, and posts the same kind of task with the result code and false.
 */
package app.facecheck;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import app.log.WLogger;
import app.thread.MainThreadPoster;
import app.timer.AnalyticsTracker;
import com.amap.api.col._3sl.L6_2;
import com.tencent.cloud.nativeapi.reflect.ReflectionData;
import com.tencent.cloud.nativeapi.reflect.YTAGReflectLiveCheckInterface;
import com.tencent.cloud.nativeapi.reflect.jni.YTAGReflectLiveCheckJNIInterface;
import com.tencent.cloud.nativeapi.reflect.jni.cppDefine.RawImgData;
import com.tencent.cloud.nativeapi.reflect.jni.model.ColorImgData;
import com.tencent.cloud.nativeapi.reflect.jni.model.ReflectColorData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public final class LightLiveCheckListener implements YTAGReflectLiveCheckInterface.LightLiveCheckResult {

    public final CustomerServiceAdapter owner;

    public LightLiveCheckListener(final CustomerServiceAdapter customerServiceAdapter) {
        owner = customerServiceAdapter;
    }

    @Override
    public void onSuccess(ReflectionData reflectionData) {
        WLogger.d("D", "YTAGReflectLiveCheckInterface onSuccess!");
        ReflectColorData reflectColorData = new ReflectColorData();
        ArrayList<ColorImgData> arrayList = new ArrayList<>();
        // A null frame array leaves the image list empty instead of failing; the list is still set
        // below.
        if (!(reflectionData.videoData == null)) {
            int index = 0;
            while (true) {
                RawImgData[] videoData = reflectionData.videoData;
                if (index >= videoData.length) {
                    break;
                }
                RawImgData rawImgData = videoData[index];
                ColorImgData colorImgData = new ColorImgData();
                // A null entry still adds an element with an empty image string, so list positions
                // stay aligned with the native frame order.
                if (rawImgData == null) {
                    colorImgData.setImage("");
                } else {
                    byte[] encode = rawImgData.frameBuffer;
                    // A null frame buffer is encoded as an empty array, giving an empty image
                    // string while keeping the frame's metadata.
                    if (encode == null) {
                        encode = new byte[0];
                    }
                    // Flag 2 is Base64.NO_WRAP, so each encoded frame is one line with no line
                    // breaks.
                    encode = Base64.encode(encode, 2);
                    colorImgData.setImage(new String(encode));
                    colorImgData.checksum = rawImgData.checksum;
                    colorImgData.setCapture_time(rawImgData.captureTime);
                    colorImgData.setX(rawImgData.x);
                    colorImgData.setY(rawImgData.y);
                }
                arrayList.add(colorImgData);
                index++;
            }
        }
        reflectColorData.setImages_data(arrayList);
        reflectColorData.setBegin_time(reflectionData.beginTime);
        reflectColorData.setChangepoint_time(reflectionData.changePointTime);
        // The change point list is set to a new list first, so it is non-null even when the native
        // list is null.
        reflectColorData.changepoint_time_list = new ArrayList<>();
        if (!(reflectionData.changePointTimeList == null)) {
            int index = 0;
            while (true) {
                long[] changePointTimeList = reflectionData.changePointTimeList;
                if (index >= changePointTimeList.length) {
                    break;
                }
                reflectColorData.changepoint_time_list.add(Long.valueOf(changePointTimeList[index]));
                index++;
            }
        }
        reflectColorData.setOffset_sys(reflectionData.offsetSys);
        reflectColorData.setFrame_num(reflectionData.frameNum);
        reflectColorData.setLandmark_num(reflectionData.landMarkNum);
        reflectColorData.setWidth(reflectionData.width);
        reflectColorData.setHeight(reflectionData.height);
        String version = YTAGReflectLiveCheckJNIInterface.FRVersion();
        // A null or empty version string from the native library is replaced with "unknown".
        if (TextUtils.isEmpty(version)) {
            version = "unknown";
        }
        reflectColorData.version = version;
        try {
            byte[] log = reflectionData.log;
            // Log bytes are decoded as UTF-8; if that encoding were unsupported the log stays
            // unset and success handling continues.
            if (log != null) {
                reflectColorData.setLog(new String(log, "UTF-8"));
            }
        } catch (UnsupportedEncodingException unused) {
        }
        reflectColorData.setConfig_begin(reflectionData.config_begin);
        owner.colorData = reflectColorData;
        MainThreadPoster.post(new L6_2(0, true, 3, owner));
    }

    @Override
    public void onFailed(int result, String message, String tips) {
        WLogger.e("D", "YTAGReflectLiveCheckInterface onFailed!result=" + result + ",message=" + message + ",tips=" + tips);
        owner.colorData = null;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        Activity activity = owner.getActivity();
        StringBuilder sb = new StringBuilder();
        sb.append(result);
        sb.append(";");
        sb.append(message);
        tracker.getClass();
        AnalyticsTracker.trackEvent(activity, "facepage_light_error", sb.toString(), null);
        MainThreadPoster.post(new L6_2(result, false, 3, owner));
    }

    @Override
    public void onReflectLiveImgData(RawImgData rawImgData) {
        WLogger.d("D", "YTAGReflectLiveCheckInterface onReflectLiveImgData!");
    }
}
