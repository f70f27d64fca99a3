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
    public final TextView messageView;

    public ActivityUserAccountCancelVerifyBinding(EditText passwordInput, ImageView passwordToggle, LinearLayout rootView, TextView messageView) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
        this.passwordToggle = passwordToggle;
        this.messageView = messageView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
