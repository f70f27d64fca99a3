/*
 * Backs the footprint grid with three row kinds: section headers, product cards and one load-end
 * footer. The public items list is the only data source, and other classes change it directly and
 * then call notify. Headers and the footer are laid out full width by a separate span lookup, and
 * product cells by the grid. Product rows show a cover image with a placeholder picked per
 * product, a dimmed look for unavailable products and a price with its currency sign and decimal
 * digits shrunk.
 */
package app.user.footprint;

import android.text.Spanned;
import kotlin.jvm.functions.Function1;

import ui.binding.LayoutDotsBinding;
import ui.binding.SingleTextBinding;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.emojipicker.LoadEndViewHolder;
import app.location2.MediaPermissionHelper;
import app.format2.NumberFormatter;

import com.ixrivel.feature.user.data.FootprintDataKt;
import com.ixrivel.feature.user.data.FootprintRecord;
import com.ixrivel.feature.user.data.UserFootprintListItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class FootprintListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by the owner; may be null, in which case product taps do nothing.
     */
    public Function1 itemClickListener;
    /**
     * Mutable and shared. The event collector replaces its contents, and the scroll and span
     * helpers read its size and entries.
     */
    public final ArrayList<UserFootprintListItem> items = new ArrayList<>();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        UserFootprintListItem userFootprintListItem = this.items.get(position);
        if (userFootprintListItem instanceof UserFootprintListItem.SectionHeader) {
            return 0;
        }
        if (userFootprintListItem instanceof UserFootprintListItem.Product) {
            return 1;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(userFootprintListItem, UserFootprintListItem.LoadEnd.INSTANCE)) {
            return 2;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = layoutInflater.inflate(2131559036, parent, false);
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364601);
            if (textView != null) {
                return new SectionHeaderViewHolder(new SingleTextBinding((LinearLayout) view, textView, 5));
            }
            // Inflation fails fast, naming the missing view, if the header layout lacks its text
            // view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364601)));
        }
        // Any view type other than 0 and 2 builds a product cell.
        if (viewType != 2) {
            View contentView = layoutInflater.inflate(2131559035, parent, false);
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131362768);
            if (imageView != null) {
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131364600);
                if (textView2 != null) {
                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(contentView, 2131364602);
                    if (textView3 != null) {
                        LinearLayout contentView2 = (LinearLayout) contentView;
                        LayoutDotsBinding contentView3 = new LayoutDotsBinding(contentView2, imageView, textView2, textView3, 6);
                        return new ProductViewHolder(contentView3);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(2131364602)));
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(2131364600)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(2131362768)));
            }
        } else {
            View view2 = layoutInflater.inflate(2131559034, parent, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "inflate(...)");
            return new LoadEndViewHolder(view2);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        final UserFootprintListItem userFootprintListItem = this.items.get(position);
        if (userFootprintListItem instanceof UserFootprintListItem.SectionHeader) {
            SingleTextBinding binding = ((SectionHeaderViewHolder) holder).binding;
            binding.tvSection.setText(((UserFootprintListItem.SectionHeader) userFootprintListItem).getLabel());
            // The first row has no top padding, and later headers get a gap above them to separate
            // the sections.
            int topPadding = position == 0 ? 0 : binding.root.getContext().getResources().getDimensionPixelSize(2131167269);
            binding.tvSection.setPadding(0, topPadding, 0, 0);
        } else if (userFootprintListItem instanceof UserFootprintListItem.Product) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            final FootprintRecord record = ((UserFootprintListItem.Product) userFootprintListItem).getRecord();
            LayoutDotsBinding binding2 = productViewHolder.binding;
            Context context = binding2.root.getContext();
            final boolean unavailable = FootprintDataKt.isUnavailable(record);
            List fallbackRes = kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(2131231057), Integer.valueOf(2131231058), Integer.valueOf(2131231059), Integer.valueOf(2131231060)});
            // Placeholder picked by product id so it stays stable per product
            int placeholderRes = ((Number) fallbackRes.get((int) ((record.getProductId() % fallbackRes.size() + fallbackRes.size()) % fallbackRes.size()))).intValue();
            String coverUrl = kotlin.text.StringsKt.trim((CharSequence) record.getPrimaryImageUrl()).toString();
            Object cover = coverUrl;
            // An image URL that is blank after trimming counts as missing, and the placeholder
            // drawable id is loaded.
            if (coverUrl.length() <= 0) {
                cover = null;
            }
            Object coverModel = cover == null ? Integer.valueOf(placeholderRes) : cover;
            float density = context.getResources().getDisplayMetrics().density;
            // Corner radius of 8 dp in pixels. At density 3.0 this is 24.
            int radius = (int) (8 * density);
            ImageView imageView = binding2.ivFootprintCover;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivFootprintCover");
            // The placeholder is passed as both the loading and the error image, so a failed load
            // still shows the product's stable placeholder.
            MediaPermissionHelper.loadImageWithTransform(context, (Comparable) coverModel, imageView, radius, placeholderRes, placeholderRes);
            imageView.setAlpha(unavailable ? 0.5f : 1.0f);
            binding2.tvFootprintName.setText(record.getProductName());
            binding2.tvFootprintName.setTextColor(context.getColor(unavailable ? 2131101341 : 2131101339));
            BigDecimal salePrice = record.getSalePrice();
            if (salePrice == null) {
                // A missing price shows as zero, not as an empty field.
                salePrice = BigDecimal.ZERO;
            }
            DecimalFormat priceFormat = NumberFormatter.SHORT_FORMAT;
            // Rounds half up to two decimals before formatting. For example, 12.345 becomes 12.35.
            BigDecimal scaledPrice = salePrice.setScale(2, RoundingMode.HALF_UP);
            String text = NumberFormatter.SHORT_FORMAT.format(scaledPrice);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "format(...)");
            String valueOf = String.valueOf('¥' + text);
            SpannableString spannableString = new SpannableString(valueOf);
            // Shrinks the currency sign at index 0 to 80%.
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int dotIndex = kotlin.text.StringsKt.indexOf(text, '.', 0, false);
            // dotIndex is taken from text, but valueOf has the sign in front, so dotIndex + 2 is
            // the first digit after the dot. For "¥12.50", dotIndex is 2, and characters 4 to 6
            // ("50") are shrunk while the dot stays full size.
            if (dotIndex >= 0 && dotIndex + 2 < valueOf.length()) {
                spannableString.setSpan(new RelativeSizeSpan(0.8f), dotIndex + 2, valueOf.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding2.tvFootprintPrice.setText(spannableString);
            binding2.tvFootprintPrice.setTextColor(context.getColor(unavailable ? 2131101341 : 2131101338));
            // The lambda captures this bind's record and flag. Each rebind installs a new
            // listener, so a recycled view never reports an old product.
            binding2.root.setOnClickListener(v -> {
                // Unavailable products ignore the click.
                if (!unavailable && itemClickListener != null) {
                    itemClickListener.invoke(record);
                }
            });
        } else {
            // The load-end footer has no data to bind.
            kotlin.jvm.internal.Intrinsics.areEqual(userFootprintListItem, UserFootprintListItem.LoadEnd.INSTANCE);
        }
    }
}
