package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_user.R;
import com.ixrivel.feature_user.databinding.PayPasswordInputRowBinding;

/**
 * View binding of activity_user_change_pay_password.xml.
 */
public final class ActivityPayPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final PayPasswordInputRowBinding oldPasswordRow;
    public final PayPasswordInputRowBinding newPasswordRow;
    public final PayPasswordInputRowBinding confirmPasswordRow;
    public final View layoutForgetPassword;
    public final TextView tvForgetPassword;
    public final TextView btnSubmit;

    public ActivityPayPasswordBinding(LinearLayout rootView, PayPasswordInputRowBinding oldPasswordRow, PayPasswordInputRowBinding newPasswordRow, PayPasswordInputRowBinding confirmPasswordRow, View layoutForgetPassword, TextView tvForgetPassword, TextView btnSubmit) {
        this.rootView = rootView;
        this.oldPasswordRow = oldPasswordRow;
        this.newPasswordRow = newPasswordRow;
        this.confirmPasswordRow = confirmPasswordRow;
        this.layoutForgetPassword = layoutForgetPassword;
        this.tvForgetPassword = tvForgetPassword;
        this.btnSubmit = btnSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPayPasswordBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_user_change_pay_password, null, false);
        return new ActivityPayPasswordBinding((LinearLayout) root,
                PayPasswordInputRowBinding.bind(root.findViewById(R.id.user_change_pay_old_row)),
                PayPasswordInputRowBinding.bind(root.findViewById(R.id.user_change_pay_new_row)),
                PayPasswordInputRowBinding.bind(root.findViewById(R.id.user_change_pay_confirm_row)),
                root.findViewById(R.id.user_change_pay_forget_layout), root.findViewById(R.id.user_change_pay_forget),
                root.findViewById(R.id.user_change_pay_submit));
    }
}
