package com.ixrivel.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrivel.core.R;

/** Binding for layout_core_share_card: the shared item's media thumbnail with its play mark, title, subtitle and type label, and the line above the label. */
public final class LayoutCoreShareCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ShapeableImageView ivMedia;
    public final ImageView ivPlay;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvTypeLabel;
    public final View vDivider;

    public LayoutCoreShareCardBinding(LinearLayout rootView, ShapeableImageView ivMedia, ImageView ivPlay, TextView tvTitle,
                                      TextView tvSubtitle, TextView tvTypeLabel, View vDivider) {
        this.rootView = rootView;
        this.ivMedia = ivMedia;
        this.ivPlay = ivPlay;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTypeLabel = tvTypeLabel;
        this.vDivider = vDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutCoreShareCardBinding bind(View root) {
        int id = R.id.ivMedia;
        ShapeableImageView ivMedia = ViewBindings.findChildViewById(root, id);
        if (ivMedia != null) {
            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(root, id);
            if (ivPlay != null) {
                id = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(root, id);
                if (tvTitle != null) {
                    id = R.id.tvSubtitle;
                    TextView tvSubtitle = ViewBindings.findChildViewById(root, id);
                    if (tvSubtitle != null) {
                        id = R.id.tvTypeLabel;
                        TextView tvTypeLabel = ViewBindings.findChildViewById(root, id);
                        if (tvTypeLabel != null) {
                            id = R.id.vDivider;
                            View vDivider = ViewBindings.findChildViewById(root, id);
                            if (vDivider != null) {
                                return new LayoutCoreShareCardBinding((LinearLayout) root, ivMedia, ivPlay, tvTitle, tvSubtitle,
                                        tvTypeLabel, vDivider);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
