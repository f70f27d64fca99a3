package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_spirit_inventory_freight.xml, found and checked by FreightDialogBindingFactory.kt.
 */
public final class DialogMallSpiritInventoryFreightBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnConfirm;
    public final ImageView ivDynamicCheck;
    public final ImageView ivFreeCheck;
    public final LinearLayout layoutFooter;
    public final LinearLayout layoutOptionDynamic;
    public final LinearLayout layoutOptionFree;

    public DialogMallSpiritInventoryFreightBinding(LinearLayout rootView, TextView btnConfirm, ImageView ivDynamicCheck, ImageView ivFreeCheck, LinearLayout layoutFooter, LinearLayout layoutOptionDynamic, LinearLayout layoutOptionFree) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivDynamicCheck = ivDynamicCheck;
        this.ivFreeCheck = ivFreeCheck;
        this.layoutFooter = layoutFooter;
        this.layoutOptionDynamic = layoutOptionDynamic;
        this.layoutOptionFree = layoutOptionFree;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
