package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_im.R;

/**
 * View binding for activity_private_space_group_user_remark: the private-space title bar, the
 * remark input and its counter, the group's name and the button that fills it in.
 */
public final class ActivityPrivateSpaceGroupRemarkBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MediaBinding layoutToolbar;
    public final EditText remarkInput;
    public final TextView counterText;
    public final TextView groupNameHint;
    public final TextView fillNameButton;

    public ActivityPrivateSpaceGroupRemarkBinding(LinearLayout rootView, MediaBinding layoutToolbar, EditText remarkInput,
            TextView counterText, TextView groupNameHint, TextView fillNameButton) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
        this.remarkInput = remarkInput;
        this.counterText = counterText;
        this.groupNameHint = groupNameHint;
        this.fillNameButton = fillNameButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivateSpaceGroupRemarkBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_private_space_group_user_remark, null, false));
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static ActivityPrivateSpaceGroupRemarkBinding bind(View view) {
        int id = R.id.layout_toolbar;
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            MediaBinding layoutToolbar = MediaBinding.bind(toolbar);
            id = R.id.ps_group_remark_input;
            EditText remarkInput = ViewBindings.findChildViewById(view, id);
            if (remarkInput != null) {
                id = R.id.ps_group_remark_counter;
                TextView counterText = ViewBindings.findChildViewById(view, id);
                if (counterText != null) {
                    id = R.id.ps_group_remark_group_name;
                    TextView groupNameHint = ViewBindings.findChildViewById(view, id);
                    if (groupNameHint != null) {
                        id = R.id.ps_group_remark_fill_name;
                        TextView fillNameButton = ViewBindings.findChildViewById(view, id);
                        if (fillNameButton != null) {
                            return new ActivityPrivateSpaceGroupRemarkBinding((LinearLayout) view, layoutToolbar, remarkInput,
                                    counterText, groupNameHint, fillNameButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
