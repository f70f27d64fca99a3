/*
 * Static helpers that set up a ViewPager2 of cards with neighbours visible past its edges, plus
 * indicator dots. bindPager adds the adapter, CardPageTransformer and PageIndicatorListener once
 * per pager, then makes setupPagerLayout run on layout changes and straight away. setupPagerLayout
 * turns off clipping and pads the pager so that one card sits centred. updateIndicators keeps one
 * dot per page and marks the current dot.
 */
package ui.main;

import app.adapter.MultiTypeAdapter;
import app.ui.support.ViewPagerTask;

import hash2.DrawableHelper;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewPagerUtils {
    public static void setupPagerLayout(final ViewPager2 pager) {
        final int pagerWidth = pager.getWidth();
        // The width is 0 before the first layout, so nothing is set until a layout pass supplies a
        // size.
        if (pagerWidth <= 0) {
            return;
        }

        final Resources res = pager.getResources();
        // The side padding leaves room for one card plus page spacing. For example, width 1080,
        // card 800 and spacing 40 give (1080 - 800 - 40) / 2 = 120 on each side.
        final int pagerPadding = (pagerWidth
                - res.getDimensionPixelSize(R.dimen.entry_card_width)
                - res.getDimensionPixelSize(R.dimen.page_spacing)) / 2;
        final int pagerPaddingFinal = pagerPadding < 0 ? 0 : pagerPadding;
        // Clipping is turned off at every level so that neighbouring pages and the tilted, raised
        // cards can draw outside their bounds.
        pager.setClipToPadding(false);
        pager.setClipChildren(false);
        pager.setClipToOutline(false);
        final ViewGroup vg = pager.getParent() instanceof final ViewGroup t ? t : null;
        if (vg != null) {
            vg.setClipChildren(false);
            vg.setClipToPadding(false);
        }
        // Child 0 is expected to be ViewPager2's internal RecyclerView; if it is not one, this
        // block is skipped.
        final View rv = pager.getChildAt(0);
        final RecyclerView rv2 = rv instanceof final RecyclerView t ? t : null;
        if (rv2 != null) {
            rv2.setClipToPadding(false);
            rv2.setClipChildren(false);
            rv2.setClipToOutline(false);
            rv2.setOverScrollMode(View.OVER_SCROLL_NEVER);
            rv2.setNestedScrollingEnabled(false);
            if (rv2.getPaddingLeft() != 0 || rv2.getPaddingRight() != 0
                    || rv2.getPaddingTop() != 0 || rv2.getPaddingBottom() != 0) {
                rv2.setPadding(0, 0, 0, 0);
            }
        }

        // When the padding already matches, only requestTransform runs. Returning here avoids
        // calling setPadding again each time the layout listener fires.
        if (pager.getPaddingLeft() == pagerPaddingFinal
                && pager.getPaddingRight() == pagerPaddingFinal) {
            pager.requestTransform();
            return;
        }

        pager.setPadding(pagerPaddingFinal, 0, pagerPaddingFinal, 0);
        // After the padding changes, a ViewPagerTask is posted to the pager's message queue.
        pager.post(new ViewPagerTask(pager, 1));
    }

    public static void bindPager(
            final ViewPager2 pager,
            final LinearLayout indicatorLayout,
            final kotlin.jvm.functions.Function1 itemBinder,
            final int selectedResId) {
        // A pager that already has an adapter is treated as bound, so the adapter, transformer and
        // page callback are added only on the first call.
        if (pager.getAdapter() == null) {
            // Keeps two pages on each side alive, so neighbouring cards are laid out and show
            // through the padding.
            pager.setOffscreenPageLimit(2);
            pager.setAdapter(new MultiTypeAdapter(itemBinder));
            pager.setPageTransformer(new CardPageTransformer());
            pager.registerOnPageChangeCallback(
                    new PageIndicatorListener(indicatorLayout, selectedResId)
            );
        }
        pager.setUserInputEnabled(true);
        pager.setNestedScrollingEnabled(false);
        // Tag key marking that the layout listener was already added.
        if (pager.getTag(-1369505793) == null) {
            pager.setTag(-1369505793, Boolean.TRUE);
            pager.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> setupPagerLayout(pager));
        }
        // If a layout is still pending, a one-shot listener runs setupPagerLayout on the next
        // layout and then removes itself.
        if (pager.isLaidOut() && !pager.isLayoutRequested()) {
            setupPagerLayout(pager);
        } else {
            pager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    v.removeOnLayoutChangeListener(this);
                    setupPagerLayout(pager);
                }
            });
        }
        // This also runs at once; if the width is still 0 it returns early and the listeners above
        // finish the setup.
        setupPagerLayout(pager);
        updateIndicators(
                indicatorLayout, EntryCard.countProvider.count(),
                pager.getCurrentItem(), selectedResId
        );
    }

    public static void updateIndicators(
            final LinearLayout indicatorLayout,
            final int size, final int selectedIndex,
            final int selectedResId
    ) {
        final int indicatorSize = indicatorLayout.getResources()
                .getDimensionPixelSize(R.dimen.page_indicator_size);
        final int indicatorSpacing = indicatorLayout.getResources()
                .getDimensionPixelSize(R.dimen.page_indicator_spacing);
        // Tag key holding the drawable the indicators were built with.
        final boolean tagMatches = Intrinsics.areEqual(
                indicatorLayout.getTag(-1369505794), selectedResId);
        // Dots are rebuilt only when their number differs from size or the drawable tag has
        // changed. Otherwise the existing views are kept and only their selected state is updated.
        if (indicatorLayout.getChildCount() != size || !tagMatches) {
            indicatorLayout.setTag(-1369505794, selectedResId);
            indicatorLayout.removeAllViews();
            for (int i = 0; i < size; i++) {
                final View dot = new View(indicatorLayout.getContext());
                final LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
                // Spacing goes after every dot except the last; for example, size 3 gives margins
                // of spacing, spacing and 0.
                params.setMarginEnd(i < size - 1 ? indicatorSpacing : 0);
                dot.setLayoutParams(params);
                dot.setBackground(
                        DrawableHelper.getDrawable(
                                indicatorLayout.getContext(), selectedResId
                        )
                );
                indicatorLayout.addView(dot);
            }
        }

        final int childCount = indicatorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // A selectedIndex outside the range, such as -1, leaves every dot unselected.
            indicatorLayout.getChildAt(i).setSelected(i == selectedIndex);
        }
    }
}
