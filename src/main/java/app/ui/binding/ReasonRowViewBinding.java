package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One binding type for the small icon-and-text rows (pop menu row, tool row, member row), told
 * apart by kind: a LinearLayout root holding an icon and a title.
 */
public final class ReasonRowViewBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final int kind;

    public ReasonRowViewBinding(LinearLayout root, ImageView ivIcon, TextView tvTitle, int kind) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
