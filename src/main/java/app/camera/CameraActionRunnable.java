/*
 * Runs one of three actions on the capture activity, chosen by the code fixed at construction.
 * Code 0 starts a video recording through the activity's CameraController: it writes to a new .mp4
 * file in the app's movies directory, builds the recording from the controller's recording object
 * and stores the returned handle in activeRecording. The lens switch, the torch toggle and later
 * start attempts all check that handle, and RecordProgressRunnable and release close it.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import N.I_2;
import N.L_2;
import N.U_2;
import N.o_2;
import N.q_2;

import android.os.Environment;
import android.view.View;

import com.amap.api.col._3sl.j3_2;
import com.ixrivel.core.camera.CoreCameraCaptureActivity;

import app.task.n_2;

import java.io.File;

import app.auth2.ItemClickListener;
import app.ui.binding.MallShopBinding;

public final class CameraActionRunnable implements Runnable {

  /**
   * Selects the branch in run; any value other than 0 or 1 takes the default branch.
   */
  public final int action;
  public final CoreCameraCaptureActivity activity;

  public CameraActionRunnable(CoreCameraCaptureActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  // 0: start video recording, 1: hide the hint, otherwise: reset the hint view.
  @Override
  public final void run() {
    int actionCode = this.action;
    CoreCameraCaptureActivity activity = this.activity;

    switch (actionCode) {
      case 0: {
        int i = CoreCameraCaptureActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.isShowingCapture) {
          return;
        }

        // Set before the controller guards, so it stays true even when one of them returns without
        // recording.
        activity.isRecordingEnabled = true;
        CameraController controller = activity.captureController;
        if (controller == null) {
          return;
        }

        // Only one recording runs at a time, and none starts while a photo save is pending;
        // PhotoSaveCallback clears saving on both of its outcomes.
        if (controller.activeRecording != null || controller.saving) {
          return;
        }

        U_2 recordable = controller.recording;
        if (recordable == null) {
          return;
        }

        String directoryType = Environment.DIRECTORY_MOVIES;
        n_2 context = controller.activity;
        File outputDir = context.getExternalFilesDir(directoryType);
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files directory is used instead.
        if (outputDir == null) {
          outputDir = context.getFilesDir();
        }

        // Creates the directory chain on first use; the mkdirs result is not checked.
        if (!outputDir.exists()) {
          outputDir.mkdirs();
        }

        File outputFile = new File(outputDir,
          android.support.v4.media.session.a_2.d("core_capture_",
            System.currentTimeMillis(),
            ".mp4"));

        o_2 outputOptions = new j3_2(outputFile).w();
        I_2 videoEncoder = (I_2) recordable.I();
        videoEncoder.getClass();
        q_2 config =
          new q_2(context, videoEncoder, outputOptions);

        int permissionStatus =
          Q4.B7_2.a(context,
            "android.permission.RECORD_AUDIO");
        // The extra config.i() step runs only when the permission check returns 0, which is
        // PackageManager's granted value.
        if (permissionStatus == 0) {
          config.i();
        }

        int callbackType = 5;
        ItemClickListener callback =
          new ItemClickListener(callbackType, controller, outputFile);

        L_2 handler =
          config.e(controller.executor, callback);

        // Stored after config.e returns, so the guards above and in CameraClickListener see a
        // recording in progress.
        controller.activeRecording = handler;
        return;
      }

      case 1: {
        int i = CoreCameraCaptureActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.hideHint(true);
        return;
      }

      default: {
        int i = CoreCameraCaptureActivity.DEFAULT_CODE;
        // Hides the hint and restores full opacity, so the next time it is shown it is not left
        // partly transparent.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MallShopBinding binding =
          (MallShopBinding) activity.getBinding();
        View tvHint = binding.tvHint;
        Intrinsics.checkNotNullExpressionValue(tvHint, "tvHint");
        tvHint.setVisibility(View.GONE);

        binding = (MallShopBinding) activity.getBinding();
        binding.tvHint.setAlpha(1.0f);
      }
    }
  }
}
