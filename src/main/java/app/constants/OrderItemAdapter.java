/*
 * Shows order items as square thumbnails in a RecyclerView, sized from a dp value, and reports
 * taps through an optional callback. The adapter owns the item list, the size and the callback.
 * Each view holder keeps a reference back to it, so a tap reads the callback current at that
 * moment. Binding converts the size to pixels, picks a background by size, loads the trimmed
 * primary image or a placeholder, and shows or hides a refunded badge.
 */
package app.constants;

import app.ui.binding.FrameItemBinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.feature.mall.data.OrderItem;

import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.location2.MediaPermissionHelper;
import androidx.viewbinding.ViewBindings;

public final class OrderItemAdapter extends RecyclerView.Adapter {
    /**
     * Starts as the shared empty list; callers replace it and must notify the adapter themselves,
     * since nothing here does.
     */
    public List items;
    /**
     * Edge length in dp, applied to both width and height.
     */
    public int imageSizeDp;
    public Function1 onItemClick;

    /**
     * Example: OrderItemAdapter(80, 2) gives 60dp because the mask bit is set, while
     * OrderItemAdapter(80, 0) keeps 80dp.
     */
    public OrderItemAdapter(int i, int i2) {
        super();
        // Bit 2 of the mask selects the default 60dp size.
        int i3 = (i2 & 2) != 0 ? 60 : i;
        this.items = EmptyList.INSTANCE;
        this.imageSizeDp = i3;
        this.onItemClick = null;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerView_ViewHolder, int i) {
        OrderItemViewHolder orderItemViewHolder = (OrderItemViewHolder) recyclerView_ViewHolder;
        OrderItem orderItem = (OrderItem) this.items.get(i);
        int i2 = this.imageSizeDp;
        FrameItemBinding frameItemBinding = orderItemViewHolder.binding;
        View root = frameItemBinding.root;
        Context context = root.getContext();
        // Converts dp to pixels and rounds, so 60dp at density 2.75 becomes 165px. Width and
        // height get the same value, which keeps the cell square.
        int round = Math.round(i2 * context.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = round;
        layoutParams.height = round;
        root.setLayoutParams(layoutParams);
        // Sizes up to 60dp get one background drawable and larger sizes get another.
        root.setBackgroundResource(i2 <= 60 ? 2131231693 : 2131231507);
        // Whitespace is trimmed so a blank URL falls back to the placeholder instead of starting a
        // load.
        String imageUrl = StringsKt.trim(orderItem.getPrimaryImageUrl()).toString();
        ImageView imageView2 = frameItemBinding.imageView;
        if (imageUrl.length() > 0) {
            // The corner radius is 8dp converted to pixels, and the loader gets the same drawable
            // used in the empty-URL case.
            MediaPermissionHelper.loadImageWithTransformDefaults(context, imageUrl, imageView2, Math.round(8.0F * context.getResources().getDisplayMetrics().density), 2131231057, 32);
        } else {
            imageView2.setImageResource(2131231057);
        }
        OrderItemAdapter owner = orderItemViewHolder.owner;
        // A new listener is set on every bind, replacing the one left on a recycled row. It
        // captures this row's item but reads the callback from the adapter only when tapped.
        root.setOnClickListener(v -> {
            Function1 listener = owner.onItemClick;
            if (listener != null) {
                listener.invoke(orderItem);
            }
        });
        View refundedBadge = frameItemBinding.textView;
        // The badge takes no space on items that were not refunded.
        refundedBadge.setVisibility(orderItem.isRefund() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates without attaching to the parent, since RecyclerView attaches item views itself.
        View inflate = DaoUtils.inflateLayout(viewGroup, "parent", 2131558913, viewGroup, false);
        // Tracks the id being looked up, so the exception below names the first child that was
        // missing.
        int i2 = 2131362873;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362873);
        if (imageView != null) {
            i2 = 2131364893;
            TextView mineItem = (TextView) ViewBindings.findChildViewById(inflate, 2131364893);
            if (mineItem != null) {
                return new OrderItemViewHolder(this, new FrameItemBinding((FrameLayout) inflate, imageView, mineItem, 1));
            }
        }
        // Both child views are required; a layout lacking either fails here instead of yielding a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
