/*
 * Lets ImCallActivity post or schedule any of seven of its deferred tasks as a plain Runnable. The
 * actionId chosen at construction decides which static handler run invokes with the stored
 * activity.
 */
package app.call;

import com.ixrivel.feature.im.publicspace.call.ImCallActivity;

/**
 * 通话页 Runnable 适配器，按 actionId 分发[run]回调动作。
 **/
public final class CallActionRunnable implements Runnable {

    public final ImCallActivity target;
    public final int actionId;

    public CallActionRunnable(ImCallActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void run() {
        // Ids 0 to 5 map one to one onto handlers; every other id, not just 6, runs the local
        // video surface refresh.
        switch (this.actionId) {
            case 0:
                ImCallActivity.runPostedTask(target);
                break;
            case 1:
                ImCallActivity.runQueuedTask(target);
                break;
            case 2:
                ImCallActivity.runScheduledTask(target);
                break;
            case 3:
                ImCallActivity.onPipModeChangedDeferred(target);
                break;
            case 4:
                ImCallActivity.refreshLocalPipRenderer(target);
                break;
            case 5:
                ImCallActivity.refreshLocalPipSurface(target);
                break;
            default:
                ImCallActivity.refreshLocalVideoSurface(target);
                break;
        }
    }
}
