/*
 * Deferred workbench task. Action 0 reports that a location fetch timed out, and any other code
 * runs the activity's init-observer entry.
 */
package app.mall.spirit;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity;

public final class WorkbenchRunnable implements Runnable {
    public final int action;
    public final MallSpiritWorkbenchActivity activity;

    public WorkbenchRunnable(MallSpiritWorkbenchActivity mallSpiritWorkbenchActivity, int i) {
        this.action = i;
        this.activity = mallSpiritWorkbenchActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both calls receive only the activity, so all the state they need has to live on the
        // activity.
        switch (this.action) {
            case 0:
                MallSpiritWorkbenchActivity.onLocationFetchTimedOutCallback(this.activity);
                return;
            default:
                MallSpiritWorkbenchActivity.onInitObserverEnter(this.activity);
                return;
        }
    }
}
