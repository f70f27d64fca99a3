package ads;

import fn.ArgCallback;

import text.StringTools;

import app.common.unit.Pair2;
import app.util3.Router;

import checks.NullChecks;

import coll.MapFactory;

import android.view.View;

import com.youth.banner.listener.OnBannerListener;

public final class AdClickListener implements OnBannerListener {
    public final ArgCallback listener;
    public final View view;

    public AdClickListener(View view, ArgCallback listener) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void OnBannerClick(Object data, int position) {
        OperationAd operationAd = (OperationAd) data;
        NullChecks.checkParameter(operationAd, "data");
        ArgCallback callback = this.listener;
        // A supplied callback replaces the default navigation entirely.
        if (callback != null) {
            callback.invoke(operationAd);
            return;
        }
        NullChecks.checkExpression(this.view.getContext(), "getContext(...)");
        String url = StringTools.trim(operationAd.landingUrl).toString();
        // A blank landing URL makes the click do nothing; otherwise the trimmed URL opens in the
        // common web page with JavaScript enabled.
        if (url.length() != 0) {
            Router.navigateWithParams("/mall/common_web", MapFactory.mapOf(new Pair2("web_url", url), new Pair2("web_js_enabled", Boolean.TRUE)));
        }
    }
}
