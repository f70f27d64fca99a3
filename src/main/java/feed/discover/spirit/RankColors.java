package feed.discover.spirit;

import app.common.unit.Pair2;
import app.util3.CommonHelpers;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import kotlin.jvm.internal.Intrinsics;
import runtime.ListUtils;
import text.StringUtils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RankColors {
    public static final int badgeColor1;
    public static final int badgeColor2;
    public static final int badgeColor3;
    public static final int badgeColor4;
    public static final int badgeColor5;
    public static final List badgeColors;

    static {
        int paletteColor1 = Color.parseColor("");
        int paletteColor2 = Color.parseColor("");
        int paletteColor3 = Color.parseColor("");
        badgeColor1 = Color.parseColor("");
        badgeColor2 = Color.parseColor("");
        badgeColor3 = Color.parseColor("");
        badgeColor4 = Color.parseColor("");
        badgeColor5 = Color.parseColor("");
        badgeColors = ListUtils.listOf(new Integer[]{paletteColor1, paletteColor2, paletteColor3});
    }

    public static ArrayList buildRankEntries(List list) {
        Iterable<String> lines = CollectionUtils2.take(list, 3);
        ArrayList destination = new ArrayList(CollectionUtils.collectionSizeOrDefault(lines, 10));
        for (String line : lines) {
            Intrinsics.checkNotNullParameter(line, "raw");
            List<String> words = StringUtils.split(line, new char[]{});
            ArrayList<String> destination2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(words, 10));

            for (String str : words) {
                CommonHelpers.addNormalizedString(str, destination2);
            }
            Collection<String> nonEmptyWords = new ArrayList<>();
            for (String s : destination2) {
                String element = s;
                if (element.length() > 0) {
                    nonEmptyWords.add(element);
                }
            }
            String content = nonEmptyWords.size() <= 2 ? StringUtils.trim(line).toString() : CollectionUtils2.joinToString(CollectionUtils2.take(nonEmptyWords, 2), "", null, null, null, 62);
            destination.add(content);
        }
        ArrayList filtered = new ArrayList<>();
        for (Object element : (Iterable) destination) {
            if (((String) element).length() > 0) {
                filtered.add(element);
            }
        }
        ArrayList result = new ArrayList(CollectionUtils.collectionSizeOrDefault(filtered, 10));
        int index = 0;
        for (Object next : filtered) {
            int i = index + 1;
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            String item = (String) next;
            result.add(new Pair2(item, (Integer) badgeColors.get(index % badgeColors.size())));
            index = i;
        }
        return result;
    }
}
