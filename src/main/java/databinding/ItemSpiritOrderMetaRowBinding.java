package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature_mall.R;

/** Views of item_spirit_order_meta_row: one label/value row of the spirit order info. */
public final class ItemSpiritOrderMetaRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvLabel;
    public final TextView tvValue;

    private ItemSpiritOrderMetaRowBinding(LinearLayout root, TextView tvLabel, TextView tvValue) {
        this.root = root;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
    }

    public static ItemSpiritOrderMetaRowBinding bind(View view) {
        return new ItemSpiritOrderMetaRowBinding((LinearLayout) view, view.findViewById(R.id.tv_label),
                view.findViewById(R.id.tv_value));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
