package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_user_edit_profile_option.xml.
 */
public final class ActivityUserEditProfileOptionBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView rvOptions;
    public final View statusBarView;
    public final TextView btnSave;
    public final TextView tvTitle;

    public ActivityUserEditProfileOptionBinding(LinearLayout rootView, RecyclerView rvOptions, View statusBarView, TextView btnSave, TextView tvTitle) {
        this.rootView = rootView;
        this.rvOptions = rvOptions;
        this.statusBarView = statusBarView;
        this.btnSave = btnSave;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserEditProfileOptionBinding inflate(android.view.LayoutInflater inflater) {
        return app.user.editprofile.OptionBindingInflater.INSTANCE.invoke(inflater);
    }
}
