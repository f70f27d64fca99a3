/*
 * Reacts to layout changes in a way chosen by the type code fixed at construction, casting the
 * shared target to the object that branch expects. Type 0 resizes and shifts a SearchView's
 * suggestion drop-down to match the width of its anchor view. Type 2 and the default branch remove
 * themselves on the first callback, so each acts once: one sets up a ViewPager2, the other records
 * an input bar's laid-out height and reapplies insets on a customer service screen.
 */
package app.ui2;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomappbar.BottomAppBar$Behavior;
import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity;

import ui.main.ViewPagerUtils;
import app.ui2.C1_2;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * Selects the branch in onLayoutChange; any value other than 0, 1 or 2 takes the default
     * branch.
     */
    public final int type;
    /**
     * Cast per branch: SearchView for 0, ViewPager2 for 2, UserCustomerServiceActivity for the
     * default. A mismatched type and target pair fails with ClassCastException during layout.
     */
    public final Object target;

    public LayoutChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                SearchView searchView = (SearchView) target;
                View anchor = searchView.x;
                // A width of 0 or 1 leaves the drop-down untouched, so it is only sized once the
                // anchor has a real width.
                if (anchor.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.r.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean isRtl = C1_2.a(searchView);
                    int iconOffset;
                    // When M is set the offset is the sum of two dimension resources, otherwise 0;
                    // it widens the drop-down and, in left-to-right layouts, moves it left.
                    if (searchView.M) {
                        int dimensionPixelSize = resources.getDimensionPixelSize(2131165225);
                        iconOffset = resources.getDimensionPixelSize(2131165226) + dimensionPixelSize;
                    } else {
                        iconOffset = 0;
                    }
                    AutoCompleteTextView autoCompleteTextView = searchView.p;
                    // getPadding fills rect with the drop-down background's padding, which both
                    // the offset and the width below compensate for.
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // Example: paddingLeft 16, rect.left 8 and iconOffset 40 give 16 - (8 + 40) =
                    // -32 in left-to-right layouts; when isRtl is true only the background padding
                    // is undone, giving -8.
                    autoCompleteTextView.setDropDownHorizontalOffset(isRtl ? -rect.left : paddingLeft - (rect.left + iconOffset));
                    // With anchor width 300, rect.left 8, rect.right 8, iconOffset 40 and
                    // paddingLeft 16 the width is 300 + 8 + 8 + 40 - 16 = 340.
                    autoCompleteTextView.setDropDownWidth(anchor.getWidth() + rect.left + rect.right + iconOffset - paddingLeft);
                    return;
                }
                return;
            case 1:
                ((BottomAppBar$Behavior) target).getClass();
                throw null;
            case 2:
                // Removing itself first makes this a one-shot listener, so later layouts do not
                // rerun the pager setup.
                view.removeOnLayoutChangeListener(this);
                ViewPagerUtils.setupPagerLayout((ViewPager2) target);
                return;
            default:
                // Also one-shot: the height is taken from the first layout pass only.
                view.removeOnLayoutChangeListener(this);
                UserCustomerServiceActivity userCustomerServiceActivity = (UserCustomerServiceActivity) target;
                // Records the laid-out height of the view this listener is attached to, before the
                // insets are reapplied.
                userCustomerServiceActivity.measuredInputBarHeight = view.getHeight();
                ConstraintLayout constraintLayout = UserCustomerServiceActivity.access$getBinding(userCustomerServiceActivity).rootLayout;
                userCustomerServiceActivity.applyInputBarInsets(A0.X_2.a(constraintLayout));
                return;
        }
    }
}
