/*
 * Window insets listener that keeps a view clear of the navigation bar. It adds the bar's inset
 * plus a fixed offset either to the view's bottom padding (mode 0 and every mode other than 1) or
 * to its bottom margin (mode 1). The inset is measured against the stored content view rather than
 * the view the listener is attached to. The insets are returned untouched, so dispatch continues
 * with them.
 */
package app.location2;

import android.view.View;
import android.view.ViewGroup;

import app.privatespace.PrivateSpaceBaseActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    /**
     * Mode 1 adjusts the bottom margin; every other value adjusts the bottom padding.
     */
    public final int mode;
    public final View content;
    /**
     * Extra pixels added on top of the navigation bar inset.
     */
    public final int offset;

    public InsetsPaddingListener(View content, int offset, int mode) {
        this.mode = mode;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                // For example, a 48 px inset with an offset of 16 gives a bottom padding of 64;
                // the other three padding sides keep their current values.
                int navigationBarInset = MediaPermissionHelper.getNavigationBarInset(this.content, insets, 4) + this.offset;
                // Padding is written only when it changes, which avoids a relayout on every inset
                // dispatch.
                if (this.content.getPaddingBottom() != navigationBarInset) {
                    View view2 = this.content;
                    view2.setPadding(view2.getPaddingLeft(), this.content.getPaddingTop(), this.content.getPaddingRight(), navigationBarInset);
                }
                return insets;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                int navigationBarInset = MediaPermissionHelper.getNavigationBarInset(this.content, insets, 4) + this.offset;
                ViewGroup.LayoutParams layoutParams = this.content.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                // Without margin layout params there is no bottom margin to set, so the view is
                // left as it is.
                if (marginLayoutParams != null && marginLayoutParams.bottomMargin != navigationBarInset) {
                    marginLayoutParams.bottomMargin = navigationBarInset;
                    this.content.setLayoutParams(marginLayoutParams);
                }
                return insets;
            }
            default: {
                int i = PrivateSpaceBaseActivity.DEFAULT_INSET;
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                int navigationBarInset = MediaPermissionHelper.getNavigationBarInset(this.content, insets, 4) + this.offset;
                if (this.content.getPaddingBottom() != navigationBarInset) {
                    View view2 = this.content;
                    view2.setPadding(view2.getPaddingLeft(), this.content.getPaddingTop(), this.content.getPaddingRight(), navigationBarInset);
                }
                return insets;
            }
        }
    }
}
