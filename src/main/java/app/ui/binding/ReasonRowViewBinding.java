package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

    /** The group member row (avatar over name) of the member grids; kind 6. */
    public static ReasonRowViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_group_member, parent, false);
        return new ReasonRowViewBinding((LinearLayout) view, view.findViewById(R.id.ivIcon), view.findViewById(R.id.tvTitle), 6);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
