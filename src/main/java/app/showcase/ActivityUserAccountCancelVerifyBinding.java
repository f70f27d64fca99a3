package app.showcase;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_user_account_cancel_verify.xml.
 */
public final class ActivityUserAccountCancelVerifyBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText passwordInput;
    public final ImageView passwordToggle;
    public final TextView btnConfirm;

    public ActivityUserAccountCancelVerifyBinding(EditText passwordInput, ImageView passwordToggle, LinearLayout rootView, TextView btnConfirm) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
        this.passwordToggle = passwordToggle;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserAccountCancelVerifyBinding inflate(android.view.LayoutInflater inflater) {
        return ui.accountcancel.UserAccountCancelVerifyBindingInflater.INSTANCE.invoke(inflater);
    }
}
