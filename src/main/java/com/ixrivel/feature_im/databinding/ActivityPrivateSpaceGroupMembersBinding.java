package com.ixrivel.feature_im.databinding;

import android.view.View;
import com.ixrivel.feature_im.R;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.MediaBinding;

/**
 * Member list of a private-space group: title bar, search input, member list, search results and the empty text.
 */
public final class ActivityPrivateSpaceGroupMembersBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText text;
    public final MediaBinding media;
    public final RecyclerView listView;
    public final RecyclerView secondListView;
    public final TextView textView;

    public final TextView tvAdminTitle;

    public ActivityPrivateSpaceGroupMembersBinding(LinearLayout rootView, EditText text, MediaBinding media, RecyclerView listView, RecyclerView secondListView, TextView textView) {
        this.rootView = rootView;
        this.tvAdminTitle = rootView.findViewById(R.id.ps_group_members_admin_title);
        this.text = text;
        this.media = media;
        this.listView = listView;
        this.secondListView = secondListView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
