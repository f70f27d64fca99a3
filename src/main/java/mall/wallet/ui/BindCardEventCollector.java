/*
 * Collects bind-card UI events for the add-bank-card screen and turns each one into a visible
 * effect. A success shows a toast and closes the screen with an OK result. A failure shows the
 * server message or a generic text. A recognized bank fills in the bank name. Events of any other
 * type are ignored.
 */
package mall.wallet.ui;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.R;
import com.ixrivel.feature.mall.model.MallWalletBindCardUiEvent;
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddBankCardActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class BindCardEventCollector implements FlowCollector {
    public final MallWalletAddBankCardActivity activity;

    public BindCardEventCollector(MallWalletAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        MallWalletBindCardUiEvent event = (MallWalletBindCardUiEvent) value;
        String tip;
        if (Objects.equals(event, MallWalletBindCardUiEvent.BindSucceeded.INSTANCE)) {
            tip = this.activity.getString(R.string.mall_wallet_add_bank_card_toast_success);
            ToastHelper.showMessage(this.activity, tip);
            // -1 is Activity.RESULT_OK, so the calling screen sees the bind succeed before finish
            // closes this one.
            this.activity.setResult(-1);
            this.activity.finish();
        } else if (event instanceof MallWalletBindCardUiEvent.BindFailed) {
            String message = ((MallWalletBindCardUiEvent.BindFailed) event).getMessage();
            // An empty message is treated like a missing one. The user therefore gets the generic
            // failure text, never a blank toast.
            if (message == null || message.length() <= 0) {
                message = null;
            }
            if (message == null) {
                message = this.activity.getString(R.string.mall_wallet_add_bank_card_toast_failed);
            }
            ToastHelper.showMessage(this.activity, message);
        } else if (event instanceof MallWalletBindCardUiEvent.BankRecognized) {
            // Only fill in the recognized bank when the user has not picked one.
            if (this.activity.getSelectedBankName().length() == 0) {
                this.activity.applySelectedBank(((MallWalletBindCardUiEvent.BankRecognized) event).getBankName());
            }
        }
        // Returning Unit completes emit without suspending, so the next event is collected
        // straight away.
        return Unit.INSTANCE;
    }
}
