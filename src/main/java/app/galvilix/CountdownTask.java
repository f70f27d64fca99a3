/*
 * Countdown timer that does nothing on each tick and, when it finishes, makes one view visible,
 * chosen by kind. Kind 0 expects value to be a QueryCallback and reveals its activity's g view;
 * any other kind expects a GuideActivity and reveals its e view.
 */
package app.galvilix;

import android.view.View;
import com.tencent.cloud.huiyansdk.ui.GuideActivity;

import app.log.Logger2;
import app.timer.CountDownTimer2;

public final class CountdownTask extends CountDownTimer2 {
    public final int kind;
    public final Object value;

    @Override // app.timer.CountDownTimer2
    public final void onTick(long j) {
    }

    public CountdownTask(int i, Object obj, long j, long j2) {
        super(j, j2);
        this.kind = i;
        this.value = obj;
    }

    @Override // app.timer.CountDownTimer2
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                {
                    int i = GuideActivity.C;
                    Logger2.info("GuideActivity", "loadingCdt finished!");
                    ((QueryCallback) this.value).activity.g.setVisibility(View.VISIBLE);
                    return;
                }
            // A value of the wrong type for its kind fails here with ClassCastException.
            default:
                ((GuideActivity) this.value).e.setVisibility(View.VISIBLE);
                return;
        }
    }
}
