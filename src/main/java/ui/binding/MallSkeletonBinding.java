/*
 * Holds one of several skeleton placeholder layouts behind a single class. Three static factories
 * each find their required children by ID and stop at the first missing one with a
 * NullPointerException naming its resource. Each then picks a constructor and a type code, which
 * getRoot() uses to choose and cast the root. The child fields are typed Object and the
 * constructors fill them in different orders, so which view sits in which field depends on the
 * factory that built the binding.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrivel.feature.mall.widget.MallSkeletonShimmerLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Wraps several skeleton layouts. type decides which field getRoot() returns and how it is cast, so type
 * must match the class of root (or of secondChild for type 10); otherwise getRoot() throws
 * ClassCastException.
 */
public final class MallSkeletonBinding implements ViewBinding {
    // Layout variant this binding wraps; decides which view getRoot() returns as root.
    public final int type;
    public final ViewGroup root;
    /**
     * Holds a different view per factory: the first looked-up child for bind, the root layout
     * itself for bindButtonRow, and the marker view for bindProgress.
     */
    public final Object firstChild;
    public final Object secondChild;
    public final Object thirdChild;

    /**
     * Chosen when all three children are typed View; they land in firstChild, secondChild and
     * thirdChild in argument order.
     */
    public MallSkeletonBinding(ViewGroup root, View firstChild, View secondChild, View thirdChild, int type) {
        this.type = type;
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
    }

    /**
     * Looks up three required children in order and stops at the first null, so the exception
     * names only the first missing ID. The root must be a LinearLayout, which matches the default
     * branch getRoot() uses for type 16.
     */
    public static MallSkeletonBinding bind(View view) {
        int id = 0;
        View first = ViewBindings.findChildViewById(view, 2131362275);
        if (first != null) {
            // The EditText cast throws ClassCastException for a view of another class, while a
            // null result passes the cast and reaches the null check.
            View input = (EditText) ViewBindings.findChildViewById(view, 2131362364);
            if (input != null) {
                View label = (TextView) ViewBindings.findChildViewById(view, 2131364668);
                if (label != null) {
                    return new MallSkeletonBinding((LinearLayout) view, first, input, label, 16);
                }
                id = 2131364668;
            } else {
                id = 2131362364;
            }
        } else {
            id = 2131362275;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Requires a button and a label under a LinearLayout root and builds type 2, which getRoot()
     * serves through getLinearRoot.
     */
    public static MallSkeletonBinding bindButtonRow(View view) {
        int id = 0;
        ImageButton button = (ImageButton) ViewBindings.findChildViewById(view, 2131362884);
        if (button != null) {
            // The root is cast before the label lookup, so a non-LinearLayout view throws
            // ClassCastException even when the label is also missing.
            LinearLayout layout = (LinearLayout) view;
            TextView label = (TextView) ViewBindings.findChildViewById(view, 2131364871);
            if (label != null) {
                // With a TextView as the last argument this call resolves to the Object, Object,
                // TextView constructor, so the button goes to secondChild, the root to firstChild
                // and the label to thirdChild.
                return new MallSkeletonBinding(layout, (Object) button, (Object) layout, label, 2);
            }
            id = 2131364871;
        } else {
            id = 2131362884;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Requires an image, a progress bar and a marker under a FrameLayout root and builds type 4,
     * which getRoot() serves through getFrameRoot.
     */
    public static MallSkeletonBinding bindProgress(View view) {
        int id = 0;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, 2131362823);
        if (image != null) {
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, 2131363786);
            if (progress != null) {
                View marker = ViewBindings.findChildViewById(view, 2131365223);
                if (marker != null) {
                    // The marker is a plain View, so this resolves to the Object, Object, View
                    // constructor: the image goes to secondChild, the progress bar to thirdChild
                    // and the marker to firstChild.
                    return new MallSkeletonBinding((FrameLayout) view, (Object) image, (Object) progress, marker, 4);
                }
                id = 2131365223;
            } else {
                id = 2131363786;
            }
        } else {
            id = 2131362823;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // For example, a type 4 binding from bindProgress returns getFrameRoot(), while types 2
        // and 16 fall to the default and return getLinearRoot().
        switch (type) {
            case 0:
            case 1:
            case 4:
            case 6:
            case 8:
            case 11:
            case 14:
                return getFrameRoot();
            case 9:
                return (MallSkeletonShimmerLayout) root;
            case 10:
                return (MallSkeletonShimmerLayout) secondChild;
            default:
                return getLinearRoot();
        }
    }

    /**
     * Casts root unchecked, so calling it on a binding whose root is a LinearLayout throws
     * ClassCastException; getLinearRoot follows the mirror rule.
     */
    public final FrameLayout getFrameRoot() {
        return (FrameLayout) root;
    }

    public final LinearLayout getLinearRoot() {
        return (LinearLayout) root;
    }

    /**
     * Differs from the next constructor only in the type of its last parameter. A TextView
     * argument selects that one instead, which changes the fields the second and last arguments
     * land in.
     */
    public MallSkeletonBinding(ViewGroup root, Object secondChild, Object thirdChild, View firstChild, int type) {
        this.type = type;
        this.root = root;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
        this.firstChild = firstChild;
    }

    public MallSkeletonBinding(ViewGroup root, Object secondChild, Object firstChild, TextView thirdChild, int type) {
        this.type = type;
        this.root = root;
        this.secondChild = secondChild;
        this.firstChild = firstChild;
        this.thirdChild = thirdChild;
    }

    /**
     * Fixes type 6, so getRoot() returns this FrameLayout root through getFrameRoot.
     */
    public MallSkeletonBinding(FrameLayout root, TextView thirdChild, EditText secondChild, FrameLayout firstChild) {
        type = 6;
        this.root = root;
        this.thirdChild = thirdChild;
        this.secondChild = secondChild;
        this.firstChild = firstChild;
    }

    /**
     * Fixes type 10, so getRoot() returns the shimmer layout held in secondChild while root stays the
     * FrameLayout.
     */
    public MallSkeletonBinding(MallSkeletonShimmerLayout secondChild, FrameLayout root,
            MallSkeletonShimmerLayout thirdChild, View firstChild) {
        type = 10;
        this.secondChild = secondChild;
        this.root = root;
        this.thirdChild = thirdChild;
        this.firstChild = firstChild;
    }
}
