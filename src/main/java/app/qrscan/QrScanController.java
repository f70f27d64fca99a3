/*
 * Drives a live QR scan with CameraX and ML Kit. bindCamera binds a back-camera preview plus a
 * frame analyzer to the activity lifecycle and starts the scan-line animation. analyzeFrame runs
 * on a thread pool and checks frame brightness for the flash hint while the torch is off. It hands
 * each frame to the barcode scanner, whose listeners run on the main thread. A frame that yields
 * barcodes clears scanning, stops the animation and unbinds the camera. Views, the provider future
 * and defaultLineHeight are assigned from outside and must be set before bindCamera or
 * startScanLine run.
 */
package app.qrscan;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.lifecycle.ProcessCameraProvider;
import kotlin.jvm.internal.Intrinsics;
import app.failure.FailureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import app.gesture.GestureHelper;
import app.imaging.ImageUtils;
import app.location2.Logger2;
import androidx.fragment.app.FragmentActivity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LiveData;

import cn.mtjsoft.barcodescanning.view.CustomGestureDetectorView;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import text.StringUtils;

public final class QrScanController {
    /**
     * Assigned by the host. Every use calls Futures.getUnchecked, which blocks until the provider
     * is available.
     */
    public ListenableFuture cameraProviderFuture;
    public PreviewView previewView;
    public CameraControl cameraControl;
    public CameraInfo cameraInfo;
    /**
     * 0 is treated as torch off and 1 as torch on by toggleTorch, analyzeFrame and the torch click
     * handler.
     */
    public int torchState;
    /**
     * Starts as a snapshot taken in bindCamera and is then kept current by a LiveData observer. It
     * stays null until the camera reports a zoom state, and pinch zoom is ignored while it is
     * null.
     */
    public ZoomState zoomState;
    public TextView tipView;
    public TextView fileScanTipView;
    public ImageView lineImageView;
    public ImageView ivFlashImageView;
    public ImageView ivAlbumImageView;
    public CustomGestureDetectorView mCustomGestureDetectorView;
    /**
     * Used as the scan-line travel base when the root view has not been laid out yet and reports a
     * height of 0.
     */
    public int defaultLineHeight;
    public final FragmentActivity activity;
    public final View rootView;
    public final ThreadPoolExecutor analysisExecutor;
    public final float scanLineRatio;
    /**
     * Volatile because it is written from the main thread (file-scan handoff, rescan click, result
     * listener) and may be read from analysis threads.
     */
    public volatile boolean scanning;
    public GestureHelper gestureHelper;
    /**
     * A single set reused across restarts. Its children are added only on the first startScanLine
     * call.
     */
    public final AnimatorSet scanLineAnimator;
    public final Handler mainHandler;
    /** Pinch zoom on the preview: scales the current zoom ratio within the camera's range. */
    public final CustomGestureDetectorView.CustomTouchListener scanLineListener;
    /**
     * Created lazily on the first analyzed frame and reused for later frames.
     */
    private BarcodeScanner barcodeScanner;

    public QrScanController(FragmentActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        // With a SynchronousQueue nothing waits. Each task gets an idle thread or a new one, up to
        // 20, and a 21st concurrent task is rejected. Idle threads, the core one included, end after 3 seconds.
        this.analysisExecutor = new ThreadPoolExecutor(1, 20, 3L, TimeUnit.SECONDS, new SynchronousQueue<>());
        // Lets the single core thread also time out, so the pool holds no threads once scanning
        // goes idle.
        this.analysisExecutor.allowCoreThreadTimeOut(true);
        this.scanLineRatio = 0.1f;
        this.scanning = true;
        this.gestureHelper = new GestureHelper();
        this.scanLineAnimator = new AnimatorSet();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.scanLineListener = scaleFactor -> {
            CameraControl control = this.cameraControl;
            ZoomState zoom = this.zoomState;
            if (control == null || zoom == null) {
                return;
            }
            // Multiplies the current ratio by the pinch factor and clamps the result to the
            // camera's range. Example: ratio 2.0, factor 1.5, range 1.0 to 2.5 gives 3.0, clamped
            // to 2.5.
            float ratio = Math.max(zoom.getMinZoomRatio(), Math.min(zoom.getMaxZoomRatio(), zoom.getZoomRatio() * scaleFactor));
            control.setZoomRatio(ratio);
        };
    }

    /**
     * Binds the preview and the analyzer to the activity lifecycle using the given provider.
     * Requires previewView and lineImageView to be set; otherwise it throws.
     */
    public final void bindCamera(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();
        CameraSelector.Builder selectorBuilder = new CameraSelector.Builder();
        // 1 is CameraX's constant for the back-facing lens.
        selectorBuilder.requireLensFacing(1);
        CameraSelector cameraSelector = selectorBuilder.build();
        PreviewView previewView = this.previewView;
        ZoomState currentZoom = null;
        if (previewView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewView");
            throw null;
        }
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
        // Drops frames that arrive while the analyzer is still busy, so only the newest frame is
        // analyzed. The next one is delivered only after the current ImageProxy is closed.
        analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        ImageAnalysis imageAnalysis = analysisBuilder.build();
        imageAnalysis.setAnalyzer(this.analysisExecutor, this::analyzeFrame);
        UseCase[] useCases = {imageAnalysis, preview};
        FragmentActivity hostActivity = this.activity;
        // Both use cases are bound in one call, so they share one camera and stop with the
        // activity's lifecycle.
        Camera binding = cameraProvider.bindToLifecycle(hostActivity, cameraSelector, useCases);
        this.cameraControl = binding.getCameraControl();
        CameraInfo info = binding.getCameraInfo();
        this.cameraInfo = info;
        if (info != null) {
            LiveData zoomLiveData = info.getZoomState();
            if (zoomLiveData != null) {
                // The LiveData may hold no value yet, so zoomState can be null right after
                // binding.
                currentZoom = (ZoomState) zoomLiveData.getValue();
            }
        }
        this.zoomState = currentZoom;
        CameraInfo torchInfo = this.cameraInfo;
        if (torchInfo != null) {
            LiveData torchLiveData = torchInfo.getTorchState();
            if (torchLiveData != null) {
                // Watches the camera's torch state for the lifetime of the host activity, through
                // ScanUiCallback kind 0.
                ScanUiCallback callback = new ScanUiCallback(this, 0);
                torchLiveData.observe(hostActivity, new ScanLifecycleObserver(callback));
            }
        }
        CameraInfo zoomInfo = this.cameraInfo;
        if (zoomInfo != null) {
            LiveData zoomLiveData = zoomInfo.getZoomState();
            if (zoomLiveData != null) {
                zoomLiveData.observe(hostActivity, state -> this.zoomState = (ZoomState) state);
            }
        }
        // Starts the scan-line animation. Callers that also call startScanLine afterwards only
        // restart it, because startScanLine cancels first.
        startScanLine();
    }

    /**
     * Trims the raw text and ignores it if blank. A delay of 0 or less runs ScanActionCallback
     * kind 0 at once on the calling thread. A positive delay posts it to the main thread after
     * that many milliseconds.
     */
    public final void handleResult(long delayMillis, String raw) {
        String strTrim = StringUtils.trim((CharSequence) raw).toString();
        if (strTrim.length() == 0) {
            return;
        }
        Logger2.log("ImQrScan", "scan result: " + strTrim);
        ScanActionCallback action = new ScanActionCallback(this, strTrim, 0);
        if (delayMillis <= 0L) {
            action.invoke();
        } else {
            this.mainHandler.postDelayed(action::invoke, delayMillis);
        }
    }

    /**
     * Sends a torch command only when it changes the tracked state. enable=true with torchState 0
     * turns it on. enable=false with torchState 1 turns it off. Every other combination, or no
     * camera control yet, does nothing.
     */
    public final void toggleTorch(boolean enable) {
        boolean torchOn = true;
        CameraControl control;
        if (enable && this.torchState == 0) {
            control = this.cameraControl;
            if (control == null) {
                return;
            }
        } else {
            if (enable || this.torchState != 1) {
                return;
            }
            control = this.cameraControl;
            if (control == null) {
                return;
            }
            torchOn = false;
        }
        control.enableTorch(torchOn);
    }

    /**
     * A null barcode is ignored. A null raw value becomes "", which handleResult then drops as
     * blank.
     */
    public final void handleBarcode(Barcode barcode, long delayMillis) {
        if (barcode == null) {
            return;
        }
        String rawValue = barcode.getRawValue();
        handleResult(delayMillis, rawValue == null ? "" : rawValue);
    }

    /**
     * Runs on analysisExecutor for each delivered frame. Every path must end by closing the frame,
     * or the analyzer stops receiving new ones.
     */
    @androidx.annotation.OptIn(markerClass = androidx.camera.core.ExperimentalGetImage.class)
    public final void analyzeFrame(ImageProxy frame) {
        Image image = frame.getImage();
        // With no backing media image there is nothing to decode, so the frame is closed at once
        // to free the slot.
        if (image == null) {
            frame.close();
            return;
        }
        int currentTorchState = this.torchState;
        Handler handler = this.mainHandler;
        // With the torch off, check the frame brightness to decide about the flash hint
        if (currentTorchState == 0) {
            // Converts every frame to a bitmap while the torch is off. A failed conversion yields
            // null, which showLightHint treats as not dark.
            Bitmap bitmap = ImageUtils.toBitmap(image);
            Boolean dark = bitmap != null ? Boolean.valueOf(ImageUtils.isDark(bitmap)) : null;
            handler.post(() -> showLightHint(dark));
        } else {
            // While the torch is on, ScanViewRunnable kind 1 restores the normal tip and keeps the
            // flash button visible.
            handler.post(new ScanViewRunnable(this, 1));
        }
        // Passes the frame's rotation, so ML Kit decodes upright codes whatever the device
        // orientation.
        InputImage inputImage = InputImage.fromMediaImage(image, frame.getImageInfo().getRotationDegrees());
        if (this.barcodeScanner == null) {
            this.barcodeScanner = BarcodeScanning.getClient();
        }
        Task<List<Barcode>> task = this.barcodeScanner.process(inputImage);
        ScanListHandler successHandler = new ScanListHandler(this, inputImage);
        com.google.android.gms.tasks.OnSuccessListener<List<Barcode>> successListener = successHandler::invoke;
        Task<List<Barcode>> future = task;
        Executor executor = TaskExecutors.MAIN_THREAD;
        // Both listeners run on the main thread.
        future.addOnSuccessListener(executor, successListener);
        future.addOnFailureListener(executor, new FailureCallback(22));
        // Closing in the complete listener rather than on the analysis thread keeps the media
        // image alive until ML Kit has finished with it.
        future.addOnCompleteListener(done -> {
            // Any non-empty result stops scanning and unbinds the camera; the image and frame are
            // closed on every path.
            if (done.isSuccessful() && !done.getResult().isEmpty()) {
                this.scanning = false;
                stopScanLine();
                ((ProcessCameraProvider) Futures.getUnchecked(this.cameraProviderFuture)).unbindAll();
            }
            image.close();
            frame.close();
        });
    }

    /** With the torch off: a dark frame offers the torch, a bright one hides the button. */
    private void showLightHint(Boolean dark) {
        // A null value, meaning the brightness could not be measured, takes the bright branch and
        // hides the flash button.
        if (Boolean.TRUE.equals(dark)) {
            this.tipView.setText(this.activity.getString(2131953385));
            this.ivFlashImageView.setVisibility(View.VISIBLE);
        } else {
            this.tipView.setText(this.activity.getString(2131953309));
            this.ivFlashImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the looping scan-line animation from the start. Throws if lineImageView has not
     * been set.
     */
    public final void startScanLine() {
        AnimatorSet animatorSet0 = this.scanLineAnimator;
        // Cancel first, so calling this while the line is already running restarts it instead of
        // stacking runs.
        animatorSet0.cancel();
        ImageView imageView = this.lineImageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lineImageView");
            throw null;
        }
        imageView.setVisibility(View.VISIBLE);
        // Before layout the root height is 0, so defaultLineHeight is used instead.
        Integer numValueOf = this.rootView.getHeight();
        if (numValueOf.intValue() <= 0) {
            numValueOf = null;
        }
        int iIntValue = numValueOf != null ? numValueOf.intValue() : this.defaultLineHeight;
        ImageView imageView3 = this.lineImageView;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lineImageView");
            throw null;
        }
        // Fades in from 0.2 to full, holds, then fades out on each pass.
        ValueAnimator valueAnimatorOfFloat = ObjectAnimator.ofFloat(imageView3, "alpha", new float[]{0.2f, 1.0f, 1.0f, 0.0f});
        valueAnimatorOfFloat.setRepeatCount(-1);
        ImageView imageView2 = this.lineImageView;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lineImageView");
            throw null;
        }
        // The line travels two thirds of the height. Example: a root height of 1200 moves it from
        // 0 to 800 pixels.
        ValueAnimator valueAnimatorOfFloat2 = ObjectAnimator.ofFloat(imageView2, "translationY", new float[]{0.0f, iIntValue / 3.0f * 2});
        valueAnimatorOfFloat2.setRepeatCount(-1);
        // Children are added only once. On later calls only the translationY end point is updated,
        // for example after the root height changes, and the new alpha animator is not used.
        if (animatorSet0.getChildAnimations().isEmpty()) {
            animatorSet0.playTogether(valueAnimatorOfFloat, valueAnimatorOfFloat2);
        } else {
            for (Animator child : animatorSet0.getChildAnimations()) {
                if (child instanceof ObjectAnimator && "translationY".equals(((ObjectAnimator) child).getPropertyName())) {
                    ((ObjectAnimator) child).setFloatValues(0.0f, iIntValue / 3.0f * 2);
                }
            }
        }
        // The duration is set on the set, so each child runs 3 seconds per pass, repeating without
        // end.
        animatorSet0.setDuration(3000L);
        animatorSet0.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet0.start();
    }

    /**
     * Stops the animation and hides the line. Throws if lineImageView was never set.
     */
    public final void stopScanLine() {
        this.scanLineAnimator.cancel();
        ImageView imageView = this.lineImageView;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lineImageView");
            throw null;
        }
    }
}
