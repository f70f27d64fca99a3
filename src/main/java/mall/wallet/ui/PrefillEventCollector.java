/*
 * Collects real-name prefill events for the add-Alipay screen and turns the two handled cases into
 * toast text. A load failure uses its own message when one is present, while a not-verified event
 * always uses a fixed string resource. The collector keeps no state beyond the activity, which
 * serves both for string lookup and as the toast context.
 */
package mall.wallet.ui;

import app.location2.ToastHelper;

import com.ixrivel.feature.mall.model.MallWalletRealNamePrefillUiEvent;
import com.ixrivel.feature.mall.ui.wallet.MallWalletAddAlipayActivity;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows real-name prefill problems as toasts; other event types are ignored, and kotlin.Unit.INSTANCE is
 * always returned.
 */
public final class PrefillEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallWalletAddAlipayActivity activity;

    public PrefillEventCollector(MallWalletAddAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        int messageRes;
        MallWalletRealNamePrefillUiEvent mallWalletRealNamePrefillUiEvent = (MallWalletRealNamePrefillUiEvent) value;
        MallWalletAddAlipayActivity activity = this.activity;
        if (mallWalletRealNamePrefillUiEvent instanceof MallWalletRealNamePrefillUiEvent.LoadFailed) {
            WeakReference weakReference = ToastHelper.currentToast;
            String message = ((MallWalletRealNamePrefillUiEvent.LoadFailed) mallWalletRealNamePrefillUiEvent).getMessage();
            // Null and empty messages both fall back to the same resource. For example, "" is set
            // to null here and then replaced, while "Network error" is shown unchanged.
            if (message != null) {
                if (message.length() <= 0) {
                    message = null;
                }
                if (message == null) {
                    messageRes = 2131954901;
                    message = activity.getString(messageRes);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
            } else {
                messageRes = 2131954901;
                message = activity.getString(messageRes);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            ToastHelper.showMessage(activity, message);
        } else if (Intrinsics.areEqual(mallWalletRealNamePrefillUiEvent, MallWalletRealNamePrefillUiEvent.NotVerified.INSTANCE)) {
            WeakReference weakReference2 = ToastHelper.currentToast;
            // Unlike LoadFailed, this case has no event message, so the resource text is always
            // used.
            messageRes = 2131954902;
            String message = activity.getString(messageRes);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            ToastHelper.showMessage(activity, message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
