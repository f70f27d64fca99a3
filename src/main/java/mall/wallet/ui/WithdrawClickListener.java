/*
 * Handles clicks on the withdraw screen by mapping an action code to a static handler on
 * MallWalletWithdrawActivity: 0 calls onSelectAccountClick, 1 calls onWithdrawAllClick and 2 calls
 * onSubmitClick. Each call receives the stored activity and the clicked view.
 */
package mall.wallet.ui;

import android.view.View;

import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawActivity;

public final class WithdrawClickListener implements View.OnClickListener {
    public final MallWalletWithdrawActivity activity;
    public final int action;

    public WithdrawClickListener(MallWalletWithdrawActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MallWalletWithdrawActivity activity = this.activity;
        switch (i) {
            case 0:
                MallWalletWithdrawActivity.onSelectAccountClick(activity, view);
                break;
            case 1:
                MallWalletWithdrawActivity.onWithdrawAllClick(activity, view);
                break;
            case 2:
                MallWalletWithdrawActivity.onSubmitClick(activity, view);
                break;
            // Codes 3 and above, and negative codes, all land here and call onRulesClick.
            default:
                MallWalletWithdrawActivity.onRulesClick(activity, view);
                break;
        }
    }
}
