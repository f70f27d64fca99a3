package mallbinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of mall_item_service_guarantee.xml, found by MallProductServiceGuaranteeAdapter. */
public final class MallProductServiceGuaranteeItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View divider;

    public final TextView tvDescription;

    public final TextView tvTitle;

    public MallProductServiceGuaranteeItemBinding(ConstraintLayout rootView, View divider, TextView tvDescription, TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
