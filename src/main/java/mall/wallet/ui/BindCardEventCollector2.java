/*
 * Collects bind-card UI events for the add-Alipay screen and reacts to each one. A success event
 * shows a toast, reports a result to the caller and closes the screen. A failure event shows the
 * event's own message or a fallback string. A bank-recognized event causes no visible reaction.
 * Every path returns kotlin.Unit.INSTANCE.
 */
package mall.wallet.ui;

import app.location2.ToastHelper;

import com.ixrivel.feature.mall.model.MallWalletBindCardUiEvent;
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddAlipayActivity;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class BindCardEventCollector2 implements kotlinx.coroutines.flow.FlowCollector {
    public final MallWalletAddAlipayActivity activity;

    public BindCardEventCollector2(MallWalletAddAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        MallWalletBindCardUiEvent mallWalletBindCardUiEvent = (MallWalletBindCardUiEvent) value;
        // BindSucceeded is a singleton, so it is matched by equality, while BindFailed carries a
        // message and is matched with instanceof.
        boolean areEqual = Intrinsics.areEqual(mallWalletBindCardUiEvent, MallWalletBindCardUiEvent.BindSucceeded.INSTANCE);
        MallWalletAddAlipayActivity activity = this.activity;
        if (areEqual) {
            WeakReference weakReference = ToastHelper.currentToast;
            String string = activity.getString(2131954876);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ToastHelper.showMessage(activity, string);
            // -1 is Activity.RESULT_OK; it is set before finish() so the launching screen receives
            // it.
            activity.setResult(-1);
            activity.finish();
        } else if (mallWalletBindCardUiEvent instanceof MallWalletBindCardUiEvent.BindFailed) {
            WeakReference weakReference2 = ToastHelper.currentToast;
            String message = ((MallWalletBindCardUiEvent.BindFailed) mallWalletBindCardUiEvent).getMessage();
            // Null and empty messages both fall back to the string resource. For example, "" is
            // first turned into null and then replaced, while "Card invalid" is shown unchanged.
            if (message != null) {
                if (message.length() <= 0) {
                    message = null;
                }
                if (message == null) {
                    message = activity.getString(2131954875);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
            } else {
                message = activity.getString(2131954875);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            ToastHelper.showMessage(activity, message);
        } else {
            // Bank-recognized events are only type-tested here and produce no toast, result or
            // navigation.
            boolean bankRecognized = mallWalletBindCardUiEvent instanceof MallWalletBindCardUiEvent.BankRecognized;
        }
        return kotlin.Unit.INSTANCE;
    }
}
