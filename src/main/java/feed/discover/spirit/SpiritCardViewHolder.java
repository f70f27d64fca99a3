/*
 * Looks up, once per inflated card view, the cover image, online badge, dot and label, name, meta
 * and tag rows, and hot text, which SpiritCardAdapter fills on each bind. Each lookup is
 * null-checked and cast. A layout that lacks one of these ids, or uses another widget type,
 * therefore fails when the holder is created, not when it is bound.
 */
package feed.discover.spirit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class SpiritCardViewHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    /**
     * SpiritCardAdapter only reads its context to resolve the online label string; visibility
     * changes go to onlineDot.
     */
    public final View onlineBadge;
    public final View onlineDot;
    public final TextView onlineText;
    public final TextView nameText;
    /**
     * Filled by ChipRow.bindTags with the whole item on each bind.
     */
    public final LinearLayout metaLayout;
    /**
     * Filled by ChipRow.bindChips with item.tags on each bind.
     */
    public final LinearLayout tagsLayout;
    public final TextView hotText;

    public SpiritCardViewHolder(View view) {
        super(view);
        View coverView = view.findViewById(2131362732);
        Intrinsics.checkNotNullExpressionValue(coverView, "findViewById(...)");
        cover = (ImageView) coverView;
        View onlineBadgeView = view.findViewById(2131363597);
        Intrinsics.checkNotNullExpressionValue(onlineBadgeView, "findViewById(...)");
        onlineBadge = onlineBadgeView;
        View onlineDotView = view.findViewById(2131365228);
        Intrinsics.checkNotNullExpressionValue(onlineDotView, "findViewById(...)");
        onlineDot = onlineDotView;
        View onlineTextView = view.findViewById(2131364778);
        Intrinsics.checkNotNullExpressionValue(onlineTextView, "findViewById(...)");
        onlineText = (TextView) onlineTextView;
        View nameView = view.findViewById(2131364768);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
        nameText = (TextView) nameView;
        View metaView = view.findViewById(2131363593);
        Intrinsics.checkNotNullExpressionValue(metaView, "findViewById(...)");
        metaLayout = (LinearLayout) metaView;
        View tagsView = view.findViewById(2131363613);
        Intrinsics.checkNotNullExpressionValue(tagsView, "findViewById(...)");
        tagsLayout = (LinearLayout) tagsView;
        View hotView = view.findViewById(2131364650);
        Intrinsics.checkNotNullExpressionValue(hotView, "findViewById(...)");
        hotText = (TextView) hotView;
    }
}
