/*
 * Runnable that stores the arguments for one of two deferred calls and makes that call when run.
 * Mode 0 loads media into an ImageView through CoreShareCardBinder.loadMediaAsync. Mode 1 calls
 * MallMainFragment.cacheMenuPageHeightsOnLayout. Each constructor fixes the mode and fills the
 * shared untyped fields.
 */
package com.ixrivel.core.share;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrivel.feature.mall.ui.MallMainFragment;

public final class DeferredShareAction implements Runnable {
    public final int mode;
    public final Object target;
    public final Object extra;
    public final boolean flag;
    public final int value;

    public DeferredShareAction(ImageView imageView, String str, boolean z, int i) {
        this.mode = 0;
        this.target = imageView;
        this.extra = str;
        this.flag = z;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The casts below are correct only for the mode that the matching constructor set. Any
        // mode other than 0 takes the mall branch. Flag and value are passed in opposite orders in
        // the two calls.
        switch (this.mode) {
            case 0:
                CoreShareCardBinder.loadMediaAsync((ImageView) this.target, (String) this.extra, this.flag, this.value);
                return;
            default:
                MallMainFragment.cacheMenuPageHeightsOnLayout((MallMainFragment) this.target, (ViewPager2) this.extra, this.value, this.flag);
                return;
        }
    }

    public DeferredShareAction(MallMainFragment mallMainFragment, ViewPager2 viewPager2, int i, boolean z) {
        this.mode = 1;
        this.target = mallMainFragment;
        this.extra = viewPager2;
        this.value = i;
        this.flag = z;
    }
}
