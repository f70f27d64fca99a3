/*
 * Routes a view tree's global layout callback to one of three owners chosen by delays: a
 * ChatFragment, a ToastTipController, or a UserCustomerServiceActivity. owner is cast in each
 * case, so delays and the owner's type must agree or the cast throws ClassCastException.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewTreeObserver;

import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int delays;
    public final Object owner;

    public GlobalLayoutListener(int i, Object obj) {
        this.delays = i;
        this.owner = obj;
    }

    @Override
    public final void onGlobalLayout() {
        int i = this.delays;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) obj;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.onGlobalLayoutChanged();
                break;
            case 1:
                ToastTipController toastTipController = (ToastTipController) obj;
                Intrinsics.checkNotNullParameter(toastTipController, "this$0");
                toastTipController.reposition();
                break;
            // Any value other than 0 or 1 lands here.
            default:
                UserCustomerServiceActivity.applyKeyboardAvoidanceDeferred((UserCustomerServiceActivity) obj);
                break;
        }
    }
}
