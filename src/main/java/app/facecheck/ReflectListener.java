/*
 * Callbacks from the native reflection check. It supplies the activity window's screen brightness,
 * records a "facepage_reflect_start" event when reflection begins, and posts each reflection event
 * code to the main thread in an r1_2 task built with this listener and 3.
 */
package app.facecheck;

import app.log.WLogger;
import app.thread.MainThreadPoster;
import app.timer.AnalyticsTracker;
import com.amap.api.col._3sl.r1_2;
import com.tencent.cloud.nativeapi.reflect.YTAGReflectLiveCheckInterface;
import com.ixrivel.service.im.data.dao.DaoUtils;

public final class ReflectListener implements YTAGReflectLiveCheckInterface.IYTReflectListener {

    public final CustomerServiceAdapter owner;

    public ReflectListener(final CustomerServiceAdapter customerServiceAdapter) {
        owner = customerServiceAdapter;
    }

    @Override
    public float onGetAppBrightness() {
        // With no attached activity the reported brightness is 0.
        if (owner.getActivity() != null) {
            return owner.getActivity().getWindow().getAttributes().screenBrightness;
        }
        return 0.0f;
    }

    @Override
    public void onReflectStart(long sysTime) {
        WLogger.i("D", "on reflection start " + sysTime);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        DaoUtils.trackEvent(owner, tracker, "facepage_reflect_start", null, null);
    }

    @Override
    public void onReflectEvent(int eventCode, float brightness) {
        MainThreadPoster.post(new r1_2(this, eventCode, 3));
    }
}
