/*
 * Posted task for ToastTipController that picks the controller method from the action code fixed
 * at construction. Codes 1 and 2 call reposition, and 0 and every other code call hide. The
 * controller posts code 1 right after showing a tip, posts code 2 when the content layer has no
 * width yet, and schedules code 3 as the delayed auto-hide.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
public final class TipRunnable implements Runnable {
    public final int action;
    public final ToastTipController tipController;

    public TipRunnable(ToastTipController owner, int action) {
        this.action = action;
        this.tipController = owner;
    }

    @Override
    public final void run() {
        int currentAction = this.action;
        ToastTipController toastTipController = this.tipController;
        switch (currentAction) {
            case 0:
                Intrinsics.checkNotNullParameter(toastTipController, "this$0");
                toastTipController.hide();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(toastTipController, "this$0");
                toastTipController.reposition();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(toastTipController, "this$0");
                toastTipController.reposition();
                return;
            default:
                Intrinsics.checkNotNullParameter(toastTipController, "this$0");
                toastTipController.hide();
                return;
        }
    }
}
