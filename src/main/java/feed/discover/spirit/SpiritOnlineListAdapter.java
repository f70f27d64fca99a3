/*
 * Shows the users in items as cells, followed by one trailing "more" cell when there are more than
 * five users. User cells show the avatar, name, tag and online badge, and a tap passes the
 * FeedDiscoverSpiritOnlineUi to clickListener. A tap on the more cell calls host. The adapter must
 * be notified after items changes.
 */
package feed.discover.spirit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import app.location2.MediaPermissionHelper;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import kotlin.text.StringsKt;

public final class SpiritOnlineListAdapter extends RecyclerView.Adapter {
    /**
     * Called with no arguments when the more cell is tapped.
     */
    public final Function0 host;
    public final Function1 clickListener;
    public final ArrayList items;

    public SpiritOnlineListAdapter(OpenNearbyMoreReference host, SpiritHostClickHandler clickListener) {
        this.host = host;
        this.clickListener = clickListener;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // Example: 5 users give 5 positions and no more cell; 6 users give 7, the last being the
        // more cell; an empty list gives 0.
        ArrayList arrayList = this.items;
        if (arrayList.isEmpty()) {
            return 0;
        }
        // One extra "more" cell once the list has more than five entries.
        return arrayList.size() + (arrayList.size() > 5 ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        return position < this.items.size() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof SpiritItemViewHolder) {
            SpiritItemViewHolder itemHolder = (SpiritItemViewHolder) holder;
            // Position indexes items directly; this is valid because SpiritItemViewHolder is
            // created only for type 0 positions, all of which lie below items.size().
            FeedDiscoverSpiritOnlineUi item = (FeedDiscoverSpiritOnlineUi) this.items.get(position);
            Intrinsics.checkNotNullParameter(item, "item");
            Function1 onClick = this.clickListener;
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            Context context = itemHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            MediaPermissionHelper.loadCenterCropImageDefaults(context, item.avatar, itemHolder.cover, 2131232122, 2131232122, 32);
            itemHolder.nameText.setText(item.name);
            TextView tagView = itemHolder.tagText;
            String tag = item.tag;
            tagView.setText(tag);
            // The tag view is GONE when StringsKt.isBlank(tag) is true, and VISIBLE otherwise.
            tagView.setVisibility(StringsKt.isBlank(tag) ? View.GONE : View.VISIBLE);
            boolean online = item.online;
            // 8 and 0 are View.GONE and View.VISIBLE, so offline users have their badge hidden.
            int badgeVisibility = !online ? 8 : 0;
            View onlineBadgeView = itemHolder.onlineBadge;
            onlineBadgeView.setVisibility(badgeVisibility);
            onlineBadgeView.setBackgroundResource(online ? 2131231094 : 2131231092);
            // The lambda captures the item bound now, so a recycled cell reports the user it
            // currently shows.
            itemHolder.itemView.setOnClickListener(v -> onClick.invoke(item));
        } else if (holder instanceof FooterViewHolder2) {
            // Footer cells carry no data; only the listener is reset on each bind.
            holder.itemView.setOnClickListener(v -> host.invoke());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = inflater.inflate(2131558827, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            holder = new FooterViewHolder2(view);
        } else {
            View view = inflater.inflate(2131558826, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            holder = new SpiritItemViewHolder(view);
        }
        return holder;
    }
}
