/*
 * AMap camera listener that lifts the center pin while the map moves and, when movement ends,
 * drops the pin and schedules cameraIdleRunnable after 180 ms unless idle handling is suppressed.
 */
package app.chat.ui;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.ixrivel.feature.im.publicspace.chat.PickLocationActivity;

public final class PickLocationCameraListener implements AMap.OnCameraChangeListener {
    public final PickLocationActivity activity;

    public PickLocationCameraListener(PickLocationActivity pickLocationActivity) {
        this.activity = pickLocationActivity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (!this.activity.isCameraIdleSuppressed()) {
            // The called method's own logic decides whether repeated camera-change events lift the
            // pin more than once.
            this.activity.liftCenterPinOnce();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The pin is dropped whenever movement finishes, even while idle handling is suppressed.
        this.activity.dropCenterPin();
        if (!this.activity.isCameraIdleSuppressed()) {
            // Removing before posting keeps at most one idle run pending: a finish at 0 ms and
            // another at 100 ms runs cameraIdleRunnable once, at 280 ms.
            this.activity.mainHandler.removeCallbacks(this.activity.cameraIdleRunnable);
            this.activity.mainHandler.postDelayed(this.activity.cameraIdleRunnable, 180L);
        }
    }
}
