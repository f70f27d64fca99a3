/*
 * Sets a view's top and bottom padding from window insets on every insets dispatch, and leaves
 * left and right padding as they are. Each edge is either derived from insets or kept at the
 * view's current padding. The insets are returned unconsumed.
 */
package app.privatespace;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import app.location2.MediaPermissionHelper;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

import androidx.core.graphics.Insets;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final boolean applyTopInset;
    public final boolean applyBottomInset;

    public InsetsPaddingListener(boolean z, boolean z2) {
        this.applyTopInset = z;
        this.applyBottomInset = z2;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat) {
        int navigationBarInset;
        Intrinsics.checkNotNullParameter(v, "v");
        int statusBarHeight;
        int maxTopPadding;
        if (this.applyTopInset) {
            Insets insets = windowInsetsCompat.getInsets(1);
            // A missing inset of mask 1 counts as 0, which fails the range check below and keeps
            // the status bar height.
            if (insets != null) {
                maxTopPadding = insets.top;
            } else {
                maxTopPadding = 0;
            }
            // Example at density 3 with a 72 px status bar: the accepted range is 72 to 96, so an
            // inset top of 80 is used, while 0, 60 or 100 leave the top at 72.
            statusBarHeight = ImmersionBar.getStatusBarHeight(v.getContext());
            // Use the inset only when it is at most 8dp above the status bar height.
            if (maxTopPadding > 0 && statusBarHeight <= maxTopPadding && maxTopPadding <= statusBarHeight + ((int) (v.getResources().getDisplayMetrics().density * 8.0f))) {
                statusBarHeight = maxTopPadding;
            }
        } else {
            statusBarHeight = v.getPaddingTop();
        }
        // When applyBottomInset is false the bottom keeps its current padding, so repeated
        // dispatches leave it unchanged.
        if (this.applyBottomInset) {
            navigationBarInset = MediaPermissionHelper.getNavigationBarInset(v, windowInsetsCompat, 4);
        } else {
            navigationBarInset = v.getPaddingBottom();
        }
        v.setPadding(v.getPaddingLeft(), statusBarHeight, v.getPaddingRight(), navigationBarInset);
        return windowInsetsCompat;
    }
}
