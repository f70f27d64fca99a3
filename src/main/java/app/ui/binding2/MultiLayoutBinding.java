/*
 * Lets one binding class serve several layouts whose root and child types differ. Fields are
 * declared with general types, and each constructor fills them from a different set of views.
 * getRoot() reads layoutType to choose which field holds the root. bind() finds six image children
 * under a LinearLayout and uses the constructor that sets layoutType 2.
 */
package app.ui.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.NestedLayoutBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// Shared by several layouts; layoutType records which constructor filled the fields.
public final class MultiLayoutBinding implements ViewBinding {
    /**
     * Each constructor sets this once, to 4, 0, 2 or 3. getRoot() and getGroupLayout() read it.
     */
    public final int layoutType;

    public final View firstView;

    public final ImageView imageFirst;

    /**
     * This is declared as Object because the constructors store a nested binding, an ImageView or
     * a RecyclerView in it. Cast it according to layoutType before use.
     */
    public final Object dataView;

    public final View imageThird;

    /**
     * Every constructor stores a LinearLayout here. It is the root except under layoutType 0,
     * where it is an inner layout.
     */
    public final ViewGroup groupView;

    public final View textView;

    public final View lastView;

    /**
     * layoutType 4: groupView is the root, reached through getRoot()'s default branch. firstView
     * is an EditText and dataView is a nested binding.
     */
    public MultiLayoutBinding(
            LinearLayout groupView,
            EditText firstView,
            ImageView imageFirst,
            NestedLayoutBinding dataView,
            TextView textView,
            TextView imageThird,
            TextView lastView) {
        this.layoutType = 4;
        this.groupView = groupView;
        this.firstView = firstView;
        this.imageFirst = imageFirst;
        this.dataView = dataView;
        this.textView = textView;
        this.imageThird = imageThird;
        this.lastView = lastView;
    }

    /**
     * layoutType 0: the FrameLayout passed as firstView is the root, and groupView here is only an
     * inner LinearLayout.
     */
    public MultiLayoutBinding(
            FrameLayout firstView,
            ImageView imageFirst,
            ImageView dataView,
            ImageView imageThird,
            LinearLayout groupView,
            TextView textView,
            View lastView) {
        this.layoutType = 0;
        this.firstView = firstView;
        this.imageFirst = imageFirst;
        this.dataView = dataView;
        this.imageThird = imageThird;
        this.groupView = groupView;
        this.textView = textView;
        this.lastView = lastView;
    }

    /**
     * layoutType 2, which bind() uses: the LinearLayout is the root and the six ImageViews go into
     * fields by position, not by name.
     */
    public MultiLayoutBinding(
            LinearLayout groupView,
            ImageView imageFirst,
            ImageView dataView,
            ImageView imageThird,
            ImageView firstView,
            ImageView textView,
            ImageView lastView) {
        this.layoutType = 2;
        this.groupView = groupView;
        this.imageFirst = imageFirst;
        this.dataView = dataView;
        this.imageThird = imageThird;
        this.firstView = firstView;
        this.textView = textView;
        this.lastView = lastView;
    }

    /**
     * layoutType 3: groupView is the root, firstView is an inner LinearLayout and dataView is a
     * RecyclerView.
     */
    public MultiLayoutBinding(
            LinearLayout groupView,
            ImageView imageFirst,
            LinearLayout firstView,
            RecyclerView dataView,
            TextView textView,
            TextView imageThird,
            TextView lastView) {
        this.layoutType = 3;
        this.groupView = groupView;
        this.imageFirst = imageFirst;
        this.firstView = firstView;
        this.dataView = dataView;
        this.textView = textView;
        this.imageThird = imageThird;
        this.lastView = lastView;
    }

    /**
     * This takes an already inflated root and inflates nothing. Each of the six lookups runs only
     * after the previous one succeeded, and id is updated first so the throw below names the first
     * missing child.
     */
    public static MultiLayoutBinding bind(View rootView) {
        int id = 2131363793;
        ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363793);
        if (firstIcon != null) {
            id = 2131363794;
            ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363794);
            if (secondIcon != null) {
                id = 2131363795;
                ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363795);
                if (thirdIcon != null) {
                    id = 2131363796;
                    ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363796);
                    if (fourthIcon != null) {
                        id = 2131363797;
                        ImageView fifthIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363797);
                        if (fifthIcon != null) {
                            id = 2131363798;
                            ImageView sixthIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363798);
                            if (sixthIcon != null) {
                                // The icons land in fields by position: the second in dataView,
                                // the fourth in firstView, the fifth in textView and the sixth in
                                // lastView. The LinearLayout cast throws a ClassCastException if
                                // rootView is of another type.
                                return new MultiLayoutBinding((LinearLayout) rootView, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // layoutType 0 returns the FrameLayout in firstView. Types 2 and 3, and any other value
        // such as 4, return groupView through getGroupLayout().
        switch (this.layoutType) {
            case 0:
                return ((FrameLayout) this.firstView);
            case 1:
                return ((MaterialCardView) this.firstView);
            case 2:
                return getGroupLayout();
            case 3:
                return getGroupLayout();
            default:
                return getGroupLayout();
        }
    }

    /**
     * Every branch returns groupView cast to LinearLayout. Under layoutType 0 that is an inner
     * layout, not the root.
     */
    public final LinearLayout getGroupLayout() {
        switch (this.layoutType) {
            case 2:
                return (LinearLayout) this.groupView;
            case 3:
                return (LinearLayout) this.groupView;
            default:
                return (LinearLayout) this.groupView;
        }
    }

}
