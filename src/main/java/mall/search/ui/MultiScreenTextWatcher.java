/*
 * One TextWatcher shared by several screens, in which only afterTextChanged does work. It casts
 * target to the screen chosen by mode and forwards the change there. Modes 0, 1, 3 and 4 only ask
 * their screen to refresh. The withdraw mode and the region mode also pass the new text, with a
 * null Editable turned into an empty string.
 */
package mall.search.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.mall.model.MallWalletWithdrawUiState;
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawActivity;
import com.ixrivel.feature.user.ui.auth.AccountLoginActivity;
import com.ixrivel.feature.user.ui.auth.ForgetPasswordActivity;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileRegionActivity;

import java.util.Objects;

import app.mall.spirit.StockQuantitySheet;

public final class MultiScreenTextWatcher implements TextWatcher {
    // Selects which screen the text change is forwarded to; target is that screen.
    public final int mode;
    public final Object target;

    public MultiScreenTextWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // mode and target must agree; a target of another type throws ClassCastException at the
        // cast.
        switch (this.mode) {
            case 0:
                ((MallSearchResultActivity) target).refreshSearchLeadingIcon();
                break;
            case 1:
                ((StockQuantitySheet) target).onInputChanged();
                break;
            case 2:
                // A null Editable becomes "", so onAmountChanged always receives a non-null
                // amount.
                String valueOf = s != null ? s.toString() : null;
                if (valueOf == null) {
                    valueOf = "";
                }
                MallWalletWithdrawActivity activity3 = (MallWalletWithdrawActivity) target;
                activity3.getViewModel().onAmountChanged(valueOf);
                String inputAmount = ((MallWalletWithdrawUiState) activity3.getViewModel().getUi().getValue()).getInputAmount();
                // If the amount held in UI state differs from what was typed, the field is
                // rewritten to the state's value and the cursor moved to its end.
                if (!Objects.equals(valueOf, inputAmount)) {
                    // The watcher is detached while the text is set, so setText does not call
                    // afterTextChanged again and loop; it is reattached afterwards.
                    activity3.getBinding().etAmount.removeTextChangedListener(this);
                    activity3.getBinding().etAmount.setText(inputAmount);
                    activity3.getBinding().etAmount.setSelection(inputAmount.length());
                    activity3.getBinding().etAmount.addTextChangedListener(this);
                    break;
                }
                break;
            case 3:
                ((AccountLoginActivity) target).refreshFormState();
                break;
            case 4:
                ((ForgetPasswordActivity) target).refreshSubmitEnabled();
                break;
            // Any mode above 4 or below 0 is the region search, which receives the text as typed,
            // or "" when the Editable is null.
            default:
                UserEditProfileRegionActivity regionActivity = (UserEditProfileRegionActivity) target;
                String str = s != null ? s.toString() : null;
                if (str == null) {
                    str = "";
                }
                regionActivity.applySearchQuery(str);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
