/*
 * Passes two callbacks through to static handlers on the bank card scan activity. Each CameraX
 * analysis frame goes to one handler, and the camera permission result goes to the other.
 */
package mall.wallet.ui;

import androidx.activity.result.ActivityResultCallback;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import com.ixrivel.feature.mall.ui.wallet.MallWalletBankCardScanActivity;

/**
 * Forwards camera frames and the camera permission result to the scan screen.
 */
public final class BankCardScanCallback implements ImageAnalysis.Analyzer, ActivityResultCallback {
    public final MallWalletBankCardScanActivity activity;

    public BankCardScanCallback(MallWalletBankCardScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void analyze(ImageProxy image) {
        MallWalletBankCardScanActivity.onImageAvailable(this.activity, image);
    }

    @Override
    public final void onActivityResult(Object input) {
        // The result is cast to Boolean. The launcher this is registered with must deliver a
        // Boolean, or the cast throws.
        MallWalletBankCardScanActivity.onCameraPermissionResult(this.activity, (Boolean) input);
    }
}
