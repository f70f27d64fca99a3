/*
 * Runnable shared by two delayed PickLocationActivity tasks, with the action code fixed at
 * construction choosing the search debounce or the camera-idle handler.
 */
package app.chat.ui;

import com.ixrivel.feature.im.publicspace.chat.PickLocationActivity;

public final class PickLocationRunnable implements Runnable {
    public final int action;
    public final PickLocationActivity activity;

    public PickLocationRunnable(PickLocationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        PickLocationActivity pickLocationActivity = this.activity;
        // Only 0 runs the search debounce; any other value runs the camera-idle handler.
        switch (action) {
            case 0:
                PickLocationActivity.runSearchDebounce(pickLocationActivity);
                return;
            default:
                PickLocationActivity.runCameraIdle(pickLocationActivity);
                return;
        }
    }
}
