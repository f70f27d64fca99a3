/*
 * CountDownTimer that fills a ProgressView from 0 toward a fixed 0.6 in 10 ms ticks and sets
 * exactly 0.6 when it finishes.
 */
package app.widget;

import android.os.CountDownTimer;

public final class ProgressTimer extends CountDownTimer {
    public final ProgressView progressView;
    public final float targetProgress;
    public final int duration;

    public ProgressTimer(ProgressView progressView, long millisInFuture, int duration) {
        super(millisInFuture, 10L);
        this.progressView = progressView;
        this.targetProgress = 0.6f;
        this.duration = duration;
    }

    @Override
    public final void onFinish() {
        this.progressView.setProgress(this.targetProgress);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int i = this.duration;
        // duration is given separately from millisInFuture. When both are 1000, a tick with 400 ms
        // left gives 0.6 * 600 / 1000 = 0.36.
        this.progressView.setProgress((this.targetProgress * ((float) (i - millisUntilFinished))) / i);
    }
}
