package com.ixrivel.feature_feed.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the discover city switch screen (activity_feed_discover_city_switch): back button,
 * search field with its clear and cancel buttons, and the city list. Built by
 * CitySwitchBindingInflater.
 */
public final class ActivityFeedDiscoverCitySwitchBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivBack;

    public final EditText etSearch;

    public final ImageView ivClearSearch;

    public final TextView tvCancelSearch;

    public final RecyclerView rvCity;

    public ActivityFeedDiscoverCitySwitchBinding(LinearLayout rootView, ImageView ivBack, EditText etSearch,
            ImageView ivClearSearch, TextView tvCancelSearch, RecyclerView rvCity) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.etSearch = etSearch;
        this.ivClearSearch = ivClearSearch;
        this.tvCancelSearch = tvCancelSearch;
        this.rvCity = rvCity;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
