package mall.wallet.ui;

import android.view.View;

import com.ixrivel.feature.mall.ui.wallet.MallWalletAddBankCardActivity;

/**
 * Click handler shared by the add-bank-card screen; {@code action} selects the handler.
 */
public final class MallWalletAddBankCardClickListener implements View.OnClickListener {
    public final int action;
    public final MallWalletAddBankCardActivity activity;

    public MallWalletAddBankCardClickListener(MallWalletAddBankCardActivity target, int action) {
        this.action = action;
        this.activity = target;
    }

    @Override
    public final void onClick(View v) {
        // 0 is the scan button and 1 the bank picker. Any other value falls to submit, so an
        // unexpected action submits the form rather than doing nothing.
        switch (this.action) {
            case 0: MallWalletAddBankCardActivity.onScanClicked(this.activity, v); break;
            case 1: MallWalletAddBankCardActivity.onBankSelectClicked(this.activity, v); break;
            default: MallWalletAddBankCardActivity.onSubmitClicked(this.activity, v); break;
        }
    }
}
