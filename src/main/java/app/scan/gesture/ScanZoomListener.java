/*
 * Turns two-finger scroll gestures on a CustomGestureDetectorView into step-by-step zoom changes
 * on the camera behind the view's listener. Its other gesture callbacks only check their argument,
 * and most just return true. The view's field e holds the latest distance between the first two
 * pointers, and f holds the distance from the previous such scroll event. onScroll compares the
 * two and moves the zoom by one step when the distance has changed by more than 10, then copies e
 * into f. onFling sets both to zero. As in the tap listener, the TaggedDispatcher kind picks a
 * ScanningActivity (0) or a QrScanController (any other value). That target supplies the zoom
 * state, the step size and the camera control.
 */
package app.scan.gesture;

import app.dispatch2.TaggedDispatcher;
import app.qrscan.QrScanController;

import A2.b_2;


import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.mtjsoft.barcodescanning.ScanningActivity;
import cn.mtjsoft.barcodescanning.view.CustomGestureDetectorView;

import x.E0_2;

import z.o0_2;
import kotlin.jvm.internal.Intrinsics;

public final class ScanZoomListener implements GestureDetector.OnGestureListener {

    public final CustomGestureDetectorView view;

    public ScanZoomListener(CustomGestureDetectorView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        int i = CustomGestureDetectorView.g;
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        int i = CustomGestureDetectorView.g;
        CustomGestureDetectorView customGestureDetectorView = this.view;
        // With both distances at zero, the next two-finger scroll sees f == 0 and only records a
        // baseline.
        customGestureDetectorView.e = 0.0f;
        customGestureDetectorView.f = 0.0f;
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        int i = CustomGestureDetectorView.g;
        if (view.b == null) {
            return;
        }
        e.getX();
        e.getY();
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        int i = CustomGestureDetectorView.g;
        // Scrolls with a single pointer leave e and f untouched and only return true.
        if (e2.getPointerCount() >= 2) {
            // Distance between the first two pointers drives pinch zoom
            float x = e2.getX(0) - e2.getX(1);
            float y = e2.getY(0) - e2.getY(1);
            // Pointers at (100, 200) and (400, 600) differ by 300 and 400 on the two axes, giving
            // a distance of 500.
            float sqrt = (float) Math.sqrt((y * y) + (x * x));
            CustomGestureDetectorView customGestureDetectorView = this.view;
            customGestureDetectorView.e = sqrt;
            float f = customGestureDetectorView.f;
            // An f of 0 means no baseline yet, either on the first pinch event or after a fling,
            // so this event only records one.
            if (f == 0.0f) {
                customGestureDetectorView.f = sqrt;
            } else {
                float f2 = sqrt - f;
                // A growth of more than 10 since the last event zooms in by one step; 500 after
                // 485 is a growth of 15 and counts, 495 after 485 does not.
                if (f2 > 10.0f) {
                    b_2 listener = customGestureDetectorView.b;
                    if (listener != null) {
                        int i2 = ((TaggedDispatcher) listener).kind;
                        Object obj = ((TaggedDispatcher) listener).target;
                        switch (i2) {
                            case 0:
                                ScanningActivity activity = (ScanningActivity) obj;
                                E0_2 zoomState = activity.g;
                                if (zoomState == null) {
                                    break;
                                } else if (zoomState.c() >= zoomState.a()) {
                                    break;
                                } else {
                                    // The step is activity.h, and a sum past zoomState.a() is
                                    // replaced by zoomState.a(); for example, c() 3.8, h 0.5 and
                                    // a() 4.0 give 4.0 instead of 4.3.
                                    float zoomRatio = zoomState.c() + activity.h;
                                    if (!(zoomRatio <= zoomState.a())) {
                                        o0_2 cameraControl = activity.d;
                                        if (cameraControl == null) {
                                            break;
                                        } else {
                                            cameraControl.e(zoomState.a());
                                            break;
                                        }
                                    } else {
                                        o0_2 cameraControl2 = activity.d;
                                        if (cameraControl2 == null) {
                                            break;
                                        } else {
                                            cameraControl2.e(zoomRatio);
                                            break;
                                        }
                                    }
                                }
                            // Every path in case 0 ends in break, so nothing falls through; the
                            // QrScanController uses scanLineRatio as its step and checks
                            // cameraControl before clamping at a().
                            default:
                                QrScanController controller = (QrScanController) obj;
                                E0_2 zoomState2 = controller.cameraInfo;
                                if (zoomState2 == null) {
                                    break;
                                } else if (zoomState2.c() >= zoomState2.a()) {
                                    break;
                                } else {
                                    float zoomRatio2 = zoomState2.c() + controller.scanLineRatio;
                                    o0_2 controllerCameraControl = controller.cameraControl;
                                    if (controllerCameraControl == null) {
                                        break;
                                    } else {
                                        if (!(zoomRatio2 <= zoomState2.a())) {
                                            zoomRatio2 = zoomState2.a();
                                        }
                                        controllerCameraControl.e(zoomRatio2);
                                        break;
                                    }
                                }
                        }
                    }
                } else if (f - sqrt > 10.0f) {
                    b_2 listener2 = customGestureDetectorView.b;
                    if (listener2 != null) {
                        int i3 = ((TaggedDispatcher) listener2).kind;
                        Object obj2 = ((TaggedDispatcher) listener2).target;
                        switch (i3) {
                            case 0:
                                ScanningActivity activity2 = (ScanningActivity) obj2;
                                E0_2 zoomState3 = activity2.g;
                                if (zoomState3 == null) {
                                    break;
                                } else if (zoomState3.c() <= zoomState3.b()) {
                                    break;
                                } else {
                                    // Subtracts activity2.h and clamps at b(); for example, c()
                                    // 1.2, h 0.5 and b() 1.0 give 1.0 instead of 0.7.
                                    float zoomRatio3 = zoomState3.c() - activity2.h;
                                    if (!(zoomRatio3 >= zoomState3.b())) {
                                        o0_2 cameraControl3 = activity2.d;
                                        if (cameraControl3 == null) {
                                            break;
                                        } else {
                                            cameraControl3.e(zoomState3.b());
                                            break;
                                        }
                                    } else {
                                        o0_2 cameraControl4 = activity2.d;
                                        if (cameraControl4 == null) {
                                            break;
                                        } else {
                                            cameraControl4.e(zoomRatio3);
                                            break;
                                        }
                                    }
                                }
                            // The QrScanController mirrors this, with scanLineRatio as its step
                            // and a clamp at b().
                            default:
                                QrScanController controller2 = (QrScanController) obj2;
                                E0_2 zoomState4 = controller2.cameraInfo;
                                if (zoomState4 == null) {
                                    break;
                                } else if (zoomState4.c() <= zoomState4.b()) {
                                    break;
                                } else {
                                    float zoomRatio4 = zoomState4.c() - controller2.scanLineRatio;
                                    o0_2 cameraControl5 = controller2.cameraControl;
                                    if (cameraControl5 == null) {
                                        break;
                                    } else {
                                        if (!(zoomRatio4 >= zoomState4.b())) {
                                            zoomRatio4 = zoomState4.b();
                                        }
                                        cameraControl5.e(zoomRatio4);
                                        break;
                                    }
                                }
                        }
                    }
                }
            }
            // This runs after every two-pointer event, so each event is compared with the one
            // before it, not with the start of the pinch; a slow pinch that changes by 5 per event
            // never zooms.
            CustomGestureDetectorView customGestureDetectorView2 = this.view;
            customGestureDetectorView2.f = customGestureDetectorView2.e;
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        int i = CustomGestureDetectorView.g;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // A single tap is consumed here with no action; tap handling lives in the double-tap
        // listener's onSingleTapConfirmed.
        Intrinsics.checkNotNullParameter(e, "e");
        int i = CustomGestureDetectorView.g;
        return true;
    }
}
