/*
 * Turns a list of private-space photos into a flat list for a sectioned album. Each photo goes
 * into one time bucket by its added time, and buckets are emitted in SectionType order. Each
 * non-empty bucket becomes a header item followed by its photos as media items, newest first. Week
 * boundaries come from startOfWeek, while the month and half-year limits are plain 30-day and
 * 180-day offsets from now.
 */
package app.util3;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import collections.CollectionUtils;
import collections.CollectionUtils2;
import runtime.ListUtils;
import app.privatespace.album.MediaItem;
import app.privatespace.album.SectionHeaderItem;
import app.privatespace.album.SectionType;
import com.ixrivel.feature.im.privatespace.model.PrivateSpacePhotoItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public abstract class PhotoTimeGrouper {
    public static List groupByTime(Context context, List items) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        // An empty input returns the empty list right away, before the clock is read.
        boolean empty = items.isEmpty();
        List emptyList = CollectionsKt.emptyList();
        if (empty) {
            return emptyList;
        }
        // Every boundary comes from one reading of the clock, so all photos are judged against the
        // same now.
        final long now = System.currentTimeMillis();
        final long thisWeekStart = PhotoTimeGrouper.startOfWeek(0, now);
        final long lastWeekStart = PhotoTimeGrouper.startOfWeek(-1, now);
        TimeUnit unit = TimeUnit.DAYS;
        final long monthAgo = now - unit.toMillis(30L);
        final long halfYearAgo = now - unit.toMillis(180L);
        // Group the photos by how long ago they were added.
        LinkedHashMap groups = new LinkedHashMap<>();
        for (Object photoItem : (Iterable) items) {
            long addedAtMillis = ((PrivateSpacePhotoItem) photoItem).getAddedAtMillis();
            SectionType sectionType;
            // Checks run from the newest boundary to the oldest, so each photo lands in the first
            // bucket it reaches. For example, on a Wednesday a photo from 10 days ago falls before
            // last Monday but within 30 days, giving WITHIN_ONE_MONTH.
            if (addedAtMillis >= thisWeekStart) {
                sectionType = SectionType.THIS_WEEK;
            } else if (addedAtMillis >= lastWeekStart) {
                sectionType = SectionType.LAST_WEEK;
            } else if (addedAtMillis >= monthAgo) {
                sectionType = SectionType.WITHIN_ONE_MONTH;
            } else if (addedAtMillis >= halfYearAgo) {
                sectionType = SectionType.HALF_YEAR_AGO;
            } else {
                sectionType = SectionType.EARLIER;
            }
            Object group = groups.get(sectionType);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(sectionType, group);
            }
            ((List) group).add(photoItem);
        }
        // Sections follow the enum's natural order, not the order in which buckets were first
        // filled in the map.
        Iterable sortedTypes = (Iterable) CollectionUtils2.sorted(SectionType.ENTRIES, (a, b) -> ((SectionType) a).compareTo((SectionType) b));
        ArrayList result = new ArrayList<>();
        for (SectionType sectionType : (Iterable<SectionType>) sortedTypes) {
            List group = (List) groups.get(sectionType);
            if (group == null) {
                group = emptyList;
            }
            // Comparing b to a sorts each bucket by added time in descending order.
            List sorted = CollectionUtils2.sorted((Iterable) group, (a, b) -> Long.compare(((PrivateSpacePhotoItem) b).getAddedAtMillis(), ((PrivateSpacePhotoItem) a).getAddedAtMillis()));
            Object section;
            // An empty bucket contributes nothing to the result, not even a header.
            if (sorted.isEmpty()) {
                section = emptyList;
            } else {
                int titleRes;
                // Titles are picked for ordinals 0 to 4. A further constant whose bucket has
                // photos would throw NoWhenBranchMatchedException.
                switch (sectionType.ordinal()) {
                    case 0:
                        titleRes = 2131953071;
                        break;
                    case 1:
                        titleRes = 2131953069;
                        break;
                    case 2:
                        titleRes = 2131953070;
                        break;
                    case 3:
                        titleRes = 2131953068;
                        break;
                    case 4:
                        titleRes = 2131953067;
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                String title = context.getString(titleRes);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                Collection header = (Collection) ListUtils.singletonList(new SectionHeaderItem(sectionType, title));
                Iterable sortedItems = (Iterable) sorted;
                int size = CollectionUtils.collectionSizeOrDefault(sortedItems, 10);
                ArrayList mediaItems = new ArrayList<>(size);
                for (PrivateSpacePhotoItem item : (Iterable<PrivateSpacePhotoItem>) sortedItems) {
                    mediaItems.add(new MediaItem(item));
                }
                section = CollectionUtils2.plus(header, mediaItems);
            }
            kotlin.collections.CollectionsKt.addAll(result, (Iterable) section);
        }
        return result;
    }
    /**
     * Returns 00:00:00.000 on the Monday of the week containing time, shifted by weekOffset weeks,
     * in the default time zone.
     */
    public static long startOfWeek(int weekOffset, long time) {
        final Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        // With Monday as the first day, a Sunday stays in the week that began the Monday before.
        instance.setFirstDayOfWeek(2);
        // Fields 7, 11, 12, 13 and 14 are DAY_OF_WEEK, HOUR_OF_DAY, MINUTE, SECOND and
        // MILLISECOND, and value 2 is MONDAY.
        instance.set(7, 2);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        // Field 3 is WEEK_OF_YEAR, so an offset of -1 gives the previous week's Monday at
        // midnight.
        instance.add(3, weekOffset);
        return instance.getTimeInMillis();
    }
}
