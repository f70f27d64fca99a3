/*
 * Fills a horizontal LinearLayout with generated views for a feed card. bindTags shows the
 * non-blank city, distance and profession strings as small text chips separated by thin divider
 * views. bindChips shows caller-supplied label and colour pairs as padded tags with a background.
 * Both methods clear the row first and hide it with GONE when nothing is left to show, so the same
 * row can be bound again without old children piling up. No state is kept between calls, and every
 * view and its layout params are created fresh each time.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.unit.Pair2;
import compat.ColorHelper;
import hash2.DrawableHelper;
import feed.discover.spirit.FeedDiscoverSpiritItemUi;
import runtime.ListUtils;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ChipRow {

    public static void bindTags(LinearLayout row, FeedDiscoverSpiritItemUi extra) {
        Context ctx = row.getContext();
        // Clearing comes before any check, so an early return on empty input still removes chips
        // left over from an earlier bind.
        row.removeAllViews();

        // Fields are taken in a fixed order: city, distance, profession. Blank strings are
        // dropped, so a blank distance between a city and a profession gives two chips and one
        // divider.
        Iterable tags = (Iterable) ListUtils.toList(new String[]{extra.city, extra.distance, extra.profession});
        List filtered = new ArrayList();
        for (Object tag : tags) {
            if (!StringUtils.isBlank((String) tag)) {
                filtered.add(tag);
            }
        }
        if (filtered.isEmpty()) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);

        int dp10 = ctx.getResources().getDimensionPixelSize(R.dimen.spacing_tiny);
        int dp15 = ctx.getResources().getDimensionPixelSize(R.dimen.spacing_small);
        int dp1 = ctx.getResources().getDimensionPixelSize(R.dimen.spacing_micro);
        // A dimension that rounds to 0 px would make the divider invisible, so its width is held
        // at one pixel or more.
        if (dp1 < 1) {
            dp1 = 1;
        }
        int index = 0;
        for (Object item : filtered) {
            int iAfterAssign = index + 1;
            // guards against index overflow
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            String tag = (String) item;
            // Dividers go only before the second and later chips, so n tags give n chips and n−1
            // dividers; for example, 3 tags add 5 children.
            if (index > 0) {
                View dot = new View(ctx);
                dot.setBackground(DrawableHelper.getDrawable(ctx, R.drawable.home_item_text));
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp1, dp15);
                // The spacing is split evenly around the divider. Integer division drops the
                // remainder, so 15 px gives 7 px on each side.
                int margin = dp10 / 2;
                dotParams.setMarginStart(margin);
                dotParams.setMarginEnd(margin);
                dotParams.gravity = Gravity.CENTER_VERTICAL;
                dot.setLayoutParams(dotParams);
                row.addView(dot);
            }
            TextView chip = new TextView(ctx);
            chip.setText(tag);
            chip.setTextSize(12.0f);
            chip.setTextColor(ColorHelper.getColor(ctx, R.color.black_alpha_87));
            // One line with an end ellipsis keeps a long tag from wrapping and making this row
            // taller than the others.
            chip.setMaxLines(1);
            chip.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            chip.setLayoutParams(chipParams);
            row.addView(chip);
            index = iAfterAssign;
        }
    }

    public static void bindChips(LinearLayout row, List<Pair2> chips) {
        Context ctx = row.getContext();
        row.removeAllViews();
        if (chips.isEmpty()) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);

        // 4 dp is converted to pixels and truncated; for example, density 2.75 gives (int) 11.0 =
        // 11 px. The same value is used for the horizontal padding and for the gap after a chip.
        int padding = (int) (4 * ctx.getResources().getDisplayMetrics().density);
        int index = 0;
        for (Object objPair : chips) {
            int iAfterAssign = index + 1;
            // guards against index overflow
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            Pair2 chip = (Pair2) objPair;
            // The first value must be a String and the second a Number. The second is passed
            // straight to setTextColor, so it is a colour int, not a resource id. Other types
            // throw ClassCastException.
            String label = (String) chip.first;
            int textColor = ((Number) chip.second).intValue();
            TextView tv = new TextView(ctx);
            tv.setText(label);
            tv.setTextSize(10.0f);
            tv.setTextColor(textColor);
            tv.setBackgroundResource(R.drawable.tag_bg);
            tv.setPadding(padding, 0, padding, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only chips before the index ListUtils.lastIndex(chips) get an end margin, so the
            // gaps fall between chips rather than after the final one.
            if (index < ListUtils.lastIndex(chips)) {
                params.setMarginEnd(padding);
            }
            tv.setLayoutParams(params);
            row.addView(tv);
            index = iAfterAssign;
        }
    }
}
