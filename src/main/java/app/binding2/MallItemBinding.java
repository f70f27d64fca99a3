/*
 * Binds a list item row built from an image, three text views and a frame layout under a
 * linear-layout root; bind finds the children and the constructor only stores them.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

public final class MallItemBinding implements ViewBinding {
    public final FrameLayout badgeLayout;
    public final ImageView imageView;
    public final TextView priceView;
    public final LinearLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    public MallItemBinding(LinearLayout rootView, TextView titleView, ImageView imageView, TextView priceView, TextView subtitleView, FrameLayout badgeLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.badgeLayout = badgeLayout;
    }

    /**
     * Lookups run in the order margin_view, item_image_view, item_status_view, usage_view,
     * item_value_view, and i tracks the current one so a miss names it; if usage_view is absent,
     * item_value_view is never searched and the message names usage_view.
     */
    public static MallItemBinding bind(View view) {
        int i = R.id.margin_view;
        TextView textView = (TextView) ViewLookup.findChildView(R.id.margin_view, view);
        if (textView != null) {
            i = R.id.item_image_view;
            ImageView imageView = (ImageView) ViewLookup.findChildView(R.id.item_image_view, view);
            if (imageView != null) {
                i = R.id.item_status_view;
                TextView textView2 = (TextView) ViewLookup.findChildView(R.id.item_status_view, view);
                if (textView2 != null) {
                    i = R.id.usage_view;
                    TextView textView3 = (TextView) ViewLookup.findChildView(R.id.usage_view, view);
                    if (textView3 != null) {
                        i = R.id.item_value_view;
                        FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildView(R.id.item_value_view, view);
                        if (frameLayout != null) {
                            // Fields follow constructor position, not ID names: margin_view
                            // becomes titleView, item_status_view becomes priceView, usage_view
                            // becomes subtitleView and item_value_view becomes badgeLayout. The
                            // root cast here throws ClassCastException if the root is not a
                            // LinearLayout.
                            return new MallItemBinding((LinearLayout) view, textView, imageView, textView2, textView3, frameLayout);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
