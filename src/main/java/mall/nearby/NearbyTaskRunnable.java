/*
 * Runnable whose run calls one of three MallNearbyActivity steps picked by kind: 0 runs the
 * location fetch timeout, 1 the page-background-ready step, and any other kind applies transparent
 * page backgrounds.
 */
package mall.nearby;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity;

public final class NearbyTaskRunnable implements Runnable {
    public final int kind;
    public final MallNearbyActivity activity;

    /**
     * NearbyPageChangeCallback posts kind 2, which reaches the default branch.
     */
    public NearbyTaskRunnable(MallNearbyActivity mallNearbyActivity, int kind) {
        this.kind = kind;
        this.activity = mallNearbyActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        MallNearbyActivity mallNearbyActivity = this.activity;
        switch (i) {
            case 0:
                MallNearbyActivity.runLocationFetchTimeout(mallNearbyActivity);
                break;
            case 1:
                MallNearbyActivity.onPageBackgroundReady(mallNearbyActivity);
                break;
            default:
                Intrinsics.checkNotNullParameter(mallNearbyActivity, "this$0");
                mallNearbyActivity.applyTransparentPageBackgrounds();
                break;
        }
    }
}
