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
 * View binding for activity_private_space_group_my_nick: the private-space title bar, the nickname
 * input and its counter.
 */
public final class ActivityGroupMyNickBinding2 implements ViewBinding {
    public final LinearLayout rootView;
    public final MediaBinding layoutToolbar;
    public final EditText nickInput;
    public final TextView nickCounter;

    public ActivityGroupMyNickBinding2(LinearLayout rootView, MediaBinding layoutToolbar, EditText nickInput, TextView nickCounter) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
        this.nickInput = nickInput;
        this.nickCounter = nickCounter;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityGroupMyNickBinding2 inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_private_space_group_my_nick, null, false));
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static ActivityGroupMyNickBinding2 bind(View view) {
        int id = R.id.layout_toolbar;
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            MediaBinding layoutToolbar = MediaBinding.bind(toolbar);
            id = R.id.ps_group_nick_input;
            EditText nickInput = ViewBindings.findChildViewById(view, id);
            if (nickInput != null) {
                id = R.id.ps_group_nick_counter;
                TextView nickCounter = ViewBindings.findChildViewById(view, id);
                if (nickCounter != null) {
                    return new ActivityGroupMyNickBinding2((LinearLayout) view, layoutToolbar, nickInput, nickCounter);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
