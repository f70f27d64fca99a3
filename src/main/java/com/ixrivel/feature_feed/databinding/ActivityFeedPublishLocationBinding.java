package com.ixrivel.feature_feed.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.widget.SearchEditText;

/**
 * Binding for the publish location picker (activity_feed_publish_location): the search input and
 * the result list. Built by LocationInflater.
 */
public final class ActivityFeedPublishLocationBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final SearchEditText searchInput;

    public final RecyclerView resultList;

    public ActivityFeedPublishLocationBinding(ConstraintLayout rootView, SearchEditText searchInput, RecyclerView resultList) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.resultList = resultList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
