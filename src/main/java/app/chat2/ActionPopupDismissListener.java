package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import android.widget.PopupWindow;

public final class ActionPopupDismissListener implements PopupWindow.OnDismissListener {
    public final Gb.l_2 $onActionClick;
    public final MessageViewType $actionId;

    public ActionPopupDismissListener(Gb.l_2 onActionClick, MessageViewType actionId) {
        this.$onActionClick = onActionClick;
        this.$actionId = actionId;
    }

    @Override
    public final void onDismiss() {
        Gb.l_2 onActionClick = this.$onActionClick;
        Intrinsics.checkNotNullParameter(onActionClick, "$onActionClick");
        MessageViewType actionId = this.$actionId;
        Intrinsics.checkNotNullParameter(actionId, "$actionId");
        onActionClick.invoke(actionId);
    }
}
