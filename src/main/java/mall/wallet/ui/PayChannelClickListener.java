/*
 * Handles clicks on the two channel options of the withdraw-account sheet. Action code 0 selects
 * WalletType.ALIPAY and every other code selects WalletType.BANK_CARD, each by calling
 * selectChannel on the stored sheet.
 */
package mall.wallet.ui;

import android.view.View;

import app.im.group2.ActionTarget;
import kotlin.jvm.internal.Intrinsics;

public final class PayChannelClickListener implements View.OnClickListener {
    public final int action;
    public final WithdrawAccountSheet presenter;

    public PayChannelClickListener(WithdrawAccountSheet withdrawAccountSheet, int i) {
        this.action = i;
        this.presenter = withdrawAccountSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        WithdrawAccountSheet withdrawAccountSheet = this.presenter;
        switch (i) {
            case 0:
                WithdrawAccountSheet.Companion actionTarget = WithdrawAccountSheet.Companion;
                // checkNotNullParameter throws if the sheet reference is null, before
                // selectChannel is reached.
                Intrinsics.checkNotNullParameter(withdrawAccountSheet, "this$0");
                withdrawAccountSheet.selectChannel(WalletType.ALIPAY);
                break;
            // Any code other than 0, including negative ones, is treated as the bank card option.
            default:
                WithdrawAccountSheet.Companion actionTarget2 = WithdrawAccountSheet.Companion;
                Intrinsics.checkNotNullParameter(withdrawAccountSheet, "this$0");
                withdrawAccountSheet.selectChannel(WalletType.BANK_CARD);
                break;
        }
    }
}
