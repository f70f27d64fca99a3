package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_im.R;

import androidx.viewbinding.ViewBinding;

/** View binding for item_forward_pick_section, a section header of the forward picker (title and fold arrow). */
public final class ItemForwardPickSectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final ImageView ivArrow;

    public ItemForwardPickSectionBinding(LinearLayout rootView, TextView tvTitle, ImageView ivArrow) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivArrow = ivArrow;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemForwardPickSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_forward_pick_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TextView tvTitle = ViewBindings.findChildViewById(root, R.id.tvTitle);
        ImageView ivArrow = ViewBindings.findChildViewById(root, R.id.ivArrow);
        if (tvTitle == null || ivArrow == null) {
            int missing = tvTitle == null ? R.id.tvTitle : R.id.ivArrow;
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missing)));
        }
        return new ItemForwardPickSectionBinding((LinearLayout) root, tvTitle, ivArrow);
    }
}
