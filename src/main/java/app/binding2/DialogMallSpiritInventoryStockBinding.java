package app.binding2;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of dialog_mall_spirit_inventory_stock, found and checked by StockDialogBindingFactory: the stock stepper and its footer. */
public final class DialogMallSpiritInventoryStockBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final TextView btnMinus;
    public final TextView btnPlus;
    public final EditText etQty;
    public final LinearLayout layoutFooter;

    public DialogMallSpiritInventoryStockBinding(LinearLayout rootView, TextView btnCancel, TextView btnConfirm,
            TextView btnMinus, TextView btnPlus, EditText etQty, LinearLayout layoutFooter) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.etQty = etQty;
        this.layoutFooter = layoutFooter;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
