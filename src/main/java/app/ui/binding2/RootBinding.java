/*
 * Holds only a LinearLayout root and returns it from getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RootBinding implements ViewBinding {
    public final LinearLayout rootView;

    public RootBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
