/*
 * Asks the add-Alipay activity to recheck whether its confirm button is enabled each time the text
 * finishes changing. The before-change and on-change callbacks do nothing, so only
 * afterTextChanged triggers the recheck.
 */
package mall.wallet.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.mall.ui.wallet.MallWalletAddAlipayActivity;

public final class AlipayTextWatcher implements TextWatcher {
    public final MallWalletAddAlipayActivity activity;

    public AlipayTextWatcher(MallWalletAddAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.refreshConfirmEnabled();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
