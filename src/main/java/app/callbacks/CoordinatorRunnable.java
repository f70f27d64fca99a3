/*
 * Runnable whose fixed kind picks one action each time it runs. Kinds 6 and 7 both call
 * resetExitInProgress, 8 calls runArmCheck and 9 calls runScheduledExitRetry. Any kind not listed,
 * whether negative or above 9, asks TaskScheduler to schedule its primary queue with the pending
 * work. Kinds 0 to 5 make no method call.
 */
package app.callbacks;

import android.os.Handler;

import app.constants.AppConstants;
import app.tasks.TaskScheduler;

import cn.mtjsoft.barcodescanning.ScanningActivity;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceScreenOffCoordinator;

public final class CoordinatorRunnable implements Runnable {
    /**
     * Set once in the constructor, so an instance repeats the same action on every run.
     */
    public final int kind;

    public CoordinatorRunnable(int n) {
        this.kind = n;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Catches every unlisted kind, so an unexpected value schedules work instead of being
            // ignored.
            default: {
                TaskScheduler scheduler = TaskScheduler.INSTANCE;
                TaskScheduler.schedule(TaskScheduler.primaryQueue, TaskScheduler.pending);
                return;
            }
            case 0:
            case 1:
            case 2:
            // MultiTaskRunnable passes kind 3 as the completion callback when it adds to a surface
            // sync group, so that callback does nothing.
            case 3: {
                return;
            }
            case 4: {
                Handler handler = ScanningActivity.w;
                return;
            }
            case 5: {
                int n = AppConstants.DEFAULT_FLAGS;
                return;
            }
            case 6: {
                PrivateSpaceScreenOffCoordinator.resetExitInProgress();
                return;
            }
            // Same call as kind 6, so the two kinds behave identically.
            case 7: {
                PrivateSpaceScreenOffCoordinator.resetExitInProgress();
                return;
            }
            case 8: {
                PrivateSpaceScreenOffCoordinator.runArmCheck();
                return;
            }
            case 9: {
                PrivateSpaceScreenOffCoordinator.runScheduledExitRetry();
                return;
            }
        }
    }
}
