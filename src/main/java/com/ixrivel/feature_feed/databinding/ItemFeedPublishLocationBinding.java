package com.ixrivel.feature_feed.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

/**
 * Location row of the publish location picker (item_feed_publish_location): place name and its
 * address with the distance.
 */
public final class ItemFeedPublishLocationBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvName;

    public final TextView tvAddress;

    public ItemFeedPublishLocationBinding(LinearLayout rootView, TextView tvName, TextView tvAddress) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvAddress = tvAddress;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemFeedPublishLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_feed_publish_location, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemFeedPublishLocationBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.tv_location_name),
                ViewBindings.findChildViewById(view, R.id.tv_location_address));
    }
}
