/*
 * Shows a ranked hot-search list in a RecyclerView, diffing submitted lists through the item
 * callback given to the constructor. onCreateViewHolder inflates a row, checks that its four
 * required child views exist and wraps them in a CardBinding inside a MallHotSearchViewHolder.
 * onBindViewHolder then fills in the rank number and colour, the cover image or placeholder, the
 * title and the divider. It also wires the row tap to onItemClick.
 */
package app.shell.actions;

import app.feed.city.CityDiffCallback;
import app.location2.MediaPermissionHelper;
import app.ui.binding2.CardBinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.ixrivel.service.im.data.dao.DaoUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBindings;

public final class MallHotSearchAdapter extends ListAdapter {
    /**
     * A single shared instance that callers can pass to the constructor, so every adapter can
     * reuse one callback object.
     */
    public static final CityDiffCallback DIFF_CALLBACK = new CityDiffCallback(2);
    /**
     * Row tap callback. It is read when the tap happens, so it may be set or replaced after
     * binding. While it is null, taps do nothing.
     */
    public Function1 onItemClick;

    public MallHotSearchAdapter(DiffUtil.ItemCallback callback) {
        super(callback);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MallHotSearchViewHolder mallHotSearchViewHolder = (MallHotSearchViewHolder) holder;
        Intrinsics.checkNotNullParameter(mallHotSearchViewHolder, "holder");
        MallHotSearchItem mallHotSearchItem = (MallHotSearchItem) getItem(i);
        Intrinsics.checkNotNull(mallHotSearchItem);
        // The last row hides its divider. With five items, position 4 gives isLast true and
        // positions 0 to 3 keep it visible.
        boolean isLast = i == getItemCount() - 1;
        CardBinding cardBinding = mallHotSearchViewHolder.binding;
        LinearLayout linearLayout = cardBinding.rootView;
        linearLayout.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.invoke(mallHotSearchItem);
        });
        int rank = mallHotSearchItem.rank;
        cardBinding.titleView.setText(String.valueOf(rank));
        // Ranks 1, 2 and 3 each get their own colour. Every other rank, including 0 or negative
        // values, shares the last colour.
        cardBinding.titleView.setTextColor(rank != 1 ? rank != 2 ? rank != 3 ? -6645094 : -15683841 : -352965 : -372399);
        Context context = linearLayout.getContext();
        String imageUrl = mallHotSearchItem.imageUrl;
        if (imageUrl != null) {
            // Trimming before the length check makes a whitespace-only URL such as "  " count as
            // empty, the same as null.
            imageUrl = StringsKt.trim(imageUrl).toString();
        }
        if (imageUrl == null) {
            imageUrl = "";
        }
        // An empty URL shows the placeholder directly and skips the image load.
        if (imageUrl.length() > 0) {
            Intrinsics.checkNotNull(context);
            ImageView imageView = cardBinding.iconView;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivHotRankCover");
            // Converts 8dp into pixels for the corner radius. At density 2.75 this is round(22.0)
            // = 22.
            int cornerRadius = Math.round(8.0f * context.getResources().getDisplayMetrics().density);
            int placeholderRes = mallHotSearchItem.imagePlaceholderRes;
            MediaPermissionHelper.loadImageWithTransform(context, imageUrl, imageView, cornerRadius, placeholderRes, placeholderRes);
        } else {
            cardBinding.iconView.setImageResource(mallHotSearchItem.imagePlaceholderRes);
        }
        cardBinding.subtitleView.setText(mallHotSearchItem.title);
        cardBinding.dividerView.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewInflateLayout = DaoUtils.inflateLayout(viewGroup, "parent", 2131558888, viewGroup, false);
        // missingId always holds the id being looked up, so the exception below names the first
        // child that was not found.
        int missingId = 2131362796;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflateLayout, 2131362796);
        if (imageView != null) {
            missingId = 2131364651;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflateLayout, 2131364651);
            if (textView != null) {
                missingId = 2131364652;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflateLayout, 2131364652);
                if (textView2 != null) {
                    missingId = 2131365216;
                    View dividerView = ViewBindings.findChildViewById(viewInflateLayout, 2131365216);
                    if (dividerView != null) {
                        return new MallHotSearchViewHolder(new CardBinding((LinearLayout) viewInflateLayout, imageView, textView, textView2, dividerView, 2));
                    }
                }
            }
        }
        // Reached when any required child is absent. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflateLayout.getResources().getResourceName(missingId)));
    }
}
