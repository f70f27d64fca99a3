/*
 * Routes clicks from the income detail screen's tabs and filter control to the activity's static
 * handlers, using the action code stored at construction.
 */
package app.mall.spirit;

import android.view.View;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritIncomeDetailActivity;

public final class IncomeDetailClickListener implements View.OnClickListener {
    public final int action;
    public final MallSpiritIncomeDetailActivity activity;

    public IncomeDetailClickListener(MallSpiritIncomeDetailActivity mallSpiritIncomeDetailActivity, int i) {
        this.action = i;
        this.activity = mallSpiritIncomeDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 goes to the today tab, 1 to the week tab, 2 to the month tab and 3 to the custom
        // tab. Every other value, such as 4 or -1, falls to the filter handler. The clicked view
        // is passed along each time.
        switch (this.action) {
            case 0:
                MallSpiritIncomeDetailActivity.onTodayTabClick(this.activity, view);
                return;
            case 1:
                MallSpiritIncomeDetailActivity.onWeekTabClick(this.activity, view);
                return;
            case 2:
                MallSpiritIncomeDetailActivity.onMonthTabClick(this.activity, view);
                return;
            case 3:
                MallSpiritIncomeDetailActivity.onCustomTabClick(this.activity, view);
                return;
            default:
                MallSpiritIncomeDetailActivity.onFilterClick(this.activity, view);
                return;
        }
    }
}
