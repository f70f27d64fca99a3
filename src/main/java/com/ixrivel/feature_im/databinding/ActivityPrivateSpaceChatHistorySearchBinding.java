package com.ixrivel.feature_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.app.R;

/**
 * Chat-history search of a private chat: top bar (back, search field, cancel) and the result list.
 */
public final class ActivityPrivateSpaceChatHistorySearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout layoutTopBar;
    public final ImageView ivBack;
    public final EditText etSearch;
    public final TextView tvCancel;
    public final RecyclerView rvResults;

    public ActivityPrivateSpaceChatHistorySearchBinding(LinearLayout rootView, LinearLayout layoutTopBar, ImageView ivBack, EditText etSearch, TextView tvCancel, RecyclerView rvResults) {
        this.rootView = rootView;
        this.layoutTopBar = layoutTopBar;
        this.ivBack = ivBack;
        this.etSearch = etSearch;
        this.tvCancel = tvCancel;
        this.rvResults = rvResults;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityPrivateSpaceChatHistorySearchBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_private_space_chat_history_search, null, false);
        LinearLayout layoutTopBar = ViewBindings.findChildViewById(root, R.id.layout_top_bar);
        ImageView ivBack = ViewBindings.findChildViewById(root, R.id.iv_back);
        EditText etSearch = ViewBindings.findChildViewById(root, R.id.et_search);
        TextView tvCancel = ViewBindings.findChildViewById(root, R.id.tv_cancel);
        RecyclerView rvResults = ViewBindings.findChildViewById(root, R.id.rv_results);
        if (layoutTopBar == null || ivBack == null || etSearch == null || tvCancel == null || rvResults == null) {
            throw new NullPointerException("Missing required view in activity_private_space_chat_history_search");
        }
        return new ActivityPrivateSpaceChatHistorySearchBinding((LinearLayout) root, layoutTopBar, ivBack, etSearch, tvCancel, rvResults);
    }
}
