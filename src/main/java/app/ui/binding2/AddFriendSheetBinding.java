package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

/** View binding for sheet_add_friend (AddFriendSheet): the cancel and confirm buttons in their action row. */
public final class AddFriendSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout layoutActions;
    public final TextView btnCancel;
    public final TextView btnConfirm;

    private AddFriendSheetBinding(LinearLayout rootView, LinearLayout layoutActions, TextView btnCancel, TextView btnConfirm) {
        this.rootView = rootView;
        this.layoutActions = layoutActions;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddFriendSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_add_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static AddFriendSheetBinding bind(View view) {
        int[] ids = {R.id.layout_actions, R.id.btn_cancel, R.id.btn_confirm};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new AddFriendSheetBinding((LinearLayout) view, (LinearLayout) views[0], (TextView) views[1], (TextView) views[2]);
    }
}
