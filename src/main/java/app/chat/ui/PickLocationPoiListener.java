/*
 * Receives AMap POI search results for PickLocationActivity, converts each PoiItem to the screen's
 * own item type, drops any that fail to convert and publishes the resulting list.
 */
package app.chat.ui;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixrivel.feature.im.publicspace.chat.PickLocationActivity;

import java.util.ArrayList;

import app.location.PickLocationPoiItem;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class PickLocationPoiListener implements PoiSearch.OnPoiSearchListener {
    public final PickLocationActivity activity;

    public PickLocationPoiListener(PickLocationActivity pickLocationActivity) {
        this.activity = pickLocationActivity;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Results are ignored in search mode, and a failed or empty reply also just refreshes the
        // current list instead of publishing.
        if (this.activity.isSearchMode || resultCode != 1000 || poiResult == null) {
            this.activity.refreshPoiListAfterSelection();
            return;
        }
        Object poiList = poiResult.getPois();
        // A null POI list is treated as empty, which publishes an empty list.
        Iterable iterable = (Iterable) (poiList == null ? EmptyList.INSTANCE : poiList);
        PickLocationActivity pickLocationActivity = this.activity;
        ArrayList arrayList = new ArrayList();
        for (PoiItem poiItem : (Iterable<PoiItem>) iterable) {
            Intrinsics.checkNotNull(poiItem);
            // toPoiItem may return null; such entries are skipped, so 5 results with 2
            // unconvertible publish 3 items.
            PickLocationPoiItem access$toPoiItem = pickLocationActivity.toPoiItem(poiItem);
            if (access$toPoiItem != null) {
                arrayList.add(access$toPoiItem);
            }
        }
        this.activity.publishPoiList(arrayList);
    }
}
