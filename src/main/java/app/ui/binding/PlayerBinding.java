/*
 * Holds the views of two different layouts in one shared set of fields. Each constructor fills
 * every field from its own argument list and records which one ran in mode, and getRoot() returns
 * frameMain for mode 0 and rootLayout otherwise. Several fields are typed View, ViewGroup or
 * Object because the two layouts put different classes in the same slot, so a caller must check
 * mode before casting one. Nothing here looks views up; references are stored as passed.
 */
package app.ui.binding;

import ui.binding.SingleTextBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by two layouts; {@link #mode} is set by the constructor used and selects the root view.
 */

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public final class PlayerBinding implements ViewBinding {
    // Set to 0 by the first constructor and 1 by the second; decides whether getRoot() returns frameMain
    // or rootLayout.
    public final int mode;

    public final FrameLayout frameMain;
    public final TextView titleView;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;

    public final LinearLayout rootLayout;
    // headerObject is a LinearLayout in mode 0 but a MineHeaderBinding, a nested binding rather
    // than a view, in mode 1. footerObject likewise switches from LinearLayout to
    // SingleTextBinding.
    public final Object headerObject;
    public final FrameLayout frameSecond;
    // contentLayout is a LinearLayout in mode 0 and a ConstraintLayout in mode 1.
    public final ViewGroup contentLayout;
    public final FrameLayout frameThird;
    public final FrameLayout frameFourth;
    public final Object footerObject;
    // viewOne is a LinearLayout in mode 0 and a TextView in mode 1.
    public final View viewOne;

    // These three slots change class by mode: frameFifth goes from FrameLayout to ImageView,
    // progressBar from ProgressBar to TextView, and scrollView from NestedScrollView to a plain
    // View.
    public final View frameFifth;
    public final View progressBar;
    public final View scrollView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;

    // Mode 0: the first FrameLayout is the root. The first LinearLayout only fills rootLayout and
    // is not returned by getRoot().
    public PlayerBinding(FrameLayout frameLayout, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, LinearLayout linearLayout2, FrameLayout frameLayout2, LinearLayout linearLayout3, FrameLayout frameLayout3, FrameLayout frameLayout4, LinearLayout linearLayout4, LinearLayout linearLayout5, FrameLayout frameLayout5, ProgressBar progressBar, NestedScrollView nestedScrollView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        mode = 0;
        this.frameMain = frameLayout;
        this.titleView = textView;
        this.iconOne = imageView;
        this.iconTwo = imageView2;
        this.iconThree = imageView3;
        this.iconFour = imageView4;

        this.rootLayout = linearLayout;
        this.headerObject = linearLayout2;
        this.frameSecond = frameLayout2;
        this.contentLayout = linearLayout3;
        this.frameThird = frameLayout3;
        this.frameFourth = frameLayout4;
        this.footerObject = linearLayout4;
        this.viewOne = linearLayout5;

        this.frameFifth = frameLayout5;
        this.progressBar = progressBar;
        this.scrollView = nestedScrollView;
        this.labelOne = textView2;
        this.labelTwo = textView3;
        this.labelThree = textView4;
        this.labelFour = textView5;
        this.labelFive = textView6;
    }

    @Override
    public final View getRoot() {
        // mode is final and only the two constructors set it, so the default branch is reached for
        // mode 1 alone.
        switch (mode) {
            case 0:
                return this.frameMain;
            default:
                return this.rootLayout;
        }
    }

    // Mode 1: the LinearLayout is the root, and the first FrameLayout fills frameMain as an
    // ordinary view.
    public PlayerBinding(
            LinearLayout linearLayout,
            FrameLayout frameLayout,
            FrameLayout frameLayout2,
            FrameLayout frameLayout3,
            FrameLayout frameLayout4,
            ImageView imageView,
            ImageView imageView2,
            ImageView imageView3,
            ImageView imageView4,
            ImageView imageView5,
            MineHeaderBinding mineHeaderBinding,
            ConstraintLayout constraintLayout,
            SingleTextBinding singleTextBinding,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            View view) {

        mode = 1;
        this.rootLayout = linearLayout;
        this.frameMain = frameLayout;
        this.frameSecond = frameLayout2;
        this.frameThird = frameLayout3;
        this.frameFourth = frameLayout4;
        this.iconOne = imageView;
        this.iconTwo = imageView2;
        this.iconThree = imageView3;
        this.iconFour = imageView4;

        // Argument order differs from field order here. The fifth ImageView goes to frameFifth,
        // and the seventh and eighth TextViews go to viewOne and progressBar.
        this.frameFifth = imageView5;
        this.headerObject = mineHeaderBinding;
        this.contentLayout = constraintLayout;
        this.footerObject = singleTextBinding;
        this.titleView = textView;
        this.labelOne = textView2;
        this.labelTwo = textView3;
        this.labelThree = textView4;
        this.labelFour = textView5;

        this.labelFive = textView6;
        this.viewOne = textView7;
        this.progressBar = textView8;
        this.scrollView = view;
    }
}
