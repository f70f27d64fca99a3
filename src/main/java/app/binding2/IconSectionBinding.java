/*
 * Keeps an icon, a title text view and their linear-layout root, which getRoot returns; nothing is
 * looked up or checked here.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class IconSectionBinding implements ViewBinding {
    public final ImageView iconView;
    public final LinearLayout rootView;
    public final TextView sectionTitle;

    /**
     * The icon comes before the root in the argument list, unlike most sibling bindings, so
     * callers must keep this order.
     */
    public IconSectionBinding(ImageView iconView, LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.sectionTitle = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
