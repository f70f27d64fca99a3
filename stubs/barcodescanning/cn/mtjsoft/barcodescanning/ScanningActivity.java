// Stand-in for mtjsoft BarcodeScanning's cn.mtjsoft.barcodescanning.ScanningActivity (served by no registry):
// the library's own camera scan screen. No device camera runs here, so it scans nothing and reports no code
// found; it holds only the state the app's callbacks read and write.
package cn.mtjsoft.barcodescanning;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import cn.mtjsoft.barcodescanning.view.CustomGestureDetectorView;
import com.google.common.util.concurrent.ListenableFuture;

public class ScanningActivity extends AppCompatActivity {
    public static Handler w = new Handler(Looper.getMainLooper());
    /** Whether live scanning runs. */
    public boolean i;
    /** The barcode scanner options key. */
    public int j;
    public CustomGestureDetectorView r;
    public CustomGestureDetectorView mCustomGestureDetectorView;
    public ListenableFuture cameraProviderFuture;
    public TextView fileScanTipView;

    /** Stops the scan line; no scan line runs without a camera. */
    public void l() {
    }
}
