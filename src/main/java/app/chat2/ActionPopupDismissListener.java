/*
 * Forwards a PopupWindow dismissal to a caller-supplied callback, passing it the MessageViewType
 * that was captured together with the callback when the listener was built.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import android.widget.PopupWindow;

public final class ActionPopupDismissListener implements PopupWindow.OnDismissListener {
    public final kotlin.jvm.functions.Function1 $onActionClick;
    public final MessageViewType $actionId;

    public ActionPopupDismissListener(kotlin.jvm.functions.Function1 onActionClick, MessageViewType actionId) {
        this.$onActionClick = onActionClick;
        this.$actionId = actionId;
    }

    @Override
    public final void onDismiss() {
        kotlin.jvm.functions.Function1 onActionClick = this.$onActionClick;
        Intrinsics.checkNotNullParameter(onActionClick, "$onActionClick");
        MessageViewType actionId = this.$actionId;
        Intrinsics.checkNotNullParameter(actionId, "$actionId");
        // Both captured values are null-checked on every dismissal, so a missing callback or
        // action id throws here instead of invoking anything.
        onActionClick.invoke(actionId);
    }
}
