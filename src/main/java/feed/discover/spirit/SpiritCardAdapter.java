/*
 * Feeds a staggered-grid RecyclerView with spirit cards from items, plus one trailing loading row
 * while loadingMore is true. onCreateViewHolder picks a holder by view type, and onBindViewHolder
 * fills it according to the holder's class. onViewAttachedToWindow makes the loading and banner
 * rows span every column, while cards stay one column wide. Item count and view types are read
 * from items and loadingMore on every call, so the adapter has to be notified after either one
 * changes. Tapping a card hands its FeedDiscoverSpiritItemUi to onItemClick.
 */
package feed.discover.spirit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import results.ResultUtils;
import ads.AdBannersKt;
import app.location2.MediaPermissionHelper;
import app.util3.ChipRow;
import kotlin.jvm.functions.Function0;
import consent.dialog.CategoryClickListener;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import app.location2.RoundRectOutlineProvider;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

public final class SpiritCardAdapter extends RecyclerView.Adapter {
    /**
     * Receives the tapped card's FeedDiscoverSpiritItemUi; each bind wraps it in a fresh Function0
     * for that card's click listener.
     */
    public final Function1 onItemClick;
    /**
     * Passed to bindBanners as the banner click handler; the constructor sets it to null.
     */
    public final Function1 clickListener;
    /**
     * While true, one extra position after the last item is reported as view type 1, the loading
     * row.
     */
    public boolean loadingMore;
    /**
     * Card data, indexed directly by adapter position for every position below items.size().
     */
    public final ArrayList items;
    /**
     * Starts as an empty list and is what padding rows pass to bindBanners.
     */
    public final List banners;

    public SpiritCardAdapter(Function1 onItemClick) {
        this.onItemClick = onItemClick;
        this.clickListener = null;
        this.items = new ArrayList();
        this.banners = CollectionsKt.emptyList();
    }

    /**
     * Example: 20 items with loadingMore true gives 21 positions, the last being the loading row;
     * banners do not add to the count.
     */
    @Override
    public final int getItemCount() {
        int size = this.items.size();
        this.banners.getClass();
        return size + (this.loadingMore ? 1 : 0);
    }

    /**
     * Only the position just past the last item is type 1, and only while loadingMore is true;
     * every other position is type 0, a card. With 20 items, position 20 is type 1.
     */
    @Override
    public final int getItemViewType(int position) {
        this.banners.getClass();
        this.banners.getClass();
        return this.loadingMore && position == this.items.size() ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Banner row: sets full span again in case the params changed, then binds the banners with
        // the view-tree lifecycle owner, which can be null when none is set on the view tree.
        if (holder instanceof PaddingViewHolder) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams spanParams;
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                spanParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            } else {
                spanParams = null;
            }
            if (spanParams != null) {
                spanParams.setFullSpan(true);
            }
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            AdBannersKt.bindBanners(itemView, this.banners, ViewTreeLifecycleOwner.get(itemView), this.clickListener, false);
        } else if (holder instanceof SpiritCardViewHolder) {
            // Card row: position is used directly as the index into items, which holds because
            // every type 0 position lies below items.size().
            ArrayList items = this.items;
            this.banners.getClass();
            FeedDiscoverSpiritItemUi item = (FeedDiscoverSpiritItemUi) items.get(position);
            SpiritCardViewHolder cardHolder = (SpiritCardViewHolder) holder;
            // Captures the item bound at this position, so a recycled view's listener always
            // reports the item it currently shows.
            Function0<Object> clickAction = () -> onItemClick.invoke(item);
            Intrinsics.checkNotNullParameter(item, "item");
            View itemView = cardHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            ImageView cover = cardHolder.cover;
            Intrinsics.checkNotNullParameter(cover, "ivCover");
            View onlineBadge = cardHolder.onlineBadge;
            Intrinsics.checkNotNullParameter(onlineBadge, "llOnlineBadge");
            View onlineDot = cardHolder.onlineDot;
            Intrinsics.checkNotNullParameter(onlineDot, "vOnlineDot");
            TextView onlineText = cardHolder.onlineText;
            Intrinsics.checkNotNullParameter(onlineText, "tvOnline");
            TextView nameText = cardHolder.nameText;
            Intrinsics.checkNotNullParameter(nameText, "tvName");
            LinearLayout metaLayout = cardHolder.metaLayout;
            Intrinsics.checkNotNullParameter(metaLayout, "llMeta");
            LinearLayout tagsLayout = cardHolder.tagsLayout;
            Intrinsics.checkNotNullParameter(tagsLayout, "llTags");
            TextView hotText = cardHolder.hotText;
            Intrinsics.checkNotNullParameter(hotText, "tvHot");
            MediaPermissionHelper helperInstance = MediaPermissionHelper.quaternaryInstance;
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Picks the image URL from coverUrl and avatarUrl with ResultUtils.firstAvailable and
            // loads it into the cover, passing the same drawable resource in both resource slots.
            String url = ResultUtils.firstAvailable(item.coverUrl, item.avatarUrl);
            MediaPermissionHelper.loadImage(helperInstance, context, url, cover, 2131755008, 2131755008, true, false, 448);
            // Rounds the cover corners with a radius from a dimension resource. setClipToOutline
            // is needed, because without it the outline only shapes the shadow and does not clip
            // the image.
            float dimension = cover.getResources().getDimension(2131165548);
            cover.setOutlineProvider(new RoundRectOutlineProvider((int) dimension));
            cover.setClipToOutline(true);
            Context badgeContext = onlineBadge.getContext();
            // An offline item hides the dot with GONE and switches the dot background and the
            // label string resources.
            boolean online = item.online;
            onlineDot.setVisibility(online ? View.VISIBLE : View.GONE);
            onlineDot.setBackgroundResource(online ? 2131231094 : 2131231092);
            onlineText.setText(badgeContext.getString(online ? 2131952176 : 2131952175));
            nameText.setText(item.name);
            ChipRow.bindTags(metaLayout, item);
            String hot = item.hot;
            // A blank or whitespace-only hot value hides the text view and sets empty text, so a
            // recycled card never shows the previous card's value.
            if (StringsKt.isBlank(hot)) {
                hotText.setVisibility(View.GONE);
                hot = "";
            } else {
                hotText.setVisibility(View.VISIBLE);
            }
            hotText.setText(hot);
            ChipRow.bindChips(tagsLayout, item.tags);
            // The listener is replaced on every bind so it always wraps this bind's clickAction.
            itemView.setOnClickListener(new CategoryClickListener(7, clickAction));
        } else if (holder instanceof LoadingViewHolder2) {
            // Loading row: three child views are hidden and one is shown on every bind, so the row
            // ends in the same state whatever it showed before.
            RecyclerView.ViewHolder loadingHolder = (LoadingViewHolder2) holder;
            View first = loadingHolder.itemView.findViewById(2131363630);
            Intrinsics.checkNotNullExpressionValue(first, "findViewById(...)");
            first.setVisibility(View.GONE);
            View second = loadingHolder.itemView.findViewById(2131363627);
            Intrinsics.checkNotNullExpressionValue(second, "findViewById(...)");
            second.setVisibility(View.GONE);
            View third = loadingHolder.itemView.findViewById(2131363629);
            Intrinsics.checkNotNullExpressionValue(third, "findViewById(...)");
            third.setVisibility(View.GONE);
            View fourth = loadingHolder.itemView.findViewById(2131363628);
            Intrinsics.checkNotNullExpressionValue(fourth, "findViewById(...)");
            fourth.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType != 1) {
            if (viewType != 5194052) {
                View view = inflater.inflate(2131558825, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                holder = new SpiritCardViewHolder(view);
            } else {
                Intrinsics.checkNotNull(inflater);
                View view = inflater.inflate(2131559068, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                // Replaces only the bottom padding with a dimension resource, keeping the inflated
                // left, top and right padding.
                int dimensionPixelSize = view.getResources().getDimensionPixelSize(2131167043);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), dimensionPixelSize);
                // Staggered-grid params are marked full span in place; any other params are
                // replaced with new MATCH_PARENT by WRAP_CONTENT params marked full span.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                } else {
                    StaggeredGridLayoutManager.LayoutParams spanParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    spanParams.setFullSpan(true);
                    view.setLayoutParams(spanParams);
                }
                holder = new PaddingViewHolder(view);
            }
        } else {
            View view = inflater.inflate(2131558633, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            holder = new LoadingViewHolder2(view);
        }
        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams spanParams;
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        } else {
            spanParams = null;
        }
        if (spanParams == null) {
            return;
        }
        int itemViewType = holder.getItemViewType();
        boolean fullSpan = true;
        if (itemViewType != 1 && holder.getItemViewType() != 5194052) {
            fullSpan = false;
        }
        spanParams.setFullSpan(fullSpan);
        if (!fullSpan) {
            spanParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.itemView.setLayoutParams(spanParams);
    }
}
