package app.layout;

import android.view.View;
import android.view.ViewGroup;

import app.main.WindowInsetsPadder;

/**
 * Hierarchy callback of a WindowInsetsPadder (kind 1): a view added under a watched group is
 * watched too, and any change re-runs the bottom padding.
 */
public final class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final int kind;
    public final Object owner;

    public HierarchyListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        WindowInsetsPadder padder = (WindowInsetsPadder) owner;
        padder.installHierarchyListener(child);
        padder.scheduleDispatch();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        ((WindowInsetsPadder) owner).scheduleDispatch();
    }
}
