/*
 * One click listener shared by three QrScanController buttons, with action selecting the
 * behaviour. Action 0 flips the torch, 1 opens the album, and any other value starts a new live
 * scan after a finished one.
 */
package app.qrscan;

import androidx.camera.lifecycle.ProcessCameraProvider;
import kotlin.jvm.internal.Intrinsics;
import app.dispatch4.AlipayPayContinuation;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import android.view.View;

import cn.mtjsoft.barcodescanning.view.CustomGestureDetectorView;

public final class ScanClickListener implements View.OnClickListener {
    /**
     * 0 is torch, 1 is album, and any other value is rescan.
     */
    public final int action;
    public final QrScanController owner;

    public ScanClickListener(QrScanController qrScanController, int i) {
        this.action = i;
        this.owner = qrScanController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        QrScanController qrScanController = this.owner;
        boolean z = true;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(qrScanController, "this$0");
                // torchState 0 (off) asks for the torch on; any other state asks for it off, and
                // toggleTorch only acts when the state is exactly 1.
                if (qrScanController.torchState != 0) {
                    z = false;
                }
                qrScanController.toggleTorch(z);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(qrScanController, "this$0");
                ScanAlbumLauncher scanAlbumLauncher = qrScanController.gestureHelper.albumLauncher;
                // Nothing happens if no album launcher has been set on the gesture helper.
                if (scanAlbumLauncher != null) {
                    Intrinsics.checkNotNull(view);
                    // Kind 1 is not 0, so code that switches on kind, as AlbumResultCallback does,
                    // takes its QrScanController branch.
                    scanAlbumLauncher.openAlbum(view, new AlipayPayContinuation(1, qrScanController));
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(qrScanController, "this$0");
                CustomGestureDetectorView customGestureDetectorView = qrScanController.mCustomGestureDetectorView;
                if (customGestureDetectorView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCustomGestureDetectorView");
                    throw null;
                }
                // Clears anything drawn over the preview by the last scan before live scanning
                // resumes.
                customGestureDetectorView.removeAllViews();
                qrScanController.scanning = true;
                ListenableFuture future = qrScanController.cameraProviderFuture;
                if (future == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraProviderFuture");
                    throw null;
                }
                // Blocks until the camera provider is available; it normally already is after the
                // first bind.
                Object obj = Futures.getUnchecked(future);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                // bindCamera starts the scan line itself, so the next call just restarts it.
                qrScanController.bindCamera((ProcessCameraProvider) obj);
                qrScanController.startScanLine();
                View view2 = qrScanController.fileScanTipView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileScanTipView");
                    throw null;
                }
                // Hides any leftover error tip from a failed file scan.
                view2.setVisibility(View.GONE);
                return;
        }
    }
}
