/*
 * Draws a star rating onto a list of ImageViews. The first rating icons get filledResId and the
 * rest get emptyResId. The optional label shows the rating with one decimal. rating is mutable, so
 * callers change it and then call render.
 */
package app.mall.productui;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;

public final class RatingView {
    public final int emptyResId;
    public final int filledResId;
    public final TextView label;
    public final List ratingIcons;
    public int rating;

    // 掩码位 4、8 表示使用默认的实心、空心星形资源；初始评分为 5，无文字标签
    public RatingView(List list, int filledResId, int emptyResId, int defaultsMask) {
        this(list, 5, (defaultsMask & 4) != 0 ? 2131232459 : filledResId, (defaultsMask & 8) != 0 ? 2131232460 : emptyResId, null);
    }

    public RatingView(List ratingIcons, int rating, int filledResId, int emptyResId, TextView label) {
        this.ratingIcons = ratingIcons;
        this.filledResId = filledResId;
        this.emptyResId = emptyResId;
        this.label = label;
        // rating isn't checked against the icon count. render handles values below zero or above
        // the size.
        this.rating = rating;
    }

    public final void render() {
        int index = 0;
        for (Object icon : this.ratingIcons) {
            int next = index + 1;
            // index goes negative only after overflow past Integer.MAX_VALUE icons.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((ImageView) icon).setImageResource(index < this.rating ? this.filledResId : this.emptyResId);
            index = next;
        }
        TextView textView = this.label;
        if (textView != null) {
            // Locale.US forces a dot as decimal separator on every device. Example: rating 4 shows
            // "4.0".
            Locale locale = Locale.US;
            Object[] args = {Float.valueOf((float) this.rating)};
            textView.setText(String.format(locale, "%.1f", Arrays.copyOf(args, args.length)));
        }
    }
}
