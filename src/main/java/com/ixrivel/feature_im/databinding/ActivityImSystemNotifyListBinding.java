package com.ixrivel.feature_im.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.systemnotify.SystemNotifyListInflater;
import app.ui.binding.EmptyStateBinding;

/** Binding for the system notification list: its empty state, the list and the pull-to-refresh layout. */
public final class ActivityImSystemNotifyListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EmptyStateBinding layoutEmpty;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout swipeRefreshPres;

    public ActivityImSystemNotifyListBinding(LinearLayout rootView, EmptyStateBinding layoutEmpty, RecyclerView rvList,
            SwipeRefreshLayout swipeRefreshPres) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.rvList = rvList;
        this.swipeRefreshPres = swipeRefreshPres;
    }

    public static ActivityImSystemNotifyListBinding inflate(LayoutInflater inflater) {
        return SystemNotifyListInflater.INSTANCE.invoke(inflater);
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }
}
