/*
 * Global focus listener for quantity editors. Kind 0 passes both the old and new focus to the cart
 * activity's static handler; every other kind commits the edit of a tagged EditText that has just
 * lost focus and ignores all other views.
 */
package mall.cart.view;

import app.util3.CartQuantityBinder;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.ixrivel.feature.mall.ui.cart.MallCartActivity;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final int kind;

    public FocusChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        switch (this.kind) {
            case 0:
                MallCartActivity.onQtyEditorFocusChange(oldFocus, newFocus);
                return;
            // Both conditions are needed: views that are not EditText, and editors without that
            // tag, are left untouched.
            default:
                // Commit the quantity typed into an editor that has just lost focus.
                if (oldFocus instanceof EditText && oldFocus.getTag(2131364268) != null) {
                    CartQuantityBinder.commitQuantityEdit((EditText) oldFocus);
                    return;
                }
                return;
        }
    }
}
