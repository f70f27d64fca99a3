package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.user.ui.mine.MineInterestFlowLayout;

/**
 * View binding of activity_user_edit_profile_tags.xml.
 */
public final class ActivityUserEditProfileTagsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MineInterestFlowLayout flowDisplayedTags;
    public final MineInterestFlowLayout flowDrinkingCapacityTags;
    public final MineInterestFlowLayout flowSelectionTags;
    public final View indicatorInterest;
    public final View indicatorTea;
    public final View indicatorWine;
    public final ImageView ivBack;
    public final ImageView ivDisplayedArrow;
    public final LinearLayout llDisplayedToggle;
    public final NestedScrollView scrollTags;
    public final LinearLayout tabInterest;
    public final LinearLayout tabTea;
    public final LinearLayout tabWine;
    public final TextView tvDisplayedCount;
    public final TextView tvDisplayedToggle;
    public final TextView tvSave;
    public final TextView tvTabInterest;
    public final TextView tvTabTea;
    public final TextView tvTabWine;

    public ActivityUserEditProfileTagsBinding(LinearLayout rootView, MineInterestFlowLayout flowDisplayedTags, MineInterestFlowLayout flowDrinkingCapacityTags, MineInterestFlowLayout flowSelectionTags, View indicatorInterest, View indicatorTea, View indicatorWine, ImageView ivBack, ImageView ivDisplayedArrow, LinearLayout llDisplayedToggle, NestedScrollView scrollTags, LinearLayout tabInterest, LinearLayout tabTea, LinearLayout tabWine, TextView tvDisplayedCount, TextView tvDisplayedToggle, TextView tvSave, TextView tvTabInterest, TextView tvTabTea, TextView tvTabWine) {
        this.rootView = rootView;
        this.flowDisplayedTags = flowDisplayedTags;
        this.flowDrinkingCapacityTags = flowDrinkingCapacityTags;
        this.flowSelectionTags = flowSelectionTags;
        this.indicatorInterest = indicatorInterest;
        this.indicatorTea = indicatorTea;
        this.indicatorWine = indicatorWine;
        this.ivBack = ivBack;
        this.ivDisplayedArrow = ivDisplayedArrow;
        this.llDisplayedToggle = llDisplayedToggle;
        this.scrollTags = scrollTags;
        this.tabInterest = tabInterest;
        this.tabTea = tabTea;
        this.tabWine = tabWine;
        this.tvDisplayedCount = tvDisplayedCount;
        this.tvDisplayedToggle = tvDisplayedToggle;
        this.tvSave = tvSave;
        this.tvTabInterest = tvTabInterest;
        this.tvTabTea = tvTabTea;
        this.tvTabWine = tvTabWine;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserEditProfileTagsBinding inflate(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(com.ixrivel.feature_user.R.layout.activity_user_edit_profile_tags, null, false);
        MineInterestFlowLayout flowDisplayedTags = root.findViewById(com.ixrivel.feature_user.R.id.flow_displayed_tags);
        MineInterestFlowLayout flowDrinkingCapacityTags = root.findViewById(com.ixrivel.feature_user.R.id.flow_drinking_capacity_tags);
        MineInterestFlowLayout flowSelectionTags = root.findViewById(com.ixrivel.feature_user.R.id.flow_selection_tags);
        View indicatorInterest = root.findViewById(com.ixrivel.feature_user.R.id.indicator_interest);
        View indicatorTea = root.findViewById(com.ixrivel.feature_user.R.id.indicator_tea);
        View indicatorWine = root.findViewById(com.ixrivel.feature_user.R.id.indicator_wine);
        ImageView ivBack = root.findViewById(com.ixrivel.feature_user.R.id.iv_back);
        ImageView ivDisplayedArrow = root.findViewById(com.ixrivel.feature_user.R.id.iv_displayed_arrow);
        LinearLayout llDisplayedToggle = root.findViewById(com.ixrivel.feature_user.R.id.ll_displayed_toggle);
        NestedScrollView scrollTags = root.findViewById(com.ixrivel.feature_user.R.id.scroll_tags);
        LinearLayout tabInterest = root.findViewById(com.ixrivel.feature_user.R.id.tab_interest);
        LinearLayout tabTea = root.findViewById(com.ixrivel.feature_user.R.id.tab_tea);
        LinearLayout tabWine = root.findViewById(com.ixrivel.feature_user.R.id.tab_wine);
        TextView tvDisplayedCount = root.findViewById(com.ixrivel.feature_user.R.id.tv_displayed_count);
        TextView tvDisplayedToggle = root.findViewById(com.ixrivel.feature_user.R.id.tv_displayed_toggle);
        TextView tvSave = root.findViewById(com.ixrivel.feature_user.R.id.tv_save);
        TextView tvTabInterest = root.findViewById(com.ixrivel.feature_user.R.id.tv_tab_interest);
        TextView tvTabTea = root.findViewById(com.ixrivel.feature_user.R.id.tv_tab_tea);
        TextView tvTabWine = root.findViewById(com.ixrivel.feature_user.R.id.tv_tab_wine);
        return new ActivityUserEditProfileTagsBinding((LinearLayout) root, flowDisplayedTags, flowDrinkingCapacityTags, flowSelectionTags, indicatorInterest, indicatorTea, indicatorWine, ivBack, ivDisplayedArrow, llDisplayedToggle, scrollTags, tabInterest, tabTea, tabWine, tvDisplayedCount, tvDisplayedToggle, tvSave, tvTabInterest, tvTabTea, tvTabWine);
    }
}
