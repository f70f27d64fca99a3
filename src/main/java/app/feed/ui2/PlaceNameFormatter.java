/*
 * Shortens an address for display. Without a '-' separator, or when the dash-separated parts do
 * not start with a part accepted by provinceSuffixPattern, the trimmed text is cut to 24
 * characters plus "…". Otherwise one part is picked, depending on how many non-empty parts there
 * are.
 */
package app.feed.ui2;

import runtime.ListUtils;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import text.CharSequenceUtils;
import text.RegexMatcher;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;

/**
 * 动态地址名称格式化工具类。
 *
 * 以 "-" 分段且首段为省/自治区/直辖市的地址取其中一段简写显示，
 * 其余地址超过 24 字时截断。
 */
public abstract class PlaceNameFormatter {
    public static final RegexMatcher provinceSuffixPattern = new RegexMatcher("(省|自治区|特别行政区|市)$");
    public static final RegexMatcher citySuffixPattern = new RegexMatcher("(市|自治州|地区|盟)$");
    public static final RegexMatcher districtSuffixPattern = new RegexMatcher("(区|县|旗|市)$");

    /**
     * Returns the first argument that is non-empty after trimming, in trimmed form, or "" when
     * none is.
     */
    public static String firstNonBlank(String... values) {
        for (String item : values) {
            String text = item != null ? StringUtils.trim(item).toString() : null;
            if ((text != null ? text : "").length() > 0) {
                return text != null ? text : "";
            }
        }
        return "";
    }

    public static String formatAddress(String address) {
        String value = address != null ? StringUtils.trim(address).toString() : null;
        if (value == null) {
            value = "";
        }
        if (value.length() == 0) {
            return "";
        }

        List<String> parts;
        if (!StringUtils.containsChar(value, '-')) {
            parts = null;
        } else {
            parts = StringUtils.split(value, new char[]{'-'});
        }
        if (parts == null) {
            // A 30-character address becomes its first 24 characters followed by "…". Addresses of
            // 24 characters or fewer are kept whole.
            return value.length() > 24 ? CharSequenceUtils.take(24, value).concat("…") : value;
        }

        // Parts are trimmed and empty ones dropped, so "a--b" yields [a, b].
        ArrayList nonEmpty = new ArrayList(CollectionUtils.sizeOrDefault(parts, 10));
        for (String item : parts) {
            nonEmpty.add(StringsKt.trim(item).toString());
        }
        ArrayList filtered = new ArrayList();
        for (Object obj : nonEmpty) {
            String text = (String) obj;
            if (text.length() > 0) {
                filtered.add(obj);
            }
        }
        // A single usable part, as in "abc-", gets the plain truncation.
        if (filtered.size() < 2) {
            return value.length() > 24 ? CharSequenceUtils.take(24, value).concat("…") : value;
        }

        String first = (String) filtered.get(0);
        boolean isProvinceOrCity = provinceSuffixPattern.matches(first);
        if (!isProvinceOrCity) {
            return value.length() > 24 ? CharSequenceUtils.take(24, value).concat("…") : value;
        }

        // Two or three parts need the second part to pass the city or district pattern. Because
        // the filtered parts are non-empty, firstNonBlank then always returns the first part.
        if (filtered.size() < 4) {
            String second = (String) CollectionUtils2.getOrNull(1, filtered);
            String candidate = second != null ? second : "";
            boolean hasCityOrDistrict = citySuffixPattern.matches(candidate) || districtSuffixPattern.matches(candidate);
            if (hasCityOrDistrict) {
                return firstNonBlank(
                    (String) CollectionUtils2.firstElement(filtered),
                    (String) CollectionUtils2.getOrNull(ListUtils.lastIndex(filtered) - 1, filtered),
                    (String) CollectionUtils2.secondElement(filtered));
            }
            return value.length() > 24 ? CharSequenceUtils.take(24, value).concat("…") : value;
        }

        // With four or more parts, the last part is non-empty and so is the one returned. For
        // example, a-b-c-d yields d when a passes the province check.
        return firstNonBlank(
            (String) CollectionUtils2.lastElement(filtered),
            (String) CollectionUtils2.getOrNull(2, filtered),
            (String) CollectionUtils2.getOrNull(1, filtered),
            (String) CollectionUtils2.getOrNull(0, filtered));
    }
}
