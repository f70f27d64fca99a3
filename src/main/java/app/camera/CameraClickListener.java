/*
 * Handles clicks for four buttons of the capture activity, one instance per button, each with its
 * own action code. Close and confirm act on the captured result: close returns to the preview when
 * a result is shown and finishes otherwise, and confirm hands back capturedUri. Lens switch and
 * torch toggle work on the activity's CameraController and do nothing while a result is shown or a
 * recording is active; the lens switch also refuses while a photo save is pending.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.ixrivel.core.camera.CoreCameraCaptureActivity;

import app.ui.binding.MallShopBinding;
import x.k_2;
import x.q_2;

public final class CameraClickListener implements View.OnClickListener {

  public final int action;
  public final CoreCameraCaptureActivity activity;

  public CameraClickListener(CoreCameraCaptureActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  // 0: close or retake, 1: confirm the capture, 2: switch lens, otherwise: toggle the torch.
  @Override
  public final void onClick(View view) {
    int actionType = this.action;
    CoreCameraCaptureActivity activity = this.activity;

    switch (actionType) {
      case 0: {
        int i = CoreCameraCaptureActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean c = activity.isShowingCapture;
        if (c) {
          activity.resetToPreview();
        } else {
          activity.finish();
        }
        return;
      }

      case 1: {
        int i = CoreCameraCaptureActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // capturedUri is set by PhotoSaveCallback after a successful save; until then confirm does
        // nothing.
        Uri uri = activity.capturedUri;
        if (uri != null) {
          activity.finishWithResult(false, uri);
        }
        return;
      }

      case 2: {
        int i = CoreCameraCaptureActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean c = activity.isShowingCapture;
        if (c) {
          return;
        }

        // Switching is refused during a recording or during a photo save;
        // startCamera sets bound and only release clears it.
        CameraController controller = activity.captureController;
        if (controller != null) {
          boolean valid = controller.activeRecording == null;
          if (!valid) {
            return;
          }
        }

        if (controller == null) {
          return;
        }

        // Passed to startCamera as its callback once the new lens is chosen.
        CameraCaptureActionLambda lambda = new CameraCaptureActionLambda(activity, 2);
        if (controller.activeRecording != null || controller.saving) {
          return;
        }

        // Toggle lens facing; the torch is switched off on lens 0.
        int facing = controller.lensFacing;
        // 1 becomes 0 and any other value becomes 1; the controller starts at 1, so the first
        // switch moves to 0 and turns the torch off.
        int newLens = (facing == 1) ? 0 : 1;
        controller.lensFacing = newLens;

        if (newLens == 0) {
          controller.torchOn = false;
        }

        // startCamera ignores calls while bound is set, so it is cleared to rebind with the new lens.
        controller.bound = false;
        controller.startCamera(lambda);
        // lastProgress only grows, so the icon turns to 180, 360, 540 degrees and so on, always in
        // the same direction.
        activity.lastProgress += 180.0f;

        MallShopBinding binding =
          (MallShopBinding) activity.getBinding();
        ImageView ivFlip = binding.ivSwitchCamera;
        ViewPropertyAnimator anim = ivFlip.animate()
          .rotation(activity.lastProgress)
          .setDuration(300);
        anim.start();
        return;
      }

      default: {
        int i = CoreCameraCaptureActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean c = activity.isShowingCapture;
        if (c) {
          return;
        }

        CameraController controller = activity.captureController;

        boolean b;
        if (controller == null) {
          b = false;
        } else {
          // Only an existing controller with an active recording blocks the toggle; with no
          // controller the code falls through and shows the off icon.
          boolean valid = controller.activeRecording == null;
          b = !valid;
        }

        if (b) {
          return;
        }

        boolean enabled = false;

        if (controller != null) {
          k_2 camera = controller.camera;
          if (camera != null) {
            q_2 cameraInfo = camera.getCameraInfo();
            // torchOn flips only when the camera and its info exist and cameraInfo.m() returns
            // true; otherwise enabled stays false.
            if (cameraInfo != null && cameraInfo.m()) {
              controller.torchOn = !controller.torchOn;
              controller.enableTorch();
              enabled = controller.torchOn;
            }
          }
        }

        MallShopBinding binding =
          (MallShopBinding) activity.getBinding();
        ImageView ivFlash = binding.ivFlash;
        // The first resource is shown when the torch ended up on, the second in every other case,
        // including a toggle that did not happen.
        int resId = enabled ? 2131232120 : 2131232119;
        ivFlash.setImageResource(resId);
      }
    }
  }
}
