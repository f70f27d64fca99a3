package app.chat2;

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
        W4.e_2.k(onActionClick, "$onActionClick");
        MessageViewType actionId = this.$actionId;
        W4.e_2.k(actionId, "$actionId");
        onActionClick.invoke(actionId);
    }
}
