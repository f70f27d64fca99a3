/*
 * Routes every tappable control on the workbench screen to its static handler on the activity. One
 * listener class is created per control with a fixed action code. The switch maps codes 0 to 12 in
 * order to relocate, delivering orders, completed orders, a pending feature, contract, alarm, the
 * today, week and month periods, all orders, pending orders, orders in review and stock orders.
 */
package app.mall.spirit;

import android.view.View;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity;

public final class WorkbenchClickListener implements View.OnClickListener {
    public final int action;
    public final MallSpiritWorkbenchActivity activity;

    public WorkbenchClickListener(MallSpiritWorkbenchActivity mallSpiritWorkbenchActivity, int i) {
        this.action = i;
        this.activity = mallSpiritWorkbenchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any code outside 0 to 12, such as 13 or -1, falls to the default and toggles order
        // acceptance. A new control therefore needs its own case before the default, or it will
        // flip that toggle.
        switch (this.action) {
            case 0:
                MallSpiritWorkbenchActivity.onRelocateClick(this.activity, view);
                return;
            case 1:
                MallSpiritWorkbenchActivity.onOrderDeliveringClick(this.activity, view);
                return;
            case 2:
                MallSpiritWorkbenchActivity.onOrderCompletedClick(this.activity, view);
                return;
            case 3:
                MallSpiritWorkbenchActivity.onPendingFeatureClick(this.activity, view);
                return;
            case 4:
                MallSpiritWorkbenchActivity.onContractClick(this.activity, view);
                return;
            case 5:
                MallSpiritWorkbenchActivity.onAlarmClick(this.activity, view);
                return;
            case 6:
                MallSpiritWorkbenchActivity.onTodayPeriodClick(this.activity, view);
                return;
            case 7:
                MallSpiritWorkbenchActivity.onWeekPeriodClick(this.activity, view);
                return;
            case 8:
                MallSpiritWorkbenchActivity.onMonthPeriodClick(this.activity, view);
                return;
            case 9:
                MallSpiritWorkbenchActivity.onAllOrdersClick(this.activity, view);
                return;
            case 10:
                MallSpiritWorkbenchActivity.onOrderPendingClick(this.activity, view);
                return;
            case 11:
                MallSpiritWorkbenchActivity.onOrderReviewClick(this.activity, view);
                return;
            case 12:
                MallSpiritWorkbenchActivity.onOrderStockClick(this.activity, view);
                return;
            default:
                MallSpiritWorkbenchActivity.onAcceptOrdersToggle(this.activity, view);
                return;
        }
    }
}
