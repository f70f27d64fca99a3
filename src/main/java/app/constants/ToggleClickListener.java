/*
 * Flips one of two display flags on MallOrderDetailAdapter when clicked, then asks the adapter to
 * redraw the clicked row. Mode 0 toggles showAllMeta and any other mode toggles showAllProducts.
 */
package app.constants;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrivel.feature.mall.adapter.order.MallOrderDetailAdapter;

public final class ToggleClickListener implements View.OnClickListener {
    public final MallOrderDetailAdapter adapter;
    public final BaseViewHolder holder;
    public final int mode;

    public ToggleClickListener(MallOrderDetailAdapter mallOrderDetailAdapter, BaseViewHolder baseViewHolder, int mode) {
        this.mode = mode;
        this.adapter = mallOrderDetailAdapter;
        this.holder = baseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        BaseViewHolder holder = this.holder;
        MallOrderDetailAdapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                int defaultValue = MallOrderDetailAdapter.defaultValue;
                adapter.showAllMeta = !adapter.showAllMeta;
                // The position is read at click time rather than captured at bind, so it stays
                // correct after items move. A value of -1 means the holder is no longer bound, so
                // the flag still flips but no row is redrawn.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    adapter.notifyItemChanged(bindingAdapterPosition);
                    return;
                }
                return;
            }
            default: {
                int defaultValue = MallOrderDetailAdapter.defaultValue;
                // Same steps as mode 0, applied to the product-list flag.
                adapter.showAllProducts = !adapter.showAllProducts;
                int bindingAdapterPosition2 = holder.getBindingAdapterPosition();
                if (bindingAdapterPosition2 != -1) {
                    adapter.notifyItemChanged(bindingAdapterPosition2);
                    return;
                }
                return;
            }
        }
    }
}
