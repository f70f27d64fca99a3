package app.chat2;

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
                W4.e_2.k(toastTipController, "this$0");
                toastTipController.hide();
                return;
            case 1:
                W4.e_2.k(toastTipController, "this$0");
                toastTipController.reposition();
                return;
            case 2:
                W4.e_2.k(toastTipController, "this$0");
                toastTipController.reposition();
                return;
            default:
                W4.e_2.k(toastTipController, "this$0");
                toastTipController.hide();
                return;
        }
    }
}
