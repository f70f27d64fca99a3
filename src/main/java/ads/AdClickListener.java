/*
 * Handles taps on banner pages. A supplied callback receives the tapped ad and nothing else
 * happens; otherwise the ad's trimmed landing URL opens in the in-app web route with JavaScript
 * enabled.
 */
package ads;

import kotlin.jvm.functions.Function1;

import text.StringUtils;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.util3.Router;

import checks.NullChecks;


import android.view.View;

import com.youth.banner.listener.OnBannerListener;

public final class AdClickListener implements OnBannerListener {
    public final Function1 listener;
    public final View view;

    public AdClickListener(View view, Function1 listener) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void OnBannerClick(Object data, int position) {
        OperationAd operationAd = (OperationAd) data;
        NullChecks.checkParameter(operationAd, "data");
        Function1 callback = this.listener;
        if (callback != null) {
            callback.invoke(operationAd);
            return;
        }
        NullChecks.checkExpression(this.view.getContext(), "getContext(...)");
        String url = StringUtils.trim(operationAd.landingUrl).toString();
        // A blank or whitespace-only landing URL trims to empty, and the tap does nothing.
        if (url.length() != 0) {
            Router.navigateWithParams("/mall/common_web", MapsKt.mapOf(new Pair("web_url", url), new Pair("web_js_enabled", Boolean.TRUE)));
        }
    }
}
