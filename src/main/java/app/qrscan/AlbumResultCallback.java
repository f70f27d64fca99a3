/*
 * Handles the image picked from the album for a QR scan. It takes the first picked item and picks
 * its first non-blank path. It turns that path into a Uri and stores a plain local file path in
 * ScanSession.pendingPath. It then hands the image to one of two scanners, chosen by the
 * continuation's kind. Both branches stop live scanning and unbind the camera before decoding the
 * still image, so camera frames and the file scan do not both produce results.
 */
package app.qrscan;

import android.view.View;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import java.util.List;
import androidx.camera.lifecycle.ProcessCameraProvider;
import kotlin.jvm.internal.Intrinsics;
import collections.CollectionUtils2;
import app.dispatch4.AlipayPayContinuation;
import app.dispatch4.ScanningCallback;
import app.failure.FailureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import app.location2.ToastHelper;
import app.runnables.FileScanTask;
import app.scantarget.ScanTarget;
import app.util3.ScanSession;

import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.mtjsoft.barcodescanning.ScanningActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import text.StringUtils;

/**
 * Album-picker listener that links one host activity to the scan target that receives the picked
 * image.
 */
public final class AlbumResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final FragmentActivity activity;
    /**
     * Must really be an AlipayPayContinuation, because onResult casts it to that type; any other
     * ScanTarget makes the cast throw ClassCastException.
     */
    public final ScanTarget callback;

    public AlbumResultCallback(FragmentActivity fragmentActivity, ScanTarget scanTarget) {
        this.activity = fragmentActivity;
        this.callback = scanTarget;
    }

    /**
     * A cancelled pick does nothing, so the camera keeps scanning as it was.
     */
    @Override // com.luck.picture.lib.interfaces.OnResultCallbackListener
    public final void onCancel() {
    }

    /**
     * Runs once the picker returns. A null or empty list, or an item with no usable path, only
     * shows a toast and leaves the camera bound.
     */
    @Override // com.luck.picture.lib.interfaces.OnResultCallbackListener
    public final void onResult(ArrayList<LocalMedia> result) {
        LocalMedia media;
        if (result != null) {
            media = (LocalMedia) CollectionUtils2.getFirst(result);
        } else {
            media = null;
        }
        // Final fallback for the second path lookup below, so str4 is never null.
        String str = "";
        Uri uri;
        if (media != null) {
            // First non-empty of available, real and plain path
            String availablePath = media.getAvailablePath();
            String selectedPath;
            if (availablePath != null) {
                selectedPath = StringUtils.trim((CharSequence) availablePath).toString();
            } else {
                selectedPath = null;
            }
            if (selectedPath == null) {
                selectedPath = "";
            }
            if (selectedPath.length() == 0) {
                String realPath = media.getRealPath();
                if (realPath != null) {
                    selectedPath = StringUtils.trim((CharSequence) realPath).toString();
                } else {
                    selectedPath = null;
                }
                if (selectedPath == null) {
                    selectedPath = "";
                }
            }
            if (selectedPath.length() == 0) {
                String path = media.getPath();
                if (path != null) {
                    selectedPath = StringUtils.trim((CharSequence) path).toString();
                } else {
                    selectedPath = null;
                }
                if (selectedPath == null) {
                    selectedPath = "";
                }
            }
            if (selectedPath.length() != 0) {
                if (!StringUtils.startsWith(selectedPath, "content://", false) && !StringUtils.startsWith(selectedPath, "file://", false)) {
                    uri = Uri.fromFile(new File(selectedPath));
                } else {
                    uri = Uri.parse(selectedPath);
                }
            } else {
                uri = null;
            }
        } else {
            uri = null;
        }
        // Stops here before touching the camera, so a failed pick leaves live scanning running.
        if (uri == null) {
            FragmentActivity fragmentActivity = this.activity;
            ToastHelper.showMessage(fragmentActivity, fragmentActivity.getString(2131953307));
            return;
        }
        // Repeats the same available, real, plain path priority to get the raw string for the
        // file-path check below. media is known non-null here because uri is non-null.
        String availablePath = media.getAvailablePath();
        String str4;
        if (availablePath != null) {
            str4 = StringUtils.trim((CharSequence) availablePath).toString();
        } else {
            str4 = null;
        }
        if (str4 == null) {
            str4 = "";
        }
        if (str4.length() == 0) {
            String realPath = media.getRealPath();
            if (realPath != null) {
                str4 = StringUtils.trim((CharSequence) realPath).toString();
            } else {
                str4 = null;
            }
            if (str4 == null) {
                str4 = "";
            }
        }
        if (str4.length() == 0) {
            String path = media.getPath();
            String trimmedPath;
            if (path != null) {
                trimmedPath = StringUtils.trim((CharSequence) path).toString();
            } else {
                trimmedPath = null;
            }
            str4 = trimmedPath != null ? trimmedPath : str;
        }
        // Only a plain local file path is kept for the file scan
        ScanSession.pendingPath = str4.length() == 0 || StringUtils.startsWith(str4, "content://", false) || StringUtils.startsWith(str4, "file://", false)
                || !new File(str4).isFile() ? null : str4;
        // kind chooses the scanner. 0 targets a ScanningActivity. Any other value falls to the
        // default branch and targets a QrScanController.
        AlipayPayContinuation continuation = (AlipayPayContinuation) this.callback;
        switch (continuation.kind) {
            case 0: {
                ScanningActivity scanningActivity = (ScanningActivity) continuation.target;
                // Clears the activity's i flag and calls l(), then unbinds all camera use cases
                // before decoding the file.
                scanningActivity.i = false;
                scanningActivity.l();
                ListenableFuture providerFuture = scanningActivity.cameraProviderFuture;
                if (providerFuture == null) {
                    // Throws if the activity has not yet set up its camera provider future.
                    // getUnchecked below then blocks until that future completes.
                    Intrinsics.throwUninitializedPropertyAccessException("cameraProviderFuture");
                    throw null;
                }
                ((ProcessCameraProvider) Futures.getUnchecked(providerFuture)).unbindAll();
                try {
                    // fromFilePath opens the Uri through the content resolver; an unreadable Uri
                    // throws IOException and lands in the catch below.
                    InputImage inputImage = InputImage.fromFilePath(scanningActivity.getBaseContext(), uri);
                    Task<List<Barcode>> task = BarcodeScanning.getClient().process(inputImage);
                    ScanningCallback successListener = new ScanningCallback(scanningActivity);
                    Task<List<Barcode>> future = task;
                    java.util.concurrent.Executor executor = TaskExecutors.MAIN_THREAD;
                    // Success and failure listeners run on the main thread, so they may touch
                    // views. The complete listener added without an executor also runs on the main
                    // thread.
                    future.addOnSuccessListener(executor, successListener);
                    future.addOnFailureListener(executor, new FailureCallback(7));
                    future.addOnCompleteListener(new ScanningCallback(scanningActivity));
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    TextView tipView = scanningActivity.fileScanTipView;
                    if (tipView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fileScanTipView");
                        throw null;
                    }
                    tipView.setVisibility(View.VISIBLE);
                    TextView tipView2 = scanningActivity.fileScanTipView;
                    if (tipView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fileScanTipView");
                        throw null;
                    }
                    tipView2.setText(scanningActivity.getString(2131952325));
                    break;
                }
            }
            // Any kind other than 0 lands here. Both exits of case 0 break, so case 0 never falls
            // through into this branch.
            default: {
                QrScanController qrScanController = (QrScanController) continuation.target;
                // Setting scanning false and stopping the line animation before the unbind keeps
                // the live-scan UI from showing while the file is decoded.
                qrScanController.scanning = false;
                qrScanController.stopScanLine();
                ListenableFuture providerFuture = qrScanController.cameraProviderFuture;
                if (providerFuture == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraProviderFuture");
                    throw null;
                }
                ((ProcessCameraProvider) Futures.getUnchecked(providerFuture)).unbindAll();
                // Reads and clears the shared pending path in one step, so a later pick cannot
                // reuse a stale path.
                String pendingPath = ScanSession.pendingPath;
                ScanSession.pendingPath = null;
                // Decodes off the main thread on the controller's pool. If all 20 threads are
                // busy, the pool's default policy throws RejectedExecutionException.
                qrScanController.analysisExecutor.execute(new FileScanTask(qrScanController, uri, pendingPath, 10));
                break;
            }
        }
    }
}
