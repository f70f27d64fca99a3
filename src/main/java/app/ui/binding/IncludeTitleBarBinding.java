package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

/**
 * Binding for the included title bar: a background, a content row with back button, title and
 * right icon, and a bottom line, under a FrameLayout root.
 */
public final class IncludeTitleBarBinding implements ViewBinding {
    public final FrameLayout flTitle;

    public final View barBackground;

    public final RelativeLayout barContent;

    public final ImageView ivBack;

    public final TextView tvTitle;

    public final ImageView ivRightIcon;

    public final View viewLineToolbar;

    public IncludeTitleBarBinding(FrameLayout flTitle, View barBackground, RelativeLayout barContent, ImageView ivBack,
            TextView tvTitle, ImageView ivRightIcon, View viewLineToolbar) {
        this.flTitle = flTitle;
        this.barBackground = barBackground;
        this.barContent = barContent;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivRightIcon = ivRightIcon;
        this.viewLineToolbar = viewLineToolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return flTitle;
    }

    public static IncludeTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a FrameLayout. A missing view throws with that view's resource name. */
    public static IncludeTitleBarBinding bind(View view) {
        int id = R.id.bar_background;
        View barBackground = ViewBindings.findChildViewById(view, id);
        if (barBackground != null) {
            id = R.id.bar_content;
            RelativeLayout barContent = ViewBindings.findChildViewById(view, id);
            if (barContent != null) {
                id = R.id.iv_back;
                ImageView ivBack = ViewBindings.findChildViewById(view, id);
                if (ivBack != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        id = R.id.iv_right_icon;
                        ImageView ivRightIcon = ViewBindings.findChildViewById(view, id);
                        if (ivRightIcon != null) {
                            id = R.id.view_line_toolbar;
                            View viewLineToolbar = ViewBindings.findChildViewById(view, id);
                            if (viewLineToolbar != null) {
                                return new IncludeTitleBarBinding((FrameLayout) view, barBackground, barContent, ivBack,
                                        tvTitle, ivRightIcon, viewLineToolbar);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
