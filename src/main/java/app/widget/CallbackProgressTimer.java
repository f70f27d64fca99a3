/*
 * CountDownTimer that moves a ProgressView linearly from startProgress toward startProgress plus
 * progressRange, ticking every 10 ms. On finish it sets the view to 1.0 and runs the optional
 * FinishCallback.
 */
package app.widget;

import android.os.CountDownTimer;

public final class CallbackProgressTimer extends CountDownTimer {
    public final ProgressView progressView;
    public final float startProgress;
    public final float progressRange;
    public final int duration;
    public final FinishCallback callback;

    public CallbackProgressTimer(ProgressView progressView, long millisInFuture, float startProgress, float progressRange, FinishCallback finishCallback) {
        super(millisInFuture, 10L);
        this.progressView = progressView;
        this.startProgress = startProgress;
        this.progressRange = progressRange;
        // The scale is millisInFuture, so progress rises from start toward start plus range as
        // the remaining time falls.
        this.duration = (int) millisInFuture;
        this.callback = finishCallback;
    }

    @Override
    public final void onFinish() {
        // The bar ends full whatever start and range were, even if the last tick fell short.
        this.progressView.setProgress(1.0f);
        FinishCallback finishCallback = this.callback;
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int i = this.duration;
        // For example, with duration 1000, start 0.6 and range 0.4, a tick with 250 ms left gives
        // 0.4 * 750 / 1000 + 0.6 = 0.9.
        this.progressView.setProgress((this.progressRange * ((float) (i - millisUntilFinished))) / i + this.startProgress);
    }
}
