/*
 * Moves a separate ImageView indicator sideways so that it sits under the tabs of a
 * SlidingTabLayout and slides between neighbouring tabs as a ViewPager scrolls. attach shows the
 * indicator, registers layout, scroll and page listeners and posts a first update; detach removes
 * those listeners. Every update ends in updateIndicator(offset, position), which interpolates
 * between the anchors that computeAnchorX returns for two adjacent tabs and turns the result into
 * a translationX. When the pager supplies no offset, the tab layout's own offset is read through a
 * reflective field that is looked up once, lazily.
 */
package app.ui.widget;

import text.StringUtils;

import app.util3.RangeUtilsKt;
import app.dispatch.DispatchRunnable;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.Field;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;

public final class TabIndicatorController {

    public final SlidingTabLayout tabLayout;

    public final ImageView indicator;

    public final ViewPager viewPager;
    /**
     * Extra horizontal shift in pixels, added after the indicator is centred on its anchor.
     */
    public final float indicatorOffsetX;
    /**
     * Ordinal 0 anchors under the middle of the title's last character and ordinal 1 under the
     * centre of the text area; any other ordinal makes computeAnchorX throw.
     */
    public final TabIndicatorStyle anchorMode;
    /**
     * Uses LazyThreadSafetyMode.NONE, so nothing is locked and the first getValue must not race
     * with another thread; a null lookup result is kept as well.
     */
    public final Lazy offsetField;
    public final View.OnLayoutChangeListener layoutChangeListener;
    public final View.OnScrollChangeListener scrollChangeListener;
    public final ViewPager.OnPageChangeListener pageChangeListener;

    public TabIndicatorController(SlidingTabLayout tabLayout, ImageView indicator, ViewPager viewPager, float indicatorOffsetX, TabIndicatorStyle anchorMode) {
        this.tabLayout = tabLayout;
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.indicatorOffsetX = indicatorOffsetX;
        this.anchorMode = anchorMode;
        this.offsetField = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            // Reads a private field by reflection; null if it is absent or cannot be made accessible.
            try {
                Field field = SlidingTabLayout.class.getDeclaredField("mCurrentPositionOffset");
                field.setAccessible(true);
                return field;
            } catch (Throwable e) {
                return null;
            }
        });
        // Layout and scroll changes move the tabs without any page event, so both recompute from
        // the pager's current item.
        this.layoutChangeListener = (v, l, t, r, b, ol, ot, or, ob) -> updateFromCurrentItem();
        this.scrollChangeListener = (v, x, y, oldX, oldY) -> updateFromCurrentItem();
        this.pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateIndicator(positionOffset, position);
            }

            @Override
            public void onPageSelected(int position) {
                // onPageSelected supplies no offset, so the offset stored in the tab layout is
                // used.
                updateIndicator(readScrollField(), position);
            }
        };
    }

    /** Horizontal anchor of the tab at {@code position}, relative to the tab strip. */
    public final float computeAnchorX(int position) {
        SlidingTabLayout slidingTabLayout = this.tabLayout;
        // The first child is expected to be the LinearLayout tab strip; without it, as with an
        // out-of-range position, the anchor is 0.
        View childAt = slidingTabLayout.getChildAt(0);
        ViewGroup tabStrip = childAt instanceof LinearLayout ? (LinearLayout) childAt : null;
        if (tabStrip == null) {
            return 0.0f;
        }
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return 0.0f;
        }
        View tabView = tabStrip.getChildAt(position);
        Object titleResult;
        try {
            titleResult = (TextView) tabView.findViewById(R.id.tv_tab_title);
        } catch (Throwable th) {
            // Any exception from the lookup is kept as a failure and then handled like a missing
            // title view.
            titleResult = ResultKt.createFailure(th);
        }
        TextView textView = (TextView) (titleResult instanceof Result.Failure ? null : titleResult);
        if (textView == null) {
            // Without a title view, the anchor falls 62% of the way across the tab.
            return (tabView.getWidth() * 0.62f) + tabView.getLeft();
        }
        // Left edge of the text content in tab-strip coordinates: the tab's left, plus the title
        // view's left, plus its left padding.
        float tabLeft = tabView.getLeft() + textView.getLeft() + textView.getPaddingLeft();
        int textWidth = (textView.getWidth() - textView.getPaddingLeft()) - textView.getPaddingRight();
        // Kept at least 1 pixel so that a title view with no width still yields a small positive
        // text width.
        if (textWidth < 1) {
            textWidth = 1;
        }
        int modeOrdinal = this.anchorMode.ordinal();
        if (modeOrdinal == 0) {
            // Anchor under the middle of the last visible character.
            Paint textPaint = new TextPaint(textView.getPaint());
            textPaint.setLetterSpacing(textView.getLetterSpacing());
            CharSequence text = textView.getText();
            String title = text != null ? text.toString() : null;
            if (title == null) {
                title = "";
            }
            if (title.length() == 0) {
                return tabLeft + (textWidth * 0.62f);
            }
            int lastIndex = StringUtils.lastIndex(title);
            String lastChar = "";
            if (lastIndex >= 0) {
                // A trailing low surrogate preceded by a high surrogate forms one code point, so
                // both chars are taken and measured together; in every other case only the last
                // char is taken.
                if (!Character.isLowSurrogate(title.charAt(lastIndex)) || lastIndex < 1 || !Character.isHighSurrogate(title.charAt(lastIndex - 1))) {
                    int end = lastIndex + 1;
                    lastChar = title.substring(lastIndex, end);
                } else {
                    lastChar = title.substring(lastIndex - 1, lastIndex + 1);
                }
            }
            String prefix = title.substring(0, title.length() - lastChar.length());
            float prefixWidth = prefix.length() == 0 ? 0.0f : textPaint.measureText(prefix);
            // Example: the title "AB" gives prefix "A" and lastChar "B", so the anchor is tabLeft
            // + width("A") + width("B") / 2.
            return tabLeft + prefixWidth + (textPaint.measureText(lastChar) / 2.0f);
        }
        if (modeOrdinal != 1) {
            throw new NoWhenBranchMatchedException();
        }
        // Anchor under the centre of the text area.
        return (textWidth / 2.0f) + tabLeft;
    }

    public final void attach() {
        ImageView imageView = this.indicator;
        imageView.setVisibility(View.VISIBLE);
        SlidingTabLayout slidingTabLayout = this.tabLayout;
        slidingTabLayout.addOnLayoutChangeListener(this.layoutChangeListener);
        // This replaces any scroll listener already set on the tab layout, and detach clears it to
        // null, so no other code can keep its own scroll listener there.
        slidingTabLayout.setOnScrollChangeListener(this.scrollChangeListener);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        slidingTabLayout.post(new DispatchRunnable(17, this));
    }

    public final void detach() {
        SlidingTabLayout slidingTabLayout = this.tabLayout;
        slidingTabLayout.removeOnLayoutChangeListener(this.layoutChangeListener);
        slidingTabLayout.setOnScrollChangeListener(null);
        this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
    }

    /** Reads the tab layout's current page offset reflectively; 0 when unavailable. */
    public final float readScrollField() {
        float offset = 0.0f;
        try {
            Field field = (Field) this.offsetField.getValue();
            if (field != null) {
                // Clamped to the range 0 to 1; a missing field, a failed access or a value that is
                // not a float leaves 0.
                offset = RangeUtilsKt.coerceInFloat(field.getFloat(this.tabLayout), 0.0f, 1.0f);
            }
        } catch (Exception ignored) {
        }
        return offset;
    }

    public final void updateIndicator() {
        updateFromCurrentItem();
    }

    public final void updateFromCurrentItem() {
        int currentItem = this.viewPager.getCurrentItem();
        updateIndicator(readScrollField(), currentItem);
    }

    public final void updateIndicator(float offset, int position) {
        SlidingTabLayout slidingTabLayout = this.tabLayout;
        View childAt = slidingTabLayout.getChildAt(0);
        if (!(childAt instanceof LinearLayout)) {
            childAt = null;
        }
        LinearLayout linearLayout = (LinearLayout) childAt;
        if (linearLayout == null) {
            return;
        }
        int childCount = linearLayout.getChildCount();
        ImageView imageView = this.indicator;
        // An empty strip hides the indicator; a later update made while tabs exist shows it again.
        if (childCount == 0) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        int lastTab = childCount - 1;
        // The position is clamped into the tab range, and the last tab interpolates with itself,
        // so the indicator never moves past it.
        int fromIndex = RangeUtilsKt.coerceInInt(position, 0, lastTab);
        int toIndex = fromIndex < lastTab ? fromIndex + 1 : fromIndex;
        float fraction = RangeUtilsKt.coerceInFloat(offset, 0.0f, 1.0f);
        float fromX = computeAnchorX(fromIndex);
        // Linear interpolation: a from-anchor of 100, a to-anchor of 200 and a fraction of 0.25
        // give 125.
        float anchorX = (computeAnchorX(toIndex) - computeAnchorX(fromIndex)) * fraction + fromX;
        // Converts from tab-strip space to the space of the tab layout's parent by adding its left
        // edge and left padding and subtracting its horizontal scroll.
        float centerX = slidingTabLayout.getPaddingLeft() + slidingTabLayout.getLeft() + anchorX - slidingTabLayout.getScrollX();
        int indicatorWidth = imageView.getWidth();
        // Until the indicator is measured its width is 0, so the dp20 dimension is used for
        // centring instead.
        if (indicatorWidth <= 0) {
            indicatorWidth = slidingTabLayout.getResources().getDimensionPixelSize(R.dimen.dp20);
        }
        // Example: centerX 125, width 40 and offset 0 give translationX 105.
        imageView.setTranslationX(centerX - indicatorWidth / 2.0f + this.indicatorOffsetX);
    }
}
