/*
 * A single click listener type drives two torch controls on the card scan screen. The action code
 * given to the constructor picks which static handler receives the activity and the clicked view.
 */
package mall.wallet.ui;

import android.view.View;

import com.ixrivel.feature.mall.ui.wallet.MallWalletBankCardScanActivity;

/**
 * Click handler shared by the bank card scan screen; {@code action} selects the handler.
 */
public final class BankCardScanClickListener implements View.OnClickListener {
    public final int action;
    public final MallWalletBankCardScanActivity activity;

    public BankCardScanClickListener(MallWalletBankCardScanActivity target, int action) {
        this.action = action;
        this.activity = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: MallWalletBankCardScanActivity.onTorchButtonClicked(this.activity, v); break;
            // Every code other than 0, negatives included, routes here.
            default: MallWalletBankCardScanActivity.onTorchToggleClicked(this.activity, v); break;
        }
    }
}
