/*
 * Holds the camera session state shared by the click listener, the action runnable, the progress
 * ticker and the save callback. startCamera runs at most once until bound is cleared: it sets the
 * preview's implementation mode and hands a DispatchRunnable carrying the callback, together with
 * the executor, to the provider future's d method. release tears a session down in order: it
 * removes the ticker, closes and clears any active recording, resets bound, calls the provider's f
 * and nulls the camera, image capture and recording objects.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import app.main.DispatchRunnable;

import N.L_2;
import N.U_2;

import M.d_2;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.camera.view.PreviewView;

import app.task.n_2;

import java.util.concurrent.Executor;

import x.W_2;
import x.k_2;
import x.l_2;
import x.q_2;

public final class CameraController {

  public final n_2 activity;
  public final PreviewView previewView;
  public final Executor executor;
  public final CameraUiController uiController;
  /**
   * Recording limit of 60000 ms, or 60 seconds; RecordProgressRunnable closes the recording once
   * elapsed time reaches it.
   */
  public final long maxDurationMs;

  public k_2 camera;
  public d_2 cameraProvider;
  public W_2 imageCapture;
  public U_2 recording;
  public L_2 activeRecording;

  /**
   * Set by startCamera and cleared by release and by the lens switch; while it is set, startCamera
   * returns at once.
   */
  public boolean bound;
  public boolean saving;
  /**
   * Starts at 1; the lens switch flips it between 0 and 1.
   */
  public int lensFacing;
  public boolean torchOn;
  public long recordStartTime;
  /**
   * A single instance, so removeCallbacks with this same object cancels any pending tick.
   */
  public final RecordProgressRunnable progressTicker;

  public CameraController(n_2 activity,
                          PreviewView previewView,
                          Executor executor,
                          CameraUiController uiController) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
    this.previewView = previewView;
    this.executor = executor;
    this.uiController = uiController;
    this.maxDurationMs = 60000L;
    this.lensFacing = 1;
    this.progressTicker = new RecordProgressRunnable(this);
  }

  public final void enableTorch() {
    k_2 cam = this.camera;
    if (cam == null) {
      return;
    }

    l_2 cameraControl = cam.a();
    if (cameraControl == null) {
      return;
    }

    k_2 currentCamera = this.camera;
    if (currentCamera != null) {
      q_2 cameraInfo = currentCamera.getCameraInfo();
      boolean hasFlash = (cameraInfo != null) && cameraInfo.m();
      if (hasFlash) {
        // The current torchOn is passed to the control only when cameraInfo.m() returns true.
        cameraControl.l(this.torchOn);
        return;
      }
    }

    // Without flash support the torch flag is reset.
    this.torchOn = false;
  }

  public final void startCamera(kotlin.jvm.functions.Function0 callback) {
    if (this.bound) {
      return;
    }
    this.bound = true;

    X.j_2 compatibleMode =
      X.j_2.COMPATIBLE;
    this.previewView.setImplementationMode(compatibleMode);

    n_2 activity = this.activity;
    E.d_2 providerFuture =
      d_2.c(activity);

    DispatchRunnable listener = new DispatchRunnable(
      this, providerFuture, callback, 2);
    providerFuture.d(listener, this.executor);
  }

  /**
   * Tries the preview's display, then the decor view's display, then the window manager's default
   * display, and returns 0 (Surface.ROTATION_0) if none is available; a view has no display until
   * it is attached to a window.
   */
  public final int getDisplayRotation() {
    Display display = this.previewView.getDisplay();
    if (display != null) {
      return display.getRotation();
    }

    Activity activity = this.activity;

    Window window = activity.getWindow();
    if (window != null) {
      View decorView = window.getDecorView();
      if (decorView != null) {
        Display decorDisplay = decorView.getDisplay();
        if (decorDisplay != null) {
          return decorDisplay.getRotation();
        }
      }
    }

    WindowManager windowManager =
      activity.getWindowManager();
    Display defaultDisplay =
      windowManager.getDefaultDisplay();

    if (defaultDisplay != null) {
      return defaultDisplay.getRotation();
    }

    return 0;
  }

  public final void release() {
    PreviewView view = this.previewView;
    RecordProgressRunnable ticker = this.progressTicker;
    view.removeCallbacks(ticker);

    L_2 handler = this.activeRecording;
    if (handler != null) {
      handler.close();
    }
    this.activeRecording = null;

    // Clearing bound lets the next startCamera call bind again.
    this.bound = false;

    d_2 provider = this.cameraProvider;
    if (provider != null) {
      provider.f();
    }

    this.camera = null;
    this.imageCapture = null;
    this.recording = null;
  }
}
