package app.runnables;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.IOException;
import java.util.List;

import app.failure.FailureCallback;
import app.qrscan.QrScanController;
import app.qrscan.ScanListHandler;

/**
 * Decodes a picture picked from the album, on the controller's analysis executor: from the direct
 * file path when there is one, else through the content URI. Found codes go the way of a live
 * frame's codes (ScanListHandler); whatever the outcome, the file-scan tip is shown afterwards, and
 * a click on it resumes live scanning. kind says which caller built the task.
 */
public final class FileScanTask implements Runnable {
    public final QrScanController controller;
    public final Uri uri;
    public final String path;
    public final int kind;

    public FileScanTask(QrScanController controller, Uri uri, String path, int kind) {
        this.controller = controller;
        this.uri = uri;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public final void run() {
        InputImage inputImage;
        try {
            Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path) : null;
            inputImage = bitmap != null ? InputImage.fromBitmap(bitmap, 0) : InputImage.fromFilePath(controller.activity, uri);
        } catch (IOException e) {
            controller.mainHandler.post(() -> showFileScanTip(true));
            return;
        }
        InputImage image = inputImage;
        BarcodeScanning.getClient().process(image)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, (List<Barcode> results) -> {
                    new ScanListHandler(controller, image).invoke(results);
                    showFileScanTip(results.isEmpty());
                })
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
                    new FailureCallback(kind).onFailure(e);
                    showFileScanTip(true);
                });
    }

    /** The tip offers the way back to the camera; with nothing found it says so. */
    private void showFileScanTip(boolean nothingFound) {
        TextView tip = controller.fileScanTipView;
        if (tip == null) {
            return;
        }
        if (nothingFound) {
            tip.setText(controller.activity.getString(com.ixrivel.feature_im.R.string.qr_scan_file_failed));
        }
        tip.setVisibility(View.VISIBLE);
    }
}
