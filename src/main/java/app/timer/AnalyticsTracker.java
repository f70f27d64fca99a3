/*
 * Holds one analytics service for the whole process, initialized once in the static block, and
 * forwards custom key-value events to it.
 */
package app.timer;

import android.content.Context;

import com.tencent.cloud.huiyansdkface.analytics.WBSimpleAnalyticsService;

import java.util.Properties;

public final class AnalyticsTracker {
    public static final WBSimpleAnalyticsService analyticsService;
    /**
     * Volatile so that the double-checked lock in getInstance cannot hand another thread a
     * reference to a partly built object.
     */
    public static volatile AnalyticsTracker instance;

    static {
        WBSimpleAnalyticsService analyticsService2 = new WBSimpleAnalyticsService();
        analyticsService = analyticsService2;
        analyticsService2.init("YOUR_APP_ID", "https://kycwa.tencentcloudapi.com/rcrm-codcs/mob-data-collect");
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Static, so it works without getInstance. The first call triggers the class's static setup of
     * the service.
     */
    public static void trackEvent(Context context, String eventId, String eventParams, Properties properties) {
        analyticsService.trackCustomKVEvent(context, eventId, eventParams, properties);
    }
}
