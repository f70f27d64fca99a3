package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A day of spirit income (item_mall_spirit_income_day), found and checked by MallSpiritIncomeDetailAdapter: date, subtotal and the record rows. */
public final class MallSpiritIncomeDetailItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout layoutRecords;
    public final TextView dateText;
    public final TextView totalText;

    public MallSpiritIncomeDetailItemBinding(LinearLayout rootView, LinearLayout layoutRecords, TextView dateText, TextView totalText) {
        this.rootView = rootView;
        this.layoutRecords = layoutRecords;
        this.dateText = dateText;
        this.totalText = totalText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
