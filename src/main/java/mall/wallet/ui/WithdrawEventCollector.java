/*
 * Collects withdraw-screen events and reacts with navigation or a toast. On submit success it
 * trims the processing hint and opens the withdraw result route, adding the hint as a parameter
 * only when it is non-blank, then finishes the withdraw screen. Unbind and submit failures prefer
 * the event's message over a fallback resource. Amount-limit events format their limit text into a
 * string resource. Unbind success, an invalid amount and a missing account show fixed strings.
 */
package mall.wallet.ui;

import app.location2.ToastHelper;
import app.util3.ImStartupHelpers;
import app.util3.Router;

import com.ixrivel.feature.mall.model.MallWalletWithdrawUiEvent;
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawActivity;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Turns withdraw UI events into navigation or toasts. Every branch returns kotlin.Unit.INSTANCE, and event
 * types not matched below are ignored.
 */
public final class WithdrawEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallWalletWithdrawActivity activity;

    public WithdrawEventCollector(MallWalletWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        int messageRes;
        MallWalletWithdrawUiEvent mallWalletWithdrawUiEvent = (MallWalletWithdrawUiEvent) value;
        boolean succeeded = mallWalletWithdrawUiEvent instanceof MallWalletWithdrawUiEvent.SubmitSucceeded;
        MallWalletWithdrawActivity activity = this.activity;
        if (succeeded) {
            // Trimming makes a hint of only spaces count as empty. For example, "  " becomes ""
            // and the route opens without the parameter, while " Processing " is passed as
            // "Processing".
            String hint = StringsKt.trim(((MallWalletWithdrawUiEvent.SubmitSucceeded) mallWalletWithdrawUiEvent).getProcessingHint()).toString();
            if (hint.length() > 0) {
                // The hint goes in a single-entry map under the key
                // wallet_withdraw_processing_hint.
                Router.navigateWithParams("/mall/wallet/withdraw_result", java.util.Collections.<String, Object>singletonMap("wallet_withdraw_processing_hint", hint));
            } else {
                Router.navigateTo("/mall/wallet/withdraw_result");
            }
            // finish() runs after navigation is requested on either path, so the withdraw screen
            // closes whether or not a hint was sent.
            activity.finish();
        } else {
            // localized holds the toast text for both failure branches. It stays null until a
            // non-empty event message or the fallback resource fills it.
            Object localized = null;
            if (Intrinsics.areEqual(mallWalletWithdrawUiEvent, MallWalletWithdrawUiEvent.UnbindSucceeded.INSTANCE)) {
                WeakReference weakReference = ToastHelper.currentToast;
                String string = activity.getString(2131954946);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ToastHelper.showMessage(activity, string);
            } else if (mallWalletWithdrawUiEvent instanceof MallWalletWithdrawUiEvent.UnbindFailed) {
                WeakReference weakReference2 = ToastHelper.currentToast;
                String message = ((MallWalletWithdrawUiEvent.UnbindFailed) mallWalletWithdrawUiEvent).getMessage();
                // A message is taken only when it is non-null and non-empty. For example, null or
                // "" leaves localized null, so the fallback resource is used; "Limit reached" is
                // shown as is.
                if (message != null && (message.length() > 0 ? message : null) != null) {
                    localized = message;
                }
                if (localized == null) {
                    messageRes = 2131954923;
                    localized = activity.getString(messageRes);
                    Intrinsics.checkNotNullExpressionValue(localized, "getString(...)");
                }
                ToastHelper.showMessage(activity, (String) localized);
            } else if (mallWalletWithdrawUiEvent instanceof MallWalletWithdrawUiEvent.SubmitFailed) {
                WeakReference weakReference3 = ToastHelper.currentToast;
                String message2 = ((MallWalletWithdrawUiEvent.SubmitFailed) mallWalletWithdrawUiEvent).getMessage();
                // Same rule as the unbind failure above, with its own fallback resource.
                if (message2 != null && (message2.length() > 0 ? message2 : null) != null) {
                    localized = message2;
                }
                if (localized == null) {
                    messageRes = 2131954942;
                    localized = activity.getString(messageRes);
                    Intrinsics.checkNotNullExpressionValue(localized, "getString(...)");
                }
                ToastHelper.showMessage(activity, (String) localized);
            } else if (mallWalletWithdrawUiEvent instanceof MallWalletWithdrawUiEvent.AmountBelowMin) {
                WeakReference weakReference4 = ToastHelper.currentToast;
                // The minimum amount text is substituted into the resource's format placeholder
                // rather than shown on its own.
                String string = activity.getString(2131954937, ((MallWalletWithdrawUiEvent.AmountBelowMin) mallWalletWithdrawUiEvent).getMinAmountText());
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ToastHelper.showMessage(activity, string);
            } else if (mallWalletWithdrawUiEvent instanceof MallWalletWithdrawUiEvent.AmountAboveMax) {
                WeakReference weakReference5 = ToastHelper.currentToast;
                // The maximum amount text is formatted into its resource in the same way as the
                // minimum.
                String string = activity.getString(2131954936, ((MallWalletWithdrawUiEvent.AmountAboveMax) mallWalletWithdrawUiEvent).getMaxAmountText());
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ToastHelper.showMessage(activity, string);
            } else if (Intrinsics.areEqual(mallWalletWithdrawUiEvent, MallWalletWithdrawUiEvent.AmountInvalid.INSTANCE)) {
                WeakReference weakReference6 = ToastHelper.currentToast;
                String string = activity.getString(2131954931);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ToastHelper.showMessage(activity, string);
            } else if (Intrinsics.areEqual(mallWalletWithdrawUiEvent, MallWalletWithdrawUiEvent.NeedAddAccount.INSTANCE)) {
                WeakReference weakReference7 = ToastHelper.currentToast;
                String string = activity.getString(2131954938);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ToastHelper.showMessage(activity, string);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
