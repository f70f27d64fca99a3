package app.dispatch4;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

import app.qrscan.EmptyActionHandler;
import cn.mtjsoft.barcodescanning.ScanningActivity;

/**
 * Listener of a picture decode on the barcode library's ScanningActivity: found codes are marked
 * on its gesture view and live scanning stays stopped; with none found the file-scan tip says so.
 */
public final class ScanningCallback implements OnSuccessListener<List<Barcode>>, OnCompleteListener<List<Barcode>> {
    public final ScanningActivity activity;

    public ScanningCallback(ScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List<Barcode> results) {
        if (results == null || results.isEmpty()) {
            if (activity.fileScanTipView != null) {
                activity.fileScanTipView.setText(activity.getString(com.ixrivel.feature_im.R.string.qr_scan_file_failed));
                activity.fileScanTipView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (activity.mCustomGestureDetectorView != null) {
            activity.mCustomGestureDetectorView.a(null, results, EmptyActionHandler.ZERO);
        }
    }

    @Override
    public final void onComplete(@NonNull Task<List<Barcode>> task) {
        // A picture scan ends live scanning until the user goes back to the camera.
        activity.i = false;
        activity.l();
    }
}
