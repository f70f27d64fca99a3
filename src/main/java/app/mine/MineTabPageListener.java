/*
 * Reacts to a page change by marking one child of an indicator container as selected, then syncing
 * the cover play button through the fragment. The container is restyled only when it is visible
 * and non-empty, but the play button sync runs on every page change.
 */
package app.mine;

import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import databinding.LayoutMineHeaderBinding;
import app.util3.RangeUtilsKt;
import com.ixrivel.feature.user.ui.mine.MineFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MineTabPageListener extends ViewPager2.OnPageChangeCallback {
    public final LayoutMineHeaderBinding coverBinding;
    public final LinearLayout container;
    public final MineFragment fragment;

    public MineTabPageListener(LinearLayout linearLayout, MineFragment mineFragment, LayoutMineHeaderBinding mineBinding) {
        this.container = linearLayout;
        this.fragment = mineFragment;
        this.coverBinding = mineBinding;
    }

    @Override
    public final void onPageSelected(int i) {
        LinearLayout linearLayout = this.container;
        Intrinsics.checkNotNullParameter(linearLayout, "container");
        // A visibility of 0 is View.VISIBLE.
        if (linearLayout.getVisibility() == 0 && linearLayout.getChildCount() != 0) {
            // The page index is clamped to the children, so page 5 with three indicators selects
            // the last one, index 2.
            int coerceInInt = RangeUtilsKt.coerceInInt(i, 0, linearLayout.getChildCount() - 1);
            int childCount = linearLayout.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                linearLayout.getChildAt(i2).setBackgroundResource(i2 == coerceInInt ? 2131231771 : 2131231772);
            }
        }
        this.fragment.syncCoverPlayButton(this.coverBinding);
    }
}
