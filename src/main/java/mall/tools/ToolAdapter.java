/*
 * RecyclerView adapter that shows MallMerchantToolItem rows from its items list, each with an icon
 * and a label, and reports taps through the handler given at construction. onCreateViewHolder
 * inflates a row, checks its two child views and gives the holder the handler. onBindViewHolder
 * fills the row from the item at that position and wires a tap to pass the item's id to that
 * handler.
 */
package mall.tools;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ReasonRowViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.service.im.data.dao.DaoUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ToolAdapter extends RecyclerView.Adapter {
    public final Function1 onItemClick;
    /**
     * Public and filled by callers; rows are read from it by position, and its size is the item
     * count, so changes appear only after the caller notifies the adapter.
     */
    public final ArrayList items = new ArrayList();

    public ToolAdapter(Function1<? super com.ixrivel.feature.mall.adapter.mine.MallMerchantToolId, kotlin.Unit> toolItemClickHandler) {
        this.onItemClick = toolItemClickHandler;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ToolItemHolder toolItemHolder = (ToolItemHolder) viewHolder;
        Intrinsics.checkNotNullParameter(toolItemHolder, "holder");
        // The position indexes straight into items, so it must be below the current size.
        MallMerchantToolItem mallMerchantToolItem = (MallMerchantToolItem) this.items.get(i);
        Intrinsics.checkNotNullParameter(mallMerchantToolItem, "item");
        ReasonRowViewBinding reasonRowViewBinding = toolItemHolder.binding;
        reasonRowViewBinding.ivIcon.setImageResource(mallMerchantToolItem.iconRes);
        reasonRowViewBinding.tvTitle.setText(mallMerchantToolItem.label);
        // The listener captures this item, so a rebind replaces it with the id at the new
        // position; the handler comes from the holder, which received it from this adapter.
        reasonRowViewBinding.root.setOnClickListener(v -> toolItemHolder.onItemClick.invoke(mallMerchantToolItem.id));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View inflateItemLayout = DaoUtils.inflateLayout(viewGroup, "parent", R.layout.item_mall_merchant_tool, viewGroup, false);
        // i2 tracks which ID is being looked up, so the exception names the view that is missing;
        // for example, a missing title view reports tvToolItemTitle.
        int i2 = R.id.ivToolItemIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflateItemLayout, R.id.ivToolItemIcon);
        if (imageView != null) {
            i2 = R.id.tvToolItemTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflateItemLayout, R.id.tvToolItemTitle);
            if (textView != null) {
                return new ToolItemHolder(new ReasonRowViewBinding((LinearLayout) inflateItemLayout, imageView, textView, 5), this.onItemClick);
            }
        }
        // Reached only when one of the two child views is missing from the inflated row.
        throw new NullPointerException("Missing required view with ID: ".concat(inflateItemLayout.getResources().getResourceName(i2)));
    }
}
