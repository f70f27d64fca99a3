package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the scrollable empty state that ScrollBindingInflater inflates: an action, an icon,
 * a message and a title under a NestedScrollView root.
 */
public final class EmptyStateBinding2 implements ViewBinding {
    public final NestedScrollView container;

    public final TextView actionView;

    public final ImageView iconView;

    public final TextView messageView;

    public final TextView titleView;

    public EmptyStateBinding2(NestedScrollView container, TextView actionView, ImageView iconView, TextView messageView,
            TextView titleView) {
        this.container = container;
        this.actionView = actionView;
        this.iconView = iconView;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @Override
    public NestedScrollView getRoot() {
        return container;
    }
}
