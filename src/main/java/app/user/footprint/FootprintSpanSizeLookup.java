/*
 * Tells the footprint grid how many of its three columns each row takes, reading the same items
 * list the adapter shows.
 */
package app.user.footprint;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixrivel.feature.user.data.UserFootprintListItem;

public final class FootprintSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FootprintListAdapter adapter;

    public FootprintSpanSizeLookup(FootprintListAdapter footprintListAdapter) {
        this.adapter = footprintListAdapter;
    }

    @Override
    public final int getSpanSize(int position) {
        // Headers and the load-end footer take all 3 columns, and products take 1. A position
        // outside the list gets null from getOrNull and so also takes 1. FootprintItemDecoration
        // skips the rows that take 3.
        UserFootprintListItem item = kotlin.collections.CollectionsKt.getOrNull(this.adapter.items, position);
        return ((item instanceof UserFootprintListItem.SectionHeader) || kotlin.jvm.internal.Intrinsics.areEqual(item, UserFootprintListItem.LoadEnd.INSTANCE)) ? 3 : 1;
    }
}
