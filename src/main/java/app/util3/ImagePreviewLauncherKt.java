/*
 * Opens the /im/image_preview route through an ARouter Postcard carrying image urls, a start
 * index, optional thumbnails and two flags. openImagePreview does the work: it filters the urls,
 * stops when none remain, adds thumbnails only when their count matches, and adds a scale-up
 * animation from a laid-out source view. The other two methods turn bits of a mask into overrides
 * of their arguments and then delegate to it.
 */
package app.util3;

import android.app.ActivityOptions;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class ImagePreviewLauncherKt {
    public static final void openImagePreview(Context context, List urls, int index, List thumbs, View fromView, boolean showClose, boolean allowEdit) {
        Object obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(urls, "urls");
        Intrinsics.checkNotNullParameter(thumbs, "thumbs");
        Iterable<String> urlIterable = (Iterable<String>) urls;
        // Each url goes through CommonHelpers.addNormalizedString, which receives the list to
        // fill; empty strings that come out are then dropped.
        ArrayList normalizedUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(urlIterable, 10));
        for (String str : urlIterable) {
            CommonHelpers.addNormalizedString(str, normalizedUrls);
        }
        ArrayList resolvedUrls = new ArrayList<>();
        for (Object url : normalizedUrls) {
            if (((String) url).length() > 0) {
                resolvedUrls.add(url);
            }
        }
        // With no usable url nothing is opened and no error is raised.
        if (resolvedUrls.isEmpty()) {
            return;
        }
        // The index is replaced by Q4.I5_2.h applied with 0 and the last index of the filtered
        // list.
        index = Q4.I5_2.h(index, 0, CollectionsKt.getLastIndex(resolvedUrls));
        ArrayList arrayList = new ArrayList<>(resolvedUrls);
        Postcard postcard = A6.a_2.o("/im/image_preview").withStringArrayList("image_urls", arrayList).withInt("image_index", index).withBoolean("image_show_close", showClose).withBoolean("image_allow_edit", allowEdit);
        // The count is checked against the filtered url list, while the thumbs themselves are not
        // filtered: urls ["a", ""] with two thumbs leaves one url, so no thumbnails are sent.
        if (thumbs.size() == resolvedUrls.size()) {
            Iterable<String> thumbIterable = (Iterable<String>) thumbs;
            ArrayList thumbResult = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(thumbIterable, 10));
            for (String str : thumbIterable) {
                CommonHelpers.addNormalizedString(str, thumbResult);
            }
            obj = thumbResult;
        } else {
            obj = CollectionsKt.emptyList();
        }
        Collection collection = (Collection) obj;
        if (!collection.isEmpty()) {
            postcard.withStringArrayList("image_thumb_urls", new ArrayList<>(collection));
        }
        // A null view, or one with zero width or height, opens without the animation; otherwise
        // the animation grows from the view's full bounds.
        if (fromView != null && fromView.getWidth() > 0 && fromView.getHeight() > 0) {
            postcard.withOptionsCompat(androidx.core.app.ActivityOptionsCompat.makeScaleUpAnimation(fromView, 0, 0, fromView.getWidth(), fromView.getHeight()));
        }
        postcard.navigation(context);
    }

    public static void openSingleImagePreview(Context context, String url, View fromView, String thumbUrl, int defaultsMask) {
        // Bit 4 drops fromView and bit 8 blanks thumbUrl before either is used.
        View view = (defaultsMask & 4) != 0 ? null : fromView;
        if ((defaultsMask & 8) != 0) {
            thumbUrl = "";
        }
        Intrinsics.checkNotNullParameter(context, "context");
        // The result of CommonHelpers.buildCompoundString is used as the url; an empty result
        // opens nothing, a blank thumbnail becomes an empty thumb list, and the preview starts at
        // index 0 with both flags false.
        String trimmedUrl = CommonHelpers.buildCompoundString(url, "url", thumbUrl, "thumbUrl", url);
        if (trimmedUrl.length() != 0) {
            String trimmedThumb = StringsKt.trim(thumbUrl).toString();
            openImagePreview(context, CollectionsKt.listOf(trimmedUrl), 0, trimmedThumb.length() > 0 ? CollectionsKt.listOf(trimmedThumb) : CollectionsKt.emptyList(), view, false, false);
        }
    }

    public static void openImagePreviewWithDefaults(Context context, List urls, int index, List thumbs, View view, boolean showClose, boolean allowEdit, int defaultsMask) {
        List thumbList;
        View fromView;
        // Bits 8, 16, 32 and 64 replace thumbs with an empty list, view with null, and showClose
        // and allowEdit with false; mask 48 thus opens with no source view and showClose false.
        if ((defaultsMask & 8) != 0) {
            thumbList = CollectionsKt.emptyList();
        } else {
            thumbList = thumbs;
        }
        if ((defaultsMask & 16) != 0) {
            fromView = null;
        } else {
            fromView = view;
        }
        openImagePreview(context, urls, index, thumbList, fromView, (defaultsMask & 32) != 0 ? false : showClose, (defaultsMask & 64) != 0 ? false : allowEdit);
    }
}
