// Stand-in for the Tencent face-verification SDK's analytics service (no registry serves it): events go nowhere.
package com.tencent.cloud.huiyansdkface.analytics;

import android.content.Context;

import java.util.Properties;

public class WBSimpleAnalyticsService {
    public void init(String appId, String url) {
    }

    public void trackCustomKVEvent(Context context, String eventId, String eventParams, Properties properties) {
    }
}
