package app.showcase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_user_account_cancel_confirm_sheet.xml.
 */
public final class DialogUserAccountCancelConfirmSheetBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView cancelButton;
    public final TextView confirmButton;

    public DialogUserAccountCancelConfirmSheetBinding(LinearLayout rootView, TextView cancelButton, TextView confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
