/*
 * Groups the views and two nested bindings of one list layout so callers can reach them as fields.
 * The single constructor stores every argument unchanged, and getRoot() returns the outer
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot() returns root. section and adapter hold nested bindings (BannerTitleBinding,
 * ContactItemBinding) rather than views; the other fields are views of the same layout.
 */
public final class ListBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final BannerTitleBinding section;
    public final ContactItemBinding adapter;
    public final ImageView icon;
    public final RecyclerView recyclerView;
    public final View dividerView;

    /**
     * Arguments map to fields by position, with no null check. Swapping the two TextView arguments
     * still compiles but swaps title and subtitle.
     */
    public ListBinding(LinearLayout linearLayout, TextView textView, TextView textView2, BannerTitleBinding bannerTitleBinding, ContactItemBinding contactItemBinding, ImageView iconView, RecyclerView recyclerView, View divider) {
        this.root = linearLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.section = bannerTitleBinding;
        this.adapter = contactItemBinding;
        this.icon = iconView;
        this.recyclerView = recyclerView;
        this.dividerView = divider;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
