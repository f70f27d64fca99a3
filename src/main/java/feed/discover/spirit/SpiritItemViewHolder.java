/*
 * Holds the views of one user cell in the online list: avatar image, online badge, name text and
 * tag text. They are looked up once per inflated view and null-checked, so a missing id fails at
 * creation. SpiritOnlineListAdapter sets them for each position.
 */
package feed.discover.spirit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class SpiritItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Equals the type SpiritOnlineListAdapter.getItemViewType returns for user positions.
     */
    public static final int ITEM_VIEW_TYPE = 0;
    public final ImageView cover;
    public final View onlineBadge;
    public final TextView nameText;
    public final TextView tagText;

    public SpiritItemViewHolder(View view) {
        super(view);
        View coverView = view.findViewById(2131362673);
        Intrinsics.checkNotNullExpressionValue(coverView, "findViewById(...)");
        cover = (ImageView) coverView;
        View onlineBadgeView = view.findViewById(2131365228);
        Intrinsics.checkNotNullExpressionValue(onlineBadgeView, "findViewById(...)");
        onlineBadge = onlineBadgeView;
        View nameView = view.findViewById(2131364768);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
        nameText = (TextView) nameView;
        View tagView = view.findViewById(2131365105);
        Intrinsics.checkNotNullExpressionValue(tagView, "findViewById(...)");
        tagText = (TextView) tagView;
    }
}
