package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

/**
 * Binding for the shared empty-state layout: an icon, a title, a subtitle and an action button
 * under a vertical LinearLayout root.
 */
public final class EmptyStateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout root;

    public final ImageView ivCoreEmptyIcon;

    public final TextView tvCoreEmptyTitle;

    public final TextView tvCoreEmptySubtitle;

    public final TextView btnCoreEmptyAction;

    public EmptyStateBinding(LinearLayout rootView, ImageView ivCoreEmptyIcon, TextView tvCoreEmptyTitle,
            TextView tvCoreEmptySubtitle, TextView btnCoreEmptyAction) {
        this.rootView = rootView;
        this.root = rootView;
        this.ivCoreEmptyIcon = ivCoreEmptyIcon;
        this.tvCoreEmptyTitle = tvCoreEmptyTitle;
        this.tvCoreEmptySubtitle = tvCoreEmptySubtitle;
        this.btnCoreEmptyAction = btnCoreEmptyAction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The parent only sets the context; the caller adds the root where it wants it (the search result screen). */
    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.core_empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static EmptyStateBinding bind(View view) {
        int id = R.id.iv_core_empty_icon;
        ImageView ivCoreEmptyIcon = ViewBindings.findChildViewById(view, id);
        if (ivCoreEmptyIcon != null) {
            id = R.id.tv_core_empty_title;
            TextView tvCoreEmptyTitle = ViewBindings.findChildViewById(view, id);
            if (tvCoreEmptyTitle != null) {
                id = R.id.tv_core_empty_subtitle;
                TextView tvCoreEmptySubtitle = ViewBindings.findChildViewById(view, id);
                if (tvCoreEmptySubtitle != null) {
                    id = R.id.btn_core_empty_action;
                    TextView btnCoreEmptyAction = ViewBindings.findChildViewById(view, id);
                    if (btnCoreEmptyAction != null) {
                        return new EmptyStateBinding((LinearLayout) view, ivCoreEmptyIcon, tvCoreEmptyTitle,
                                tvCoreEmptySubtitle, btnCoreEmptyAction);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
