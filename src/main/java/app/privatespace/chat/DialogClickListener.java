/*
 * Click handler for the buttons of a clear-chat-history sheet; the index fixed at construction
 * picks the action, and every branch ends by dismissing the sheet.
 */
package app.privatespace.chat;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements View.OnClickListener {
    public final int $processingResult;
    public final ClearChatHistorySheet this$0;

    public DialogClickListener(ClearChatHistorySheet clearChatHistorySheet, int index) {
        this.$processingResult = index;
        this.this$0 = clearChatHistorySheet;
    }

    @Override
    public final void onClick(View view) {
        ClearChatHistorySheet sheet = this.this$0;
        // Indexes 0 and 1 only dismiss. Any other index runs the sheet's confirm callback when one
        // is set and then dismisses, so a null callback still closes the sheet.
        switch (this.$processingResult) {
            case 0:
                sheet.dismiss();
                return;
            case 1:
                sheet.dismiss();
                return;
            default:
                // run the confirm callback, if any, before closing
                Function0 onConfirm = sheet.getOnConfirm();
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                sheet.dismiss();
                return;
        }
    }
}
