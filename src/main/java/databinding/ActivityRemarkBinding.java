package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.MediaBinding;

import com.ixrivel.feature_im.R;

/**
 * View binding for activity_private_space_remark: the private-space title bar, the remark input
 * with its clear button, and the counter.
 */
public final class ActivityRemarkBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MediaBinding layoutToolbar;
    public final EditText remarkInput;
    public final ImageView clearButton;
    public final TextView counterView;

    public ActivityRemarkBinding(LinearLayout rootView, MediaBinding layoutToolbar, EditText remarkInput, ImageView clearButton,
            TextView counterView) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
        this.remarkInput = remarkInput;
        this.clearButton = clearButton;
        this.counterView = counterView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRemarkBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_private_space_remark, null, false));
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static ActivityRemarkBinding bind(View view) {
        int id = R.id.layout_toolbar;
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            MediaBinding layoutToolbar = MediaBinding.bind(toolbar);
            id = R.id.ps_remark_input;
            EditText remarkInput = ViewBindings.findChildViewById(view, id);
            if (remarkInput != null) {
                id = R.id.ps_remark_clear;
                ImageView clearButton = ViewBindings.findChildViewById(view, id);
                if (clearButton != null) {
                    id = R.id.ps_remark_counter;
                    TextView counterView = ViewBindings.findChildViewById(view, id);
                    if (counterView != null) {
                        return new ActivityRemarkBinding((LinearLayout) view, layoutToolbar, remarkInput, clearButton, counterView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
