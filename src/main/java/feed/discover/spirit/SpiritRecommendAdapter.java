/*
 * Shows a list of SpiritRankUi entries, one SpiritRecommendViewHolder per entry and no extra rows,
 * so the count is exactly items.size(). Each bind rounds and loads the cover, then sets the name,
 * a tinted badge label and the online state. A tap hands the SpiritRankUi to onItemClick. The
 * adapter must be notified after items changes.
 */
package feed.discover.spirit;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

import results.ResultUtils;
import app.location2.MediaPermissionHelper;
import app.location2.RoundRectOutlineProvider;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import kotlin.text.StringsKt;

public final class SpiritRecommendAdapter extends RecyclerView.Adapter {
    public final Function1 onItemClick;
    /**
     * Layout inflated for every cell, fixed in the constructor.
     */
    public final int itemLayoutRes;
    public final ArrayList items;

    public SpiritRecommendAdapter(SpiritHostClickHandler onItemClick) {
        this.onItemClick = onItemClick;
        this.itemLayoutRes = 2131558828;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast comes before the null check, so any other holder type throws
        // ClassCastException; onCreateViewHolder creates only this type.
        SpiritRecommendViewHolder recommendHolder = (SpiritRecommendViewHolder) holder;
        Intrinsics.checkNotNullParameter(recommendHolder, "holder");
        SpiritRankUi rank = (SpiritRankUi) this.items.get(position);
        Intrinsics.checkNotNullParameter(rank, "item");
        Function1 onClick = this.onItemClick;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // The same pixel size is passed to the cover's outline provider and to the image loader.
        int dimensionPixelSize = recommendHolder.itemView.getResources().getDimensionPixelSize(2131165558);
        RoundRectOutlineProvider provider = new RoundRectOutlineProvider(dimensionPixelSize);
        View cover = recommendHolder.cover;
        cover.setOutlineProvider(provider);
        cover.setClipToOutline(true);
        Context context = recommendHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Picks the image URL from coverUrl and avatarUrl with ResultUtils.firstAvailable.
        MediaPermissionHelper.loadRoundedImageWithDefaults(context, ResultUtils.firstAvailable(rank.coverUrl, rank.avatarUrl), recommendHolder.cover, dimensionPixelSize, 2131755008, 2131755008, false, 192);
        recommendHolder.nameText.setText(rank.name);
        TextView tagText = recommendHolder.tagText;
        String tag = rank.badge;
        tagText.setText(tag);
        // A blank badge hides the label, but the tinted background below is still applied to it.
        boolean tagEmpty = StringsKt.isBlank(tag);
        tagText.setVisibility(tagEmpty ? View.GONE : View.VISIBLE);
        // mutate() gives this view its own drawable state before it is passed with badgeColor to
        // DrawableCompat.setTint. Other users of the same resource keep theirs.
        Drawable drawable = ContextCompat.getDrawable(recommendHolder.itemView.getContext(), 2131231095);
        Drawable tinted;
        // If the drawable cannot be resolved, the label keeps whatever background it had, possibly
        // from an earlier bind.
        if (drawable != null) {
            tinted = drawable.mutate();
        } else {
            tinted = null;
        }
        if (tinted != null) {
            // badgeColor is applied as a color int tint.
            DrawableCompat.setTint(tinted, rank.badgeColor);
            tagText.setBackground(tinted);
        }
        View onlineBadge = recommendHolder.onlineBadge;
        Intrinsics.checkNotNullParameter(onlineBadge, "llOnlineBadge");
        View onlineDot = recommendHolder.onlineDot;
        Intrinsics.checkNotNullParameter(onlineDot, "vOnlineDot");
        TextView onlineText = recommendHolder.onlineText;
        Intrinsics.checkNotNullParameter(onlineText, "tvOnline");
        Context badgeContext = onlineBadge.getContext();
        boolean online = rank.online;
        // Offline ranks hide the dot with GONE.
        onlineDot.setVisibility(!online ? View.GONE : View.VISIBLE);
        onlineDot.setBackgroundResource(online ? 2131231094 : 2131231092);
        // The online state switches the dot background and label string resources; the badge
        // container is only read for its context.
        onlineText.setText(badgeContext.getString(online ? 2131952176 : 2131952175));
        // Captures this position's rank so a recycled cell reports the entry it currently shows.
        recommendHolder.itemView.setOnClickListener(v -> onClick.invoke(rank));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(this.itemLayoutRes, parent, false);
        Intrinsics.checkNotNull(view);
        return new SpiritRecommendViewHolder(view);
    }
}
