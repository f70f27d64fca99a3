/*
 * Re-evaluates the add-bank-card confirm button after every edit of whichever field this watcher
 * is attached to. The two earlier TextWatcher callbacks do nothing.
 */
package mall.wallet.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.mall.ui.wallet.MallWalletAddBankCardActivity;

/**
 * Refreshes the confirm button state whenever the watched text changes.
 */
public final class ConfirmEnabledWatcher implements TextWatcher {
    public final MallWalletAddBankCardActivity activity;

    public ConfirmEnabledWatcher(MallWalletAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after the edit is applied, so the check sees the new text.
        this.activity.refreshConfirmEnabled();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
