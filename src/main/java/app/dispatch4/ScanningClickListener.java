/*
 * Turns a click into one of four actions on the ScanningActivity it holds, chosen by the action
 * code fixed at construction, so one listener class can be attached to several buttons. Code 0
 * calls h with whether f is zero, and code 1 passes the clicked view to the album launcher from
 * the ScanningManager configuration. Code 2 empties the gesture view, sets i, hands the camera
 * provider future's result to g, calls k and hides the file-scan tip. Any other code finishes the
 * activity, and every branch first checks that the activity is not null.
 */
package app.dispatch4;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import cn.mtjsoft.barcodescanning.ScanningActivity;

import app.qrscan.ScanAlbumLauncher;

import app.scanning.ScanningManager;
import kotlin.jvm.internal.Intrinsics;


public final class ScanningClickListener implements View.OnClickListener {
    /**
     * Values other than 0, 1 and 2 all reach the default branch, so an unknown code finishes the
     * activity rather than doing nothing.
     */
    public final int action;
    public final ScanningActivity activity;

    public ScanningClickListener(ScanningActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        ScanningActivity activity = this.activity;
        boolean z = false;
        switch(action) {
            case 0:
                Handler handler = ScanningActivity.w;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // h gets true only when f is exactly 0; any other value, negative ones included,
                // gives false.
                if (activity.f == 0) {
                    z = true;
                }
                activity.h(z);
                return;
            case 1:
                Handler handler2 = ScanningActivity.w;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                tb.c_2 lazyManager = ScanningManagerHolder.instance;
                ScanAlbumLauncher albumLauncher = ScanningManager.getInstance().config.albumLauncher;
                // Without a configured album launcher the click is ignored and nothing is shown.
                if (albumLauncher != null) {
                    Intrinsics.checkNotNullExpressionValue(view, "v");
                    // The callback is built with code 0 and this activity, so the album result is
                    // routed back to the same screen.
                    albumLauncher.launch(view, new ScanningAlbumCallback(0, activity));
                    return;
                }
                return;
            case 2:
                ScanningActivity activity2 = activity;
                Handler handler3 = ScanningActivity.w;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                ViewGroup gestureLayout = activity2.mCustomGestureDetectorView;
                if (gestureLayout != null) {
                    gestureLayout.removeAllViews();
                    // The gesture view is emptied and i is set before g and k run, and the tip is
                    // hidden only after both have returned.
                    activity2.i = true;
                    E.b_2 future = activity2.cameraProviderFuture;
                    if (future != null) {
                        Object f = future.get();
                        Intrinsics.checkNotNullExpressionValue(f, "cameraProviderFuture.get()");
                        activity2.g((M.d_2) f);
                        activity2.k();
                        View view2 = activity2.fileScanTipView;
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                            return;
                        } else {
                            // Each unset property ends the click with
                            // UninitializedPropertyAccessException naming it, so later steps in
                            // this branch never run on a half-built screen.
                            Intrinsics.throwUninitializedPropertyAccessException("fileScanTipView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cameraProviderFuture");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mCustomGestureDetectorView");
                    throw null;
                }
            default:
                Handler handler4 = ScanningActivity.w;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
        }
    }
}
