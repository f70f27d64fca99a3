package com.ixrivel.feature_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature_mall.R;

/** Views of activity_mall_service_message.xml: the conversation list and its empty text. */
public final class ActivityMallServiceMessageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvList;
    public final TextView tvEmpty;

    public ActivityMallServiceMessageBinding(LinearLayout rootView, RecyclerView rvList, TextView tvEmpty) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMallServiceMessageBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_mall_service_message, null, false);
        return new ActivityMallServiceMessageBinding((LinearLayout) root, root.findViewById(R.id.rv_list),
                root.findViewById(R.id.tv_service_message_empty));
    }
}
