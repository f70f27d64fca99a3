package com.ixrivel.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.core.R;

/**
 * Binding for dialog_core_share_confirm: the recipient list, the preview (share card, security-guard
 * section or QR screenshot) and the cancel (titleView) and send (subtitleView) buttons.
 */
public final class DialogCoreShareConfirmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final LayoutCoreShareCardBinding includeShareCard;
    public final LayoutCoreShareSectionBinding section;
    public final ImageView ivQrPreview;
    public final TextView titleView;
    public final TextView subtitleView;

    public DialogCoreShareConfirmBinding(LinearLayout rootView, RecyclerView recyclerView, LayoutCoreShareCardBinding includeShareCard,
                                         LayoutCoreShareSectionBinding section, ImageView ivQrPreview, TextView titleView,
                                         TextView subtitleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.includeShareCard = includeShareCard;
        this.section = section;
        this.ivQrPreview = ivQrPreview;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCoreShareConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_core_share_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = R.id.includeShareCard;
            View includeShareCard = ViewBindings.findChildViewById(root, id);
            if (includeShareCard != null) {
                LayoutCoreShareCardBinding card = LayoutCoreShareCardBinding.bind(includeShareCard);
                id = R.id.section;
                View section = ViewBindings.findChildViewById(root, id);
                if (section != null) {
                    LayoutCoreShareSectionBinding sectionBinding = LayoutCoreShareSectionBinding.bind(section);
                    id = R.id.ivQrPreview;
                    ImageView ivQrPreview = ViewBindings.findChildViewById(root, id);
                    if (ivQrPreview != null) {
                        id = R.id.titleView;
                        TextView titleView = ViewBindings.findChildViewById(root, id);
                        if (titleView != null) {
                            id = R.id.subtitleView;
                            TextView subtitleView = ViewBindings.findChildViewById(root, id);
                            if (subtitleView != null) {
                                return new DialogCoreShareConfirmBinding((LinearLayout) root, recyclerView, card, sectionBinding,
                                        ivQrPreview, titleView, subtitleView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
