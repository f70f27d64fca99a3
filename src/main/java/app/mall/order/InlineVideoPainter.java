/*
 * Runnable that holds a MallCommonWebActivity, a WebView and an integer id. When run, it calls the
 * activity's paintInlineVideos with that WebView.
 */
package app.mall.order;

import android.webkit.WebView;

import app.mall.web.WebViewClientImpl;

import com.ixrivel.feature.mall.ui.order.MallCommonWebActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InlineVideoPainter implements Runnable {
    /**
     * Selects a branch of the switch in run. Case 0, case 1 and every other value perform the same
     * calls.
     */
    public final int $r8$classId;
    public final MallCommonWebActivity activity;
    public final WebView webView;

    public InlineVideoPainter(MallCommonWebActivity activity, WebView webView, int i) {
        this.$r8$classId = i;
        this.activity = activity;
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        WebView webView = this.webView;
        MallCommonWebActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = WebViewClientImpl.initMarker;
                // Throws if the stored activity is null, before paintInlineVideos is reached.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.paintInlineVideos(webView);
                return;
            case 1:
                int i3 = WebViewClientImpl.initMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.paintInlineVideos(webView);
                return;
            default:
                int i4 = WebViewClientImpl.initMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.paintInlineVideos(webView);
                return;
        }
    }
}
