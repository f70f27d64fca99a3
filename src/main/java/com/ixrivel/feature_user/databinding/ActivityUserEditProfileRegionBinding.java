package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.core.widget.SearchEditText;

/**
 * View binding of activity_user_edit_profile_region.xml (built by app.user.editprofile.RegionBindingInflater).
 */
public final class ActivityUserEditProfileRegionBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final SearchEditText etSearch;
    public final ImageView btnBack;
    public final FrameLayout layoutRegionList;
    public final RecyclerView rvRegionList;
    public final View viewTitleDivider;
    public final TextView tvAllSection;
    public final TextView tvLocatedSection;

    public ActivityUserEditProfileRegionBinding(LinearLayout rootView, SearchEditText etSearch, ImageView btnBack, FrameLayout layoutRegionList, RecyclerView rvRegionList, View viewTitleDivider, TextView tvAllSection, TextView tvLocatedSection) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.btnBack = btnBack;
        this.layoutRegionList = layoutRegionList;
        this.rvRegionList = rvRegionList;
        this.viewTitleDivider = viewTitleDivider;
        this.tvAllSection = tvAllSection;
        this.tvLocatedSection = tvLocatedSection;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
