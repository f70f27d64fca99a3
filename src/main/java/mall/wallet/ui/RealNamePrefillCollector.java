/*
 * Collects real-name prefill UI events for the add-bank-card screen and reports problems as
 * toasts. A load failure shows the server message, or a generic failure text when that message is
 * null or empty. The not-verified event shows its own tip. Every other event is ignored, and each
 * call returns Unit at once.
 */
package mall.wallet.ui;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.R;
import com.ixrivel.feature.mall.model.MallWalletRealNamePrefillUiEvent;
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddBankCardActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Shows a toast for real-name prefill failures.
 */
public final class RealNamePrefillCollector implements FlowCollector {
    public final MallWalletAddBankCardActivity activity;

    public RealNamePrefillCollector(MallWalletAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        MallWalletRealNamePrefillUiEvent event = (MallWalletRealNamePrefillUiEvent) value;
        String text;
        if (event instanceof MallWalletRealNamePrefillUiEvent.LoadFailed) {
            String message = ((MallWalletRealNamePrefillUiEvent.LoadFailed) event).getMessage();
            // An empty message counts as missing, so the generic text is shown instead of an empty
            // toast.
            if (message == null || message.length() <= 0) {
                message = null;
            }
            if (message == null) {
                text = this.activity.getString(R.string.mall_common_toast_failed);
            } else {
                text = message;
            }
            ToastHelper.showMessage(this.activity, text);
        } else if (Objects.equals(event, MallWalletRealNamePrefillUiEvent.NotVerified.INSTANCE)) {
            String tip = this.activity.getString(R.string.mall_wallet_add_bank_card_toast_not_verified);
            ToastHelper.showMessage(this.activity, tip);
        }
        // Returning Unit, rather than suspending, lets the flow deliver the next event straight
        // away.
        return Unit.INSTANCE;
    }
}
