/*
 * Posted work that scrolls a horizontal chip strip so a chosen chip is visible. Kind 0 computes
 * the target position inline. Kind 1 and all other kinds delegate to helpers on the nearby
 * fragment and the order-list activity, passing the same chip, container and scroll view.
 */
package app.mall.order;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity;

import kotlin.ranges.RangesKt;

public final class ScrollToChipRunnable implements Runnable {
    public final View chip;
    public final LinearLayout chipContainer;
    public final int kind;
    public final HorizontalScrollView scrollView;

    public ScrollToChipRunnable(View view, LinearLayout linearLayout, HorizontalScrollView horizontalScrollView, int i) {
        this.kind = i;
        this.chip = view;
        this.chipContainer = linearLayout;
        this.scrollView = horizontalScrollView;
    }

    @Override
    public final void run() {
        int i = this.kind;
        View view = this.chip;
        HorizontalScrollView horizontalScrollView = this.scrollView;
        LinearLayout linearLayout = this.chipContainer;
        switch (i) {
            case 0:
                int i2 = MallOrderListFragment.INITIAL_VALUE;
                // A zero width means layout has not run yet, and then nothing scrolls.
                if (view.getWidth() > 0 && linearLayout.getWidth() > 0 && horizontalScrollView.getWidth() > 0) {
                    int paddingStart = horizontalScrollView.getPaddingStart();
                    int paddingEnd = horizontalScrollView.getPaddingEnd();
                    int viewportWidth = horizontalScrollView.getWidth() - paddingStart - paddingEnd;
                    int contentWidth = linearLayout.getWidth();
                    // Scrolling happens only when the chips are wider than the padded visible
                    // area.
                    if (viewportWidth > 0 && contentWidth > viewportWidth) {
                        int maxScroll = contentWidth - viewportWidth;
                        if (maxScroll > 0) {
                            int left = view.getLeft();
                            int right = view.getRight();
                            // Scroll position that puts the chip in the middle of the visible area.
                            int centered = view.getWidth() / 2 + left - viewportWidth / 2;
                            if (left >= centered) {
                                left = centered;
                            }
                            // Example: viewport 300, content 800 (max 500), chip from 400 to 500.
                            // Centered is 50 + 400 - 150 = 300, so left becomes 300; 500 is not
                            // past 600, so it scrolls to 300. A chip near the start gives a
                            // negative target, which is clamped to 0. A chip wider than the
                            // viewport is aligned by its right edge.
                            horizontalScrollView.smoothScrollTo(RangesKt.coerceIn(right > left + viewportWidth ? right - viewportWidth : left, 0, maxScroll), 0);
                        }
                    }
                }
                break;
            case 1:
                MallSpiritNearbyFragment.centerChipInScrollView(view, linearLayout, horizontalScrollView);
                break;
            default:
                MallSpiritOrderListActivity.scrollToChip(view, linearLayout, horizontalScrollView);
                break;
        }
    }
}
