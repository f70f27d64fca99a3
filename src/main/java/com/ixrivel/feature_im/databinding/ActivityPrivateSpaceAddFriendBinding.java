package com.ixrivel.feature_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludeTitleBarBinding;
import com.ixrivel.feature_im.R;

/**
 * View binding for activity_private_space_add_friend (the private space's add-friend screen): title bar, search box
 * with its hint, candidate list and confirm button.
 */
public final class ActivityPrivateSpaceAddFriendBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final IncludeTitleBarBinding titleBar;
    public final View layoutSearch;
    public final EditText etSearch;
    public final View layoutSearchHint;
    public final RecyclerView rvCandidates;
    public final TextView btnConfirm;

    public ActivityPrivateSpaceAddFriendBinding(LinearLayout rootView, IncludeTitleBarBinding titleBar, View layoutSearch, EditText etSearch,
            View layoutSearchHint, RecyclerView rvCandidates, TextView btnConfirm) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.layoutSearch = layoutSearch;
        this.etSearch = etSearch;
        this.layoutSearchHint = layoutSearchHint;
        this.rvCandidates = rvCandidates;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivateSpaceAddFriendBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_private_space_add_friend, null, false);
        View titleBar = ViewBindings.findChildViewById(root, R.id.title_bar);
        View layoutSearch = ViewBindings.findChildViewById(root, R.id.layout_search);
        EditText etSearch = ViewBindings.findChildViewById(root, R.id.et_search);
        View layoutSearchHint = ViewBindings.findChildViewById(root, R.id.layout_search_hint);
        RecyclerView rvCandidates = ViewBindings.findChildViewById(root, R.id.rv_candidates);
        TextView btnConfirm = ViewBindings.findChildViewById(root, R.id.btn_confirm);
        if (titleBar == null || layoutSearch == null || etSearch == null || layoutSearchHint == null || rvCandidates == null || btnConfirm == null) {
            throw new NullPointerException("Missing required view in activity_private_space_add_friend");
        }
        return new ActivityPrivateSpaceAddFriendBinding((LinearLayout) root, IncludeTitleBarBinding.bind(titleBar), layoutSearch, etSearch,
                layoutSearchHint, rvCandidates, btnConfirm);
    }
}
