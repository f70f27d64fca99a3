package app.showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature.user.R;

import app.customerservice.ActivityUserCustomerServiceBindingInflater;

/**
 * Binding of activity_user_customer_service (built by
 * app.customerservice.ActivityUserCustomerServiceBindingInflater): the message list, the input bar
 * and the session action row above the list.
 */
public final class ActivityUserCustomerServiceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout container;
    public final EditText inputField;
    public final LinearLayout layoutInputBar;
    public final RecyclerView rvMessages;
    public final View sendButton;
    public final View layoutCustomerActions;
    public final View refreshCsCtn;
    public final View btnSubmitRating;
    public final TextView btnEnd;

    public ActivityUserCustomerServiceBinding(ConstraintLayout rootView, LinearLayout container, EditText inputField,
            LinearLayout layoutInputBar, RecyclerView rvMessages) {
        this.rootView = rootView;
        this.container = container;
        this.inputField = inputField;
        this.layoutInputBar = layoutInputBar;
        this.rvMessages = rvMessages;
        this.sendButton = rootView.findViewById(R.id.cs_send_button);
        this.layoutCustomerActions = rootView.findViewById(R.id.cs_layout_customer_actions);
        this.refreshCsCtn = rootView.findViewById(R.id.cs_refresh_ctn);
        this.btnSubmitRating = rootView.findViewById(R.id.cs_btn_submit_rating);
        this.btnEnd = rootView.findViewById(R.id.cs_btn_end);
    }

    public static ActivityUserCustomerServiceBinding inflate(LayoutInflater inflater) {
        return ActivityUserCustomerServiceBindingInflater.INSTANCE.inflate(inflater);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
