/*
 * Decides whether a URL looks like a video. It lowercases the URL with Locale.ROOT and tests
 * whether it contains any entry of MallCommonWebActivity.VIDEO_EXT.
 */
package app.mall.order;

import text.StringUtils;

import com.ixrivel.feature.mall.ui.order.MallCommonWebActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class VideoUrlKt {
    public static boolean isVideoUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Locale.ROOT keeps case mapping independent of the device locale, such as the Turkish
        // dotted I.
        String lowerCase = url.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        Iterable iterable = (Iterable) MallCommonWebActivity.VIDEO_EXT;
        // An empty collection returns false without iterating. The match is containment, not a
        // suffix test. If ".mp4" were listed, "clip.MP4?t=1" would match.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                if (StringUtils.contains(lowerCase, (String) it.next(), false)) {
                    return true;
                }
            }
        }
        return false;
    }
}
