/*
 * Finds the cover, name, badge label and the online badge, dot and label views of one
 * recommendation cell, once per inflated view, for SpiritRecommendAdapter to fill on each bind.
 * Each lookup is null-checked and cast, so a layout missing an id or using another widget type
 * fails at creation.
 */
package feed.discover.spirit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class SpiritRecommendViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_VIEW_TYPE = 0;
    public final ImageView cover;
    public final TextView nameText;
    public final TextView tagText;
    /**
     * SpiritRecommendAdapter only reads its context; visibility changes go to onlineDot.
     */
    public final View onlineBadge;
    public final View onlineDot;
    public final TextView onlineText;

    public SpiritRecommendViewHolder(View view) {
        super(view);
        View coverView = view.findViewById(2131362732);
        Intrinsics.checkNotNullExpressionValue(coverView, "findViewById(...)");
        cover = (ImageView) coverView;
        View nameView = view.findViewById(2131364768);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
        nameText = (TextView) nameView;
        View tagView = view.findViewById(2131364394);
        Intrinsics.checkNotNullExpressionValue(tagView, "findViewById(...)");
        tagText = (TextView) tagView;
        View onlineBadgeView = view.findViewById(2131363597);
        Intrinsics.checkNotNullExpressionValue(onlineBadgeView, "findViewById(...)");
        onlineBadge = onlineBadgeView;
        View onlineDotView = view.findViewById(2131365228);
        Intrinsics.checkNotNullExpressionValue(onlineDotView, "findViewById(...)");
        onlineDot = onlineDotView;
        View onlineTextView = view.findViewById(2131364778);
        Intrinsics.checkNotNullExpressionValue(onlineTextView, "findViewById(...)");
        onlineText = (TextView) onlineTextView;
    }
}
