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
 * Binding for the group announcement editor: status bar spacer, back and save, the announcement
 * field and its counter.
 */
public final class ActivityGroupAnnouncementEditBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View statusBarView;

    public final ImageView btnBack;

    public final TextView btnSave;

    public final EditText etAnnouncement;

    public final TextView tvCounter;

    public ActivityGroupAnnouncementEditBinding(LinearLayout rootView, View statusBarView, ImageView btnBack,
            TextView btnSave, EditText etAnnouncement, TextView tvCounter) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.etAnnouncement = etAnnouncement;
        this.tvCounter = tvCounter;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityGroupAnnouncementEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGroupAnnouncementEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_announcement_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static ActivityGroupAnnouncementEditBinding bind(View view) {
        int id = R.id.status_bar_view;
        View statusBarView = ViewBindings.findChildViewById(view, id);
        if (statusBarView != null) {
            id = R.id.iv_back;
            ImageView btnBack = ViewBindings.findChildViewById(view, id);
            if (btnBack != null) {
                id = R.id.tv_save;
                TextView btnSave = ViewBindings.findChildViewById(view, id);
                if (btnSave != null) {
                    id = R.id.et_announcement;
                    EditText etAnnouncement = ViewBindings.findChildViewById(view, id);
                    if (etAnnouncement != null) {
                        id = R.id.tv_counter;
                        TextView tvCounter = ViewBindings.findChildViewById(view, id);
                        if (tvCounter != null) {
                            return new ActivityGroupAnnouncementEditBinding((LinearLayout) view, statusBarView, btnBack,
                                    btnSave, etAnnouncement, tvCounter);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
