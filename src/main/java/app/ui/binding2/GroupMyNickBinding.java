package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

/**
 * Binding for the group nickname screen: status bar spacer, back and save, the nickname field and
 * its counter.
 */
public final class GroupMyNickBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View statusBarView;

    public final ImageView back;

    public final TextView save;

    public final EditText edit;

    public final TextView counter;

    public GroupMyNickBinding(LinearLayout rootView, View statusBarView, ImageView back, TextView save,
            EditText edit, TextView counter) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.back = back;
        this.save = save;
        this.edit = edit;
        this.counter = counter;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static GroupMyNickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroupMyNickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_my_nick_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static GroupMyNickBinding bind(View view) {
        int id = R.id.status_bar_view;
        View statusBarView = ViewBindings.findChildViewById(view, id);
        if (statusBarView != null) {
            id = R.id.iv_back;
            ImageView back = ViewBindings.findChildViewById(view, id);
            if (back != null) {
                id = R.id.tv_save;
                TextView save = ViewBindings.findChildViewById(view, id);
                if (save != null) {
                    id = R.id.et_nick;
                    EditText edit = ViewBindings.findChildViewById(view, id);
                    if (edit != null) {
                        id = R.id.tv_counter;
                        TextView counter = ViewBindings.findChildViewById(view, id);
                        if (counter != null) {
                            return new GroupMyNickBinding((LinearLayout) view, statusBarView, back, save, edit, counter);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
