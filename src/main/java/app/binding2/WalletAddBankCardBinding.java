package app.binding2;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.IncludeTitleBarBinding;

/**
 * Views of activity_mall_wallet_add_bank_card.xml, found and checked by BankCardAddBindingFactory.kt,
 * under the names MallWalletAddBankCardActivity reads: the cardholder name, card number and
 * reserved-phone inputs (the screen's etCvv goes out as the reserved phone of the bind request),
 * the scan button, the bank row and its bank name, and the confirm text.
 */
public final class WalletAddBankCardBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText etCardholderName;

    public final EditText etCardNo;

    public final EditText etCvv;

    public final ImageView btnScan;

    public final LinearLayout layoutSelectBank;

    public final IncludeTitleBarBinding titleBar;

    public final TextView tvCardholderTitle;

    public final TextView tvCardType;

    public final TextView tvBankName;

    public final TextView btnConfirm;
    /** The ID-card number the real-name prefill fills in (MallStateHandler's kind 26). */
    public final EditText etIdCardNo;

    public WalletAddBankCardBinding(LinearLayout rootView, EditText etCardholderName, EditText etCardNo, EditText etCvv,
            ImageView btnScan, LinearLayout layoutSelectBank, IncludeTitleBarBinding titleBar, TextView tvCardholderTitle,
            TextView tvCardType, TextView tvBankName, TextView btnConfirm) {
        this.rootView = rootView;
        this.etCardholderName = etCardholderName;
        this.etCardNo = etCardNo;
        this.etCvv = etCvv;
        this.btnScan = btnScan;
        this.layoutSelectBank = layoutSelectBank;
        this.titleBar = titleBar;
        this.tvCardholderTitle = tvCardholderTitle;
        this.tvCardType = tvCardType;
        this.tvBankName = tvBankName;
        this.btnConfirm = btnConfirm;
        this.etIdCardNo = rootView.findViewById(com.ixrivel.feature_mall.R.id.bankIdCardInput);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
