/*
 * Handles taps on a CustomGestureDetectorView and passes them to the camera of whichever screen
 * owns the view's listener b. The listener is cast to TaggedDispatcher, and its kind picks the
 * target: 0 means a ScanningActivity, any other value a QrScanController. A double tap calls
 * cameraControl.b with 0 when zoomState.d() is above zero, and with 0.5 otherwise. A single tap
 * turns the touch point into fractions of the preview view's size and hands an action built from
 * it to cameraControl.a. Each handler that returns reports true.
 */
package app.scan.gesture;

import app.callbacks.CoordinatorRunnable;
import app.dispatch2.TaggedDispatcher;
import app.qrscan.QrScanController;

import A2.b_2;

import F5.s_2;

import Q4.B7_2;


import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.mtjsoft.barcodescanning.ScanningActivity;
import cn.mtjsoft.barcodescanning.view.CustomGestureDetectorView;

import java.util.concurrent.TimeUnit;

import x.E0_2;
import x.g0_2;
import x.y_2;

import z.o0_2;
import kotlin.jvm.internal.Intrinsics;

public final class ScanTapListener implements GestureDetector.OnDoubleTapListener {

    public final CustomGestureDetectorView view;

    public ScanTapListener(CustomGestureDetectorView view) {
        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        int i = CustomGestureDetectorView.g;
        b_2 listener = view.b;
        // With no listener the tap does nothing but is still reported as handled.
        if (listener == null) {
            return true;
        }
        e.getX();
        e.getY();
        // The listener must be a TaggedDispatcher; any other b_2 implementation throws
        // ClassCastException here.
        switch (((TaggedDispatcher) listener).kind) {
            case 0:
                ScanningActivity activity = (ScanningActivity) ((TaggedDispatcher) listener).target;
                E0_2 zoomState = activity.g;
                // A missing zoom state or camera control makes the double tap do nothing, and it
                // still returns true.
                if (zoomState == null) {
                    return true;
                }
                // Toggles between no zoom and half zoom
                if (zoomState.d() > 0.0f) {
                    o0_2 cameraControl = activity.d;
                    if (cameraControl == null) {
                        return true;
                    }
                    cameraControl.b(0.0f);
                    return true;
                }
                o0_2 cameraControl2 = activity.d;
                if (cameraControl2 == null) {
                    return true;
                }
                cameraControl2.b(0.5f);
                return true;
            // The QrScanController branch does the same toggle, using its cameraInfo and
            // cameraControl fields.
            default:
                QrScanController controller = (QrScanController) ((TaggedDispatcher) listener).target;
                E0_2 zoomState2 = controller.cameraInfo;
                if (zoomState2 == null) {
                    return true;
                }
                if (zoomState2.d() > 0.0f) {
                    o0_2 cameraControl3 = controller.cameraControl;
                    if (cameraControl3 == null) {
                        return true;
                    }
                    cameraControl3.b(0.0f);
                    return true;
                }
                o0_2 cameraControl4 = controller.cameraControl;
                if (cameraControl4 == null) {
                    return true;
                }
                cameraControl4.b(0.5f);
                return true;
        }
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        // Every event inside a double tap is consumed and nothing else happens.
        Intrinsics.checkNotNullParameter(e, "e");
        int i = CustomGestureDetectorView.g;
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        int i = CustomGestureDetectorView.g;
        b_2 listener = view.b;
        if (listener == null) {
            return true;
        }
        float x = e.getX();
        float y = e.getY();
        switch (((TaggedDispatcher) listener).kind) {
            case 0:
                ScanningActivity activity = (ScanningActivity) ((TaggedDispatcher) listener).target;
                View view = activity.c;
                // An unset previewView throws Kotlin's uninitialized-property exception instead of
                // ignoring the tap.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewView");
                    throw null;
                }
                float width = view.getWidth();
                View view2 = activity.c;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewView");
                    throw null;
                }
                float height = view2.getHeight();
                // A tap at (540, 960) on a 1080 by 1920 preview gives (0.5, 0.5); a zero width or
                // height makes the float division give infinity or NaN.
                PointF normalizedPoint = new PointF(x / width, y / height);
                g0_2 point = new g0_2();
                point.a = normalizedPoint.x;
                point.b = normalizedPoint.y;
                // Each tap uses the same fixed c of 0.15 with d left null.
                point.c = 0.15f;
                point.d = null;
                y_2 build = new y_2(point);
                build.c(TimeUnit.SECONDS);
                y_2 action = new y_2(build, 0);
                o0_2 cameraControl = activity.d;
                if (cameraControl == null) {
                    return true;
                }
                // A callback is attached only when the returned s_2 is not null: a
                // CoordinatorRunnable(4) is passed to its d method together with B7_2.c(activity).
                s_2 startFocusAndMetering = cameraControl.a(action);
                if (startFocusAndMetering == null) {
                    return true;
                }
                startFocusAndMetering.d(new CoordinatorRunnable(4), B7_2.c(activity));
                return true;
            // This branch builds the same action from its own previewView, but ignores what
            // cameraControl.a returns and attaches no callback.
            default:
                QrScanController controller = (QrScanController) ((TaggedDispatcher) listener).target;
                View previewView = controller.previewView;
                if (previewView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewView");
                    throw null;
                }
                float width2 = previewView.getWidth();
                View previewView2 = controller.previewView;
                if (previewView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewView");
                    throw null;
                }
                float height2 = previewView2.getHeight();
                PointF normalizedPoint2 = new PointF(x / width2, y / height2);
                g0_2 point2 = new g0_2();
                point2.a = normalizedPoint2.x;
                point2.b = normalizedPoint2.y;
                point2.c = 0.15f;
                point2.d = null;
                y_2 build2 = new y_2(point2);
                build2.c(TimeUnit.SECONDS);
                y_2 action2 = new y_2(build2, 0);
                o0_2 cameraControl2 = controller.cameraControl;
                if (cameraControl2 == null) {
                    return true;
                }
                cameraControl2.a(action2);
                return true;
        }
    }
}
