package com.ixrivel.feature_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.ixrivel.app.R;
import privatespace.PrivateSpaceMainBindingInflater;

/**
 * Private-space main screen (activity_private_space_main): the page container, the bottom bar with
 * its three tabs and the sliding indicator.
 */
public final class ActivityPrivateSpaceMainBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final PrivateSpaceMainTabBinding tabMessages;
    public final PrivateSpaceMainTabBinding tabContacts;
    public final PrivateSpaceMainTabBinding tabMine;
    public final View indicator;
    public final ViewPager2 viewPager;
    /** The row holding the three tabs (checked by the inflater, not passed to it). */
    public final LinearLayout tabContainer;

    public ActivityPrivateSpaceMainBinding(LinearLayout rootView, FrameLayout firstFrame, FrameLayout secondFrame, PrivateSpaceMainTabBinding tabMessages, PrivateSpaceMainTabBinding tabContacts, PrivateSpaceMainTabBinding tabMine, View indicator, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.tabMessages = tabMessages;
        this.tabContacts = tabContacts;
        this.tabMine = tabMine;
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.tabContainer = rootView.findViewById(R.id.tab_container);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityPrivateSpaceMainBinding inflate(LayoutInflater inflater) {
        return PrivateSpaceMainBindingInflater.INFLATER.invoke(inflater);
    }
}
