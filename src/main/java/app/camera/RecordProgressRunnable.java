/*
 * Updates recording progress from the preview view's message queue, posting itself again every 100
 * ms until the session's maximum duration is reached.
 */
package app.camera;

import N.L_2;

import android.os.SystemClock;
import android.view.View;

import com.ixrivel.core.camera.CoreCameraCaptureActivity;

import app.ui.binding.MallShopBinding;

public final class RecordProgressRunnable implements Runnable {

  public final CameraController session;

  public RecordProgressRunnable(CameraController session) {
    this.session = session;
  }

  @Override
  public final void run() {
    long startTime = this.session.recordStartTime;
    long elapsed = SystemClock.elapsedRealtime() - startTime;
    long maxDuration = this.session.maxDurationMs;

    CameraController session = this.session;
    CameraUiController controller = session.uiController;

    controller.getClass();
    int i =
      CoreCameraCaptureActivity.DEFAULT_CODE;

    CoreCameraCaptureActivity activity = controller.activity;

    MallShopBinding binding =
      (MallShopBinding) activity.getBinding();
    // Casting elapsed to float avoids integer division; 30000 ms of a 60000 ms limit gives 0.5.
    float progress = (float) elapsed / maxDuration;
    binding.recordProgress.setProgress(progress);

    binding = (MallShopBinding) activity.getBinding();
    String durationText =
      CoreCameraCaptureActivity.formatDuration(activity, elapsed);
    binding.tvDuration.setText(durationText);

    maxDuration = this.session.maxDurationMs;
    View previewView = session.previewView;

    // Stop the recording once the maximum duration is reached, otherwise tick again.
    if (elapsed >= maxDuration) {
      // No new tick is posted on this path, so the loop ends here; with the default limit, any
      // elapsed time of 60000 ms or more takes it.
      previewView.removeCallbacks(session.progressTicker);
      L_2 handler = session.activeRecording;
      if (handler != null) {
        handler.close();
      }
      return;
    }

    previewView.postDelayed(this, 100L);
  }
}
