/*
 * Main-thread task for QrScanController, with kind selecting the job. Kind 0 rebinds the camera
 * with the provider from the controller's future. Any other kind sets the ordinary tip text and
 * shows the flash button, which analyzeFrame posts while the torch is not off.
 */
package app.qrscan;

import android.view.View;
import androidx.camera.lifecycle.ProcessCameraProvider;
import kotlin.jvm.internal.Intrinsics;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import android.widget.ImageView;
import android.widget.TextView;

public final class ScanViewRunnable implements Runnable {
    public final int kind;
    public final QrScanController owner;

    public ScanViewRunnable(QrScanController qrScanController, int i) {
        this.kind = i;
        this.owner = qrScanController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        QrScanController qrScanController = this.owner;
        switch (i) {
            case 0:
                ListenableFuture future = qrScanController.cameraProviderFuture;
                if (future == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraProviderFuture");
                    throw null;
                }
                // Blocks until the provider future completes, then binds the preview and analyzer
                // again.
                ProcessCameraProvider provider = (ProcessCameraProvider) Futures.getUnchecked(future);
                Intrinsics.checkNotNull(provider);
                qrScanController.bindCamera(provider);
                return;
            // Used while the torch is on: the dark-frame hint is not shown, and the flash button
            // stays visible.
            default:
                TextView textView = qrScanController.tipView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tipView");
                    throw null;
                }
                textView.setText(qrScanController.activity.getString(2131953309));
                ImageView imageView = qrScanController.ivFlashImageView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivFlashImageView");
                    throw null;
                }
                imageView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
