/*
 * Router navigation callback created by the splash screen together with the route it is opening.
 * On arrival it logs the target and finishes the splash activity with no exit animation. Found,
 * interrupt and lost events are ignored, so the splash stays open when navigation does not arrive.
 */
package app.main;

import app.location2.AppHelper;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.ixrivel.app.SplashActivity;

public final class SplashNavigationCallback implements NavigationCallback {
    public final SplashActivity activity;
    public final String target;

    public SplashNavigationCallback(SplashActivity activity, String target) {
        this.activity = activity;
        this.target = target;
    }

    /**
     * Finishes the splash screen once navigation has arrived.
     */
    @Override
    public final void onArrival(Postcard postcard) {
        String message = "target=" + target;
        Activity activity = this.activity;
        AppHelper.logActivityEvent(activity, "finishAfterNavigate", message);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onFound(Postcard postcard) {}

    @Override
    public final void onInterrupt(Postcard postcard) {}

    @Override
    public final void onLost(Postcard postcard) {}
}
