package widgetbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature_mall.R;

/** Views of item_spirit_order_thumb: a product thumbnail or the item count chip. */
public final class ItemSpiritOrderThumbBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivThumb;
    public final TextView tvCountChip;

    private ItemSpiritOrderThumbBinding(FrameLayout root) {
        this.root = root;
        this.ivThumb = root.findViewById(R.id.iv_thumb);
        this.tvCountChip = root.findViewById(R.id.tv_count_chip);
    }

    public static ItemSpiritOrderThumbBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_spirit_order_thumb, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemSpiritOrderThumbBinding((FrameLayout) view);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
