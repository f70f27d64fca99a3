/*
 * Turns free-text tag fields from a user profile into cleaned name lists, then matches those names
 * against catalog tags to build id sets per category. splitTags is the shared parser: it trims,
 * splits on any of five separators, normalizes each piece and drops empties. parseHobbies and
 * buildTagGroups feed profile text through it, and matchTagIds maps the resulting names to tag
 * ids. resolveCapacity picks one display string and prefers the profile's own capacity text.
 * joinNonEmpty goes the other way, joining non-empty normalized names with an ideographic comma.
 */
package app.user.tags;

import app.common.unit.Pair2;
import app.profile.EditProfileTagCatalog;
import app.util3.CommonHelpers;
import kotlin.collections.MapsKt;

import tagkind.TagKindResolver;

import kotlin.text.Regex;
import text.StringUtils;

import kotlin.collections.AbstractList;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.MapUtils;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.core.model.UserInfo;
import com.ixrivel.core.model.UserTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TagUtils {
    /**
     * Matches one separator character: ASCII comma, full-width comma, ideographic enumeration
     * comma, semicolon or vertical bar.
     */
    public static final Regex SEPARATOR_PATTERN;

    static {
        SEPARATOR_PATTERN = new Regex("[,，、;|]");
    }

    public static String joinNonEmpty(List<String> list) {
        // Each string goes through CommonHelpers.addNormalizedString, which fills normalized; only
        // non-empty results survive the next loop.
        ArrayList<String> normalized = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            CommonHelpers.addNormalizedString(iterator.next(), normalized);
        }
        ArrayList<String> manualList = new ArrayList<>();
        for (String next : normalized) {
            if (next.length() > 0) {
                manualList.add(next);
            }
        }
        // Example: normalized entries "tea", "" and "wine" join to "tea、wine".
        return CollectionUtils2.joinToString(manualList, "、", null, null, null, 62);
    }

    public static ArrayList<String> splitTags(String input) {
        String obj;
        String text = input;
        if (text != null) {
            // A null input is treated as the empty string, so null and blank text take the same
            // path.
            obj = StringUtils.trim(text).toString();
        } else {
            obj = null;
        }
        // Limit 0 puts no cap on the number of pieces. Adjacent separators produce empty pieces:
        // "tea,;wine" splits to "tea", "" and "wine", and the empty piece is filtered out below.
        Iterable<String> split = SEPARATOR_PATTERN.split(obj != null ? obj : "", 0);
        ArrayList<String> normalized = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(split, 10));
        for (String part : split) {
            CommonHelpers.addNormalizedString(part, normalized);
        }
        ArrayList<String> manualList = new ArrayList<>();
        for (String t : normalized) {
            if (t.length() > 0) {
                manualList.add(t);
            }
        }
        return manualList;
    }

    public static String resolveCapacity(UserInfo profile, List<UserTag> capacityTags) {
        Object obj;
        Intrinsics.checkNotNullParameter(profile, "profile");
        Intrinsics.checkNotNullParameter(capacityTags, "capacityTags");
        String drinkingCapacity = profile.getDrinkingCapacity();
        // Non-blank capacity text wins outright and is returned trimmed, so " 2 bottles " gives "2
        // bottles".
        if (drinkingCapacity != null) {
            String trimmed = StringUtils.trim(drinkingCapacity).toString();
            if (trimmed.length() > 0) {
                return trimmed;
            }
        }
        String str = null;
        // The search runs only when both lists are non-empty; otherwise the result is the empty
        // string, never null.
        if (!capacityTags.isEmpty()) {
            if (!profile.getDisplayTags().isEmpty()) {
                ArrayList<String> names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(capacityTags, 10));
                for (UserTag userTag : capacityTags) {
                    names.add(StringUtils.trim(userTag.getTagName()).toString());
                }
                ArrayList<String> nonEmptyNames = new ArrayList<>();
                for (String name : names) {
                    if (name.length() > 0) {
                        nonEmptyNames.add(name);
                    }
                }
                // Set of trimmed, non-empty capacity tag names, so blank tag names can never
                // match.
                Set set = CollectionUtils2.toSet(nonEmptyNames);
                // first display tag whose trimmed text is one of the capacity tag names
                Iterator<?> it = profile.getDisplayTags().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    // Each display tag is cast to String and trimmed before the lookup. Example:
                    // capacity tags " Light" and "Heavy" with display tags "Tea" and "Heavy " give
                    // "Heavy".
                    if (set.contains(StringUtils.trim((String) obj).toString())) {
                        break;
                    }
                }
                String str2 = (String) obj;
                if (str2 != null) {
                    str = StringUtils.trim(str2).toString();
                }
                // No matching display tag yields "" rather than null.
                return str == null ? "" : str;
            }
        }
        return "";
    }

    public static LinkedHashMap<TagCategory, LinkedHashSet<Long>> buildTagGroups(UserInfo user, EditProfileTagCatalog catalog) {
        // Without a catalog, every TagCategory entry maps to its own empty set in ENTRIES order;
        // the map capacity is raised to at least 16.
        if (catalog == null) {
            AbstractList entries = TagCategory.ENTRIES;
            int capacity = MapsKt.mapCapacity(CollectionUtils.collectionSizeOrDefault(entries, 10));
            LinkedHashMap<TagCategory, LinkedHashSet<Long>> result = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Object element : entries) {
                result.put((TagCategory) element, new LinkedHashSet<>());
            }
            return result;
        }
        List tags = catalog.teaWineTags;
        Intrinsics.checkNotNullParameter(tags, "tags");
        ArrayList<UserTag> wineTags = new ArrayList<>();
        ArrayList<UserTag> teaTags = new ArrayList<>();
        for (UserTag userTag : (List<UserTag>) tags) {
            // Kind ordinal 0 goes to wineTags and ordinal 1 to teaTags; tags of any other kind are
            // left out of both groups.
            int ordinal = TagKindResolver.getKindOf(userTag.getTagName()).ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    continue;
                }
                teaTags.add(userTag);
                continue;
            }
            wineTags.add(userTag);
        }
        Pair2[] pairArr = new Pair2[3];
        ArrayList<String> teaWineNames = splitTags(user.getTeaWineCustom());
        ArrayList<String> hobbyNames = parseHobbies(user);
        // Wine and tea tags are matched against the same custom name list, so a name found in both
        // tag groups adds an id to both sets.
        pairArr[0] = new Pair2(TagCategory.WINE, matchTagIds(wineTags, teaWineNames));
        pairArr[1] = new Pair2(TagCategory.TEA, matchTagIds(teaTags, teaWineNames));
        pairArr[2] = new Pair2(TagCategory.INTEREST, matchTagIds(catalog.hobbyTags, hobbyNames));
        return (LinkedHashMap) MapUtils.mapOf(pairArr);
    }

    public static ArrayList<String> parseHobbies(UserInfo user) {
        String str;
        String hobbies = user.getHobbies();
        // Hobbies is used whenever it is non-null, even if empty; hobbyCustom is read only when
        // hobbies is null.
        if (hobbies != null) {
            str = hobbies;
        } else {
            str = user.getHobbyCustom();
        }
        return splitTags(str);
    }

    public static LinkedHashSet<Long> matchTagIds(List<UserTag> catalog, ArrayList<String> tagNames) {
        // With no names to match, an empty set is returned before the name map is built.
        if (tagNames.isEmpty()) {
            return new LinkedHashSet<>();
        }
        int capacity = MapsKt.mapCapacity(CollectionUtils.collectionSizeOrDefault(catalog, 10));
        Map<String, UserTag> nameMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (UserTag userTag : catalog) {
            // Keys are trimmed tag names; when two catalog tags trim to the same name, the later
            // one replaces the earlier.
            nameMap.put(StringUtils.trim(userTag.getTagName()).toString(), userTag);
        }
        ArrayList<Long> ids = new ArrayList<>();
        for (String tagName : tagNames) {
            UserTag userTag = nameMap.get(StringUtils.trim(tagName).toString());
            // Names with no catalog match, or whose tag has a null id, are skipped.
            Long id = userTag == null ? null : userTag.getId();
            if (id != null) {
                ids.add(id);
            }
        }
        // The LinkedHashSet drops repeated ids and keeps first-seen order. Example: names "Tea",
        // "Beer" and "Tea", with only Tea (id 5) in the catalog, give {5}.
        return new LinkedHashSet<>(ids);
    }
}
