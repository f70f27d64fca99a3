package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ui.binding.TripleLabelBinding;

/** Binding for dialog_private_space_hide_entrance_sheet (bound by privatespace2.HideEntranceBindingInflater). */
public final class DialogPrivateSpaceHideEntranceSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnNext;
    public final TextView tvSkipAction;
    public final ImageView ivHeroPlaceholder;
    public final TripleLabelBinding step1;
    public final TripleLabelBinding step2;
    public final TripleLabelBinding step3;
    public final View tvFooterHint;

    public DialogPrivateSpaceHideEntranceSheetBinding(LinearLayout rootView, TextView btnNext, TextView tvSkipAction,
            ImageView ivHeroPlaceholder, TripleLabelBinding step1, TripleLabelBinding step2, TripleLabelBinding step3,
            View tvFooterHint) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.tvSkipAction = tvSkipAction;
        this.ivHeroPlaceholder = ivHeroPlaceholder;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.tvFooterHint = tvFooterHint;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
