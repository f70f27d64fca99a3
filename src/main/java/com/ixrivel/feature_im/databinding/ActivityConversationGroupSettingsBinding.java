package com.ixrivel.feature_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.feature_im.R;

/**
 * View binding for activity_conversation_group_settings; ConversationGroupSettingsBindingFactory builds it.
 */
public final class ActivityConversationGroupSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View avatarContainer;
    public final ImageView ivAvatar;
    public final View rowGroupName;
    public final TextView tvGroupName;
    public final TextView btnDissolve;

    private ActivityConversationGroupSettingsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.avatarContainer = find(rootView, R.id.avatarContainer);
        this.ivAvatar = find(rootView, R.id.ivAvatar);
        this.rowGroupName = find(rootView, R.id.rowGroupName);
        this.tvGroupName = find(rootView, R.id.tvGroupName);
        this.btnDissolve = find(rootView, R.id.btnDissolve);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }

    public static ActivityConversationGroupSettingsBinding inflate(LayoutInflater inflater) {
        return new ActivityConversationGroupSettingsBinding((LinearLayout) inflater.inflate(R.layout.activity_conversation_group_settings, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
