/*
 * Applies UI changes to the capture activity for the camera code: it shows the hint for a limited
 * time and reports errors through ToastHelper.
 */
package app.camera;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.location2.ToastHelper;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.ixrivel.core.camera.CoreCameraCaptureActivity;

import java.lang.ref.WeakReference;

import app.ui.binding.MallShopBinding;

public final class CameraUiController {

  public final CoreCameraCaptureActivity activity;

  public CameraUiController(CoreCameraCaptureActivity activity) {
    this.activity = activity;
  }

  public final void showHint() {
    int i = CoreCameraCaptureActivity.DEFAULT_CODE;

    CoreCameraCaptureActivity activity = this.activity;
    activity.updateFlashButton();
    // The flash button is refreshed on every call, but the hint is skipped once hintShown is set
    // or a result is shown.
    if (activity.hintShown || activity.isShowingCapture) {
      return;
    }

    MallShopBinding binding =
      (MallShopBinding) activity.getBinding();

    ViewPropertyAnimator animator = binding.tvHint.animate();
    // Cancels any running animation on the hint so that it cannot override the alpha set next.
    animator.cancel();

    binding = (MallShopBinding) activity.getBinding();
    binding.tvHint.setAlpha(1.0f);

    MallShopBinding mall2 =
      (MallShopBinding) activity.getBinding();
    View tvHint = mall2.tvHint;
    Intrinsics.checkNotNullExpressionValue(tvHint, "tvHint");
    tvHint.setVisibility(View.VISIBLE);

    tvHint = binding.tvHint;
    CameraActionRunnable action =
      activity.hideHintTask;
    // Removing the task first restarts the 2500 ms timer on repeated calls instead of queuing
    // several hide tasks.
    tvHint.removeCallbacks(action);
    tvHint.postDelayed(action, 2500L);
  }

  public final void showError(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    int i = CoreCameraCaptureActivity.DEFAULT_CODE;

    CoreCameraCaptureActivity activity = this.activity;
    // The recording UI is reset before the message appears.
    activity.resetRecordingUi();

    CoreCameraCaptureActivity activityCtx =
      activity;
    // When StringsKt.isBlank reports the message as empty, a string resource is shown instead; a null
    // exception message reaches here as "".
    boolean empty = StringsKt.isBlank(message);
    String toastMessage = empty
      ? activityCtx.getString(2131951845)
      : message;

    Intrinsics.checkNotNullExpressionValue(toastMessage, "getString(...)");
    WeakReference weakReference = ToastHelper.currentToast;
    ToastHelper.showMessage(activityCtx, toastMessage);
  }
}
