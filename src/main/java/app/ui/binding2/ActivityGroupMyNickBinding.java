package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_group_my_nick; ActivityGroupMyNickBindingInflater builds it.
 */
public final class ActivityGroupMyNickBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText nickEt;
    public final ImageView clearView;
    public final View settings;
    public final TextView title;
    public final TextView tvTimes;

    public ActivityGroupMyNickBinding(LinearLayout rootView, EditText nickEt, ImageView clearView, View settings, TextView title, TextView tvTimes) {
        this.rootView = rootView;
        this.nickEt = nickEt;
        this.clearView = clearView;
        this.settings = settings;
        this.title = title;
        this.tvTimes = tvTimes;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
