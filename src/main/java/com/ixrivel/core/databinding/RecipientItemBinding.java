package com.ixrivel.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixrivel.core.R;

import androidx.viewbinding.ViewBinding;

/** Binding for item_core_share_recipient: one recipient row of the share confirm sheet (avatar and name). */
public final class RecipientItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView title;

    public RecipientItemBinding(LinearLayout rootView, ImageView ivAvatar, TextView title) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecipientItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_core_share_recipient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.ivAvatar;
        ImageView ivAvatar = ViewBindings.findChildViewById(root, id);
        if (ivAvatar != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                return new RecipientItemBinding((LinearLayout) root, ivAvatar, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
