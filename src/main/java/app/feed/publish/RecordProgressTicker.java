/*
 * Runnable that drives recording progress on the preview view's message queue. Each run measures
 * the time since the recording started, shows it as shutter progress and timer text, and reposts
 * itself every 100 ms. Once the elapsed time reaches the timeout, it cancels the pending timeout
 * task and closes the active recording.
 */
package app.feed.publish;

import android.os.SystemClock;
import android.view.View;

import androidx.camera.video.Recording;

import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity;

public final class RecordProgressTicker implements Runnable {
    public final CameraPreviewController state;

    public RecordProgressTicker(CameraPreviewController state) {
        this.state = state;
    }

    @Override
    public final void run() {
        long now = SystemClock.elapsedRealtime();
        // startTimeMillis must come from the same elapsedRealtime clock for this difference to be
        // meaningful.
        long elapsed = now - this.state.startTimeMillis;
        // Progress is elapsed over the timeout; e.g. 4500 ms of a 15000 ms limit gives 0.3.
        float progress = ((float) elapsed) / ((float) this.state.timeoutMillis);
        FeedPublishActivity activity = this.state.stateCallback.activity;
        activity.getBinding().shutterButton.setProgress(progress);
        activity.getBinding().tvRecordTimer.setText(activity.formatRecordTime(elapsed));
        long timeoutMillis = this.state.timeoutMillis;
        View previewView = this.state.previewView;
        if (elapsed >= timeoutMillis) {
            previewView.removeCallbacks(this.state.timeoutTask);
            Recording recording = this.state.getActiveRecording();
            if (recording != null) {
                recording.close();
            }
            return;
        }
        previewView.postDelayed(this, 100);
    }
}
