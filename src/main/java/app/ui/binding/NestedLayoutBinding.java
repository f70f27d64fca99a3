package app.ui.binding;

import android.view.View;

import u2.a_2;

/** Binding of a nested layout that its holders (MultiLayoutBinding, SearchListBinding) keep whole; b() is its root. */
public final class NestedLayoutBinding implements a_2 {
    public final View rootView;

    public NestedLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View b() {
        return rootView;
    }
}
