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
 * Binding for the group remark screen: status bar spacer, back and save, the remark field with its
 * counter, and the "same as the group name" shortcut with its fill action.
 */
public final class ActivityGroupRemarkBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View statusBarView;

    public final ImageView ivBack;

    public final TextView tvSave;

    public final EditText etRemark;

    public final TextView tvCounter;

    public final TextView tvSameAsGroupName;

    public final TextView tvFillGroupName;

    public ActivityGroupRemarkBinding(LinearLayout rootView, View statusBarView, ImageView ivBack, TextView tvSave,
            EditText etRemark, TextView tvCounter, TextView tvSameAsGroupName, TextView tvFillGroupName) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.ivBack = ivBack;
        this.tvSave = tvSave;
        this.etRemark = etRemark;
        this.tvCounter = tvCounter;
        this.tvSameAsGroupName = tvSameAsGroupName;
        this.tvFillGroupName = tvFillGroupName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityGroupRemarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_remark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static ActivityGroupRemarkBinding bind(View view) {
        int id = R.id.status_bar_view;
        View statusBarView = ViewBindings.findChildViewById(view, id);
        if (statusBarView != null) {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack != null) {
                id = R.id.tv_save;
                TextView tvSave = ViewBindings.findChildViewById(view, id);
                if (tvSave != null) {
                    id = R.id.et_remark;
                    EditText etRemark = ViewBindings.findChildViewById(view, id);
                    if (etRemark != null) {
                        id = R.id.tv_counter;
                        TextView tvCounter = ViewBindings.findChildViewById(view, id);
                        if (tvCounter != null) {
                            id = R.id.tv_same_as_group_name;
                            TextView tvSameAsGroupName = ViewBindings.findChildViewById(view, id);
                            if (tvSameAsGroupName != null) {
                                id = R.id.tv_fill_group_name;
                                TextView tvFillGroupName = ViewBindings.findChildViewById(view, id);
                                if (tvFillGroupName != null) {
                                    return new ActivityGroupRemarkBinding((LinearLayout) view, statusBarView, ivBack,
                                            tvSave, etRemark, tvCounter, tvSameAsGroupName, tvFillGroupName);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
