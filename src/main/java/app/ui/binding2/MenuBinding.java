/*
 * Holds a menu layout: a LinearLayout root, an inner content panel and a nested MediaBinding, set
 * once through the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class MenuBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout contentPanel;

    public final MediaBinding itemBinding;

    public MenuBinding(LinearLayout rootView, LinearLayout contentPanel,
            MediaBinding itemBinding) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.itemBinding = itemBinding;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
