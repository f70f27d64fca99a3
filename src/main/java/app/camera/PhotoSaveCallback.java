/*
 * Receives the outcome of a photo save for one output file. Both outcomes clear the session's
 * saving flag, which lets recording and lens switching proceed again. A failure deletes the output
 * file and shows the error. A success switches the activity into result mode: it records the uri,
 * releases the camera session, hides the preview and shooting controls, shows the confirm button
 * and the preview image, and loads the photo through Glide.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.ixrivel.core.camera.CoreCameraCaptureActivity;

import java.io.File;

import x.T_2;
import x.V_2;
import x.X_2;

import app.ui.binding.MallShopBinding;

public final class PhotoSaveCallback implements T_2 {

  public final CameraController session;
  public final File outputFile;

  public PhotoSaveCallback(CameraController session, File outputFile) {
    this.session = session;
    this.outputFile = outputFile;
  }

  @Override
  public final void onError(X_2 exception) {
    Intrinsics.checkNotNullParameter(exception, "exception");
    CameraController session = this.session;
    session.saving = false;

    File file = this.outputFile;
    // Removes the output file after the failed save; the delete result is ignored.
    file.delete();

    CameraUiController controller = session.uiController;
    String message = exception.getMessage();
    if (message == null) {
      message = "";
    }

    controller.showError(message);
  }

  @Override
  public final void onImageSaved(V_2 output) {
    CameraController session = this.session;
    session.saving = false;

    Uri savedUri = output.a;
    // When the result's a field is null, the uri of the output file is used.
    if (savedUri == null) {
      savedUri = Uri.fromFile(this.outputFile);
    }

    Intrinsics.checkNotNull(savedUri);

    CameraUiController controller = session.uiController;
    controller.getClass();

    CoreCameraCaptureActivity activity = controller.activity;
    // These two fields drive the close and confirm buttons: close now returns to the preview, and
    // confirm hands back this uri.
    activity.isShowingCapture = true;
    activity.capturedUri = savedUri;

    // Release stops the progress ticker, closes any recording and unbinds the camera, since the
    // preview is hidden next.
    CameraController capture = activity.captureController;
    if (capture != null) {
      capture.release();
    }

    MallShopBinding binding =
      (MallShopBinding) activity.getBinding();
    View view = binding.previewCamera;
    Intrinsics.checkNotNullExpressionValue(view, "previewCamera");
    view.setVisibility(View.GONE);

    binding = (MallShopBinding) activity.getBinding();
    view = binding.layoutTools;
    Intrinsics.checkNotNullExpressionValue(view, "layoutTools");
    view.setVisibility(View.GONE);

    binding = (MallShopBinding) activity.getBinding();
    view = binding.layoutShootControls;
    Intrinsics.checkNotNullExpressionValue(view, "layoutShootControls");
    view.setVisibility(View.GONE);

    binding = (MallShopBinding) activity.getBinding();
    view = binding.ivConfirm;
    Intrinsics.checkNotNullExpressionValue(view, "ivConfirm");
    view.setVisibility(View.VISIBLE);

    binding = (MallShopBinding) activity.getBinding();
    view = binding.ivPhotoPreview;
    Intrinsics.checkNotNullExpressionValue(view, "ivPhotoPreview");
    view.setVisibility(View.VISIBLE);

    binding = (MallShopBinding) activity.getBinding();
    View closeView = binding.ivClose;
    // The close button's description changes to fit its retake role while a result is shown.
    closeView.setContentDescription(
      activity.getString(2131951851)
    );

    com.bumptech.glide.b_2.c(activity).g(activity).c(Drawable.class)
      .K(savedUri)
      .I(((MallShopBinding) activity.getBinding()).ivPhotoPreview);
  }
}
