/*
 * A single click listener type handles the three filter tabs of the wallet detail screen. The
 * action code fixed at construction picks the static handler: all, income or expense.
 */
package mall.wallet.ui;

import android.view.View;

import com.ixrivel.feature.mall.ui.wallet.MallWalletDetailActivity;

/**
 * Click handler shared by the wallet detail screen; {@code action} selects the handler.
 */
public final class MallWalletDetailClickListener implements View.OnClickListener {
    public final int action;
    public final MallWalletDetailActivity activity;

    public MallWalletDetailClickListener(MallWalletDetailActivity target, int action) {
        this.action = action;
        this.activity = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: MallWalletDetailActivity.onAllTabClick(this.activity, v); break;
            case 1: MallWalletDetailActivity.onIncomeTabClick(this.activity, v); break;
            // Any code other than 0 or 1, negatives included, selects the expense tab.
            default: MallWalletDetailActivity.onExpenseTabClick(this.activity, v); break;
        }
    }
}
