package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of a nested layout that its holders (MultiLayoutBinding, SearchListBinding) keep whole; b() is its root. */
public final class NestedLayoutBinding implements ViewBinding {
    public final View rootView;

    public NestedLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
