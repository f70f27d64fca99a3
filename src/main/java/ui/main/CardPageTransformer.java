/*
 * Styles each ViewPager2 page as it scrolls. The card_content child, or the page itself when that
 * child is absent, is rotated by three times the offset around a bottom corner. It is also lifted
 * in Z more the closer the offset is to zero.
 */
package ui.main;

import app.util3.RangeUtilsKt;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;
import kotlin.jvm.internal.Intrinsics;

public final class CardPageTransformer implements ViewPager2.PageTransformer {

    public final void transformPage(final View page, final float position) {
        Intrinsics.checkNotNullParameter(page, "page");
        final View view = page.findViewById(R.id.card_content);
        final View content = view == null ? page : view;
        final float offset = RangeUtilsKt.coerceInFloat(position, -1, 1);
        // The page's own rotation is reset, so only the content view carries the tilt.
        page.setRotation(0);
        // Pivots are set only once the content has a measured size; at zero size the previous
        // pivot stays.
        if (content.getWidth() > 0 && content.getHeight() > 0) {
            float pivotY = content.getHeight() - content.getPaddingBottom();
            float pivotX;
            // A page left of centre turns about its bottom-right inner corner, a page right of
            // centre about its bottom-left, and the centred page about its middle.
            if (offset < 0) {
                pivotX = content.getWidth() - content.getPaddingRight();
                content.setPivotX(pivotX);
            } else if (offset > 0) {
                pivotX = content.getPaddingLeft();
                content.setPivotX(pivotX);
            } else {
                pivotX = content.getWidth() / 2f;
                pivotY = content.getHeight() / 2f;
                content.setPivotX(pivotX);
            }
            content.setPivotY(pivotY);
        }
        content.setRotation(offset * 3f);
        // Example: offset 0.5 gives rotation 1.5 and translationZ 6; offset 0 gives 0 and 12.
        content.setTranslationZ((1f - Math.abs(offset)) * 12f);
    }
}
