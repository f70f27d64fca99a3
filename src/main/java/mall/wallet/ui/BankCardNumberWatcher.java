/*
 * Reformats the card number field after each edit. It records how many digits sit before the
 * caret, regroups the text into fours, and writes it back only if it changed. It then puts the
 * caret after the same digit, passes the bare digits to the view model for bank recognition and
 * refreshes the confirm button. The activity's formatting flag is shared state: it is raised
 * around setText, so the nested callback that setText triggers returns at once.
 */
package mall.wallet.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.util3.RangeUtilsKt;
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddBankCardActivity;
import runtime.ListUtils;

/**
 * Reformats the card number into groups of four while keeping the caret after the same digit.
 */
public final class BankCardNumberWatcher implements TextWatcher {
    public final MallWalletAddBankCardActivity activity;

    public BankCardNumberWatcher(MallWalletAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Re-entry guard. The flag is true only while this method's own setText is running.
        if (this.activity.getFormattingCardNo()) return;
        String raw = editable != null ? editable.toString() : null;
        if (raw == null) {
            raw = "";
        }
        int caret = this.activity.getBinding().etCardNo.getSelectionStart();
        // The caret is kept as a count of digits before it, because regrouping moves the spaces. A
        // negative selection is treated as 0.
        String beforeCaret = ListUtils.take(caret < 0 ? 0 : caret, raw);
        int digitsBeforeCaret = 0;
        for (int i = 0; i < beforeCaret.length(); i++) {
            if (Character.isDigit(beforeCaret.charAt(i))) {
                digitsBeforeCaret++;
            }
        }
        String formatted = BankCardFormatter.INSTANCE.groupByFour(raw);
        if (!formatted.equals(raw)) {
            this.activity.setFormattingCardNo(true);
            this.activity.getBinding().etCardNo.setText(formatted);
            EditText et = this.activity.getBinding().etCardNo;
            int newCaret = 0;
            if (digitsBeforeCaret > 0) {
                int counted = 0;
                int idx = 0;
                int len = formatted.length();
                for (idx = 0; idx < len; idx++) {
                    char ch = formatted.charAt(idx);
                    if (Character.isDigit(ch)) {
                        ++counted;
                        // The caret lands just after the n-th digit. For "12345" with the caret at
                        // 5, the count is 5. The text becomes "1234 5", the fifth digit is at
                        // index 5, and the new caret is 6.
                        if (counted >= digitsBeforeCaret) {
                            newCaret = idx + 1;
                            break;
                        }
                    }
                }
                // Reached when fewer digits survive than were counted, for example past the
                // 19-digit cap. The caret then goes to the end.
                if (newCaret == 0) {
                    newCaret = formatted.length();
                }
            }
            et.setSelection(RangeUtilsKt.coerceInInt(newCaret, 0, formatted.length()));
            this.activity.setFormattingCardNo(false);
        }
        // Runs even when the text was already formatted, so recognition sees each user edit once.
        // The nested guarded call returns before this line.
        this.activity.getBindViewModel().recognizeBankIfNeeded(BankCardFormatter.formatDigits(BankCardFormatter.INSTANCE, formatted));
        this.activity.refreshConfirmEnabled();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
