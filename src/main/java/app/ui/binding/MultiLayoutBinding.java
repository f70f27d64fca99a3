/*
 * Stores the views of several different layouts in one class: each constructor puts its arguments
 * into the same six slots and records a viewType, and getRoot() uses that tag to pick the slot
 * that holds the layout root and cast it. The static bind methods look up each required child by
 * id through ViewLookup.findChildView. They stop at the first lookup that returns null and throw
 * NullPointerException naming that id's resource; otherwise they pass the found views to the
 * constructor whose parameter types match. Because getRoot() trusts viewType, the constructor used
 * and the slot holding the root must agree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import views.ViewLookup;

/**
 * View binding shared by several layouts; {@link #viewType} tells which stored view is the root.
 */

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public final class MultiLayoutBinding implements ViewBinding {
    // Selects where getRoot() finds the root. Types 0, 2 and 4 read rootView as a FrameLayout and 5 as a
    // MaterialCardView; 1 reads objectD as a ConstraintLayout. Types 3 and 6 read secondView, and
    // 7 to 13 read rootView as a LinearLayout. Any other value falls back to secondView.
    public final int viewType;

    // Holds the root for types 2, 4, 5, 9, 11, 12 and 13. For types 1 and 3 it holds a
    // FrameLayout, and the root sits in objectD or secondView instead.
    public final ViewGroup rootView;
    // Root slot for types 3 and 6. Otherwise it holds another view, such as an ImageView; for
    // bindType4 it is the same FrameLayout as rootView.
    public final View secondView;

    // The Object-typed slots keep references as passed, and their classes change with the
    // constructor. objectD is a TextView for types 2, 3, 4, 9, 12 and 13, the ConstraintLayout
    // root for type 1 and an ImageView for type 11, so callers must know viewType before casting.
    public final Object objectD;
    // extraE is an ImageView for types 1, 2, 3, 4, 5 and 11, and a TextView for types 9, 12 and
    // 13.
    public final Object extraE;
    // thirdView holds a ProgressBar for type 2, a LinearLayout for type 5, a TextView for types 9
    // and 13, and an ImageView for types 1, 3, 4, 11 and 12.
    public final Object thirdView;
    // fourthView is a RecyclerView for type 5. For type 3 built by bindType3, it is the root
    // itself, the same object as secondView.
    public final Object fourthView;


    // Type 2, reached from bindType2. The TextView goes to objectD and the second ImageView to
    // extraE, so field order does not follow argument order.
    @SuppressWarnings("SpellCheckingInspection")
    public MultiLayoutBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ProgressBar progressBar, TextView textView, View view) {
        viewType = 2;
        rootView = frameLayout;
        secondView = imageView;
        extraE = imageView2;
        thirdView = progressBar;
        objectD = textView;
        fourthView = view;
    }

    // Type 4, reached from bindType4, which passes its root as both FrameLayout arguments, so
    // rootView and secondView then hold the same object.
    public MultiLayoutBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, FrameLayout frameLayout2, TextView textView) {
        viewType = 4;
        rootView = frameLayout;
        extraE = imageView;
        thirdView = imageView2;
        fourthView = imageView3;
        secondView = frameLayout2;
        objectD = textView;
    }

    // Type 12: the root stays in rootView and is read by getLinearRoot(). The first TextView goes
    // to objectD and the second to extraE.
    public MultiLayoutBinding(LinearLayout linearLayout, View view, ImageView imageView, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        viewType = 12;
        rootView = linearLayout;
        secondView = view;
        thirdView = imageView;
        fourthView = linearLayout2;
        objectD = textView;
        extraE = textView2;
    }

    // Type 3 keeps the root LinearLayout in secondView, the slot getLinearRoot() reads for 3, and
    // puts the FrameLayout argument in rootView. bindType3 passes that root again as the fifth
    // argument.
    public MultiLayoutBinding(LinearLayout linearLayout, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, TextView textView) {
        viewType = 3;
        secondView = linearLayout;
        rootView = frameLayout;
        extraE = imageView;
        thirdView = imageView2;
        fourthView = linearLayout2;
        objectD = textView;
    }

    // Takes viewType from the caller. The value must match where the root was stored, or getRoot()
    // throws ClassCastException. bindType1 uses this constructor with 11.
    public MultiLayoutBinding(ViewGroup viewGroup, View view, Object object, Object object2, Object object3, Object object4, int i) {
        viewType = i;
        rootView = viewGroup;
        secondView = view;
        objectD = object;
        extraE = object2;
        thirdView = object3;
        fourthView = object4;
    }

    // Type 9, used by both bindType5 and bind(). Arguments land out of order: for bind(),
    // express_value goes to objectD, delivery_no_value to extraE, delivery_no_copy to thirdView,
    // customs_status_value to fourthView and receiving_address_value to secondView.
    public MultiLayoutBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        viewType = 9;
        rootView = linearLayout;
        objectD = textView;
        extraE = textView2;
        thirdView = textView3;
        fourthView = textView4;
        secondView = textView5;
    }

    // The LinearLayout goes to secondView and the FrameLayout to rootView. With viewType 7 to 13,
    // getRoot() casts that FrameLayout to LinearLayout and throws ClassCastException.
    public MultiLayoutBinding(LinearLayout linearLayout, FrameLayout frameLayout, TextView textView, TextView textView2, View view, View view2, int i) {
        // For viewType 3 or 6, or any value getLinearRoot() does not list, the root is read from
        // secondView, which holds the LinearLayout here. Types 0, 2 and 4 read rootView, the
        // FrameLayout.
        viewType = i;
        secondView = linearLayout;
        rootView = frameLayout;
        objectD = textView;
        extraE = textView2;
        thirdView = view;
        fourthView = view2;
    }

    // Reached from inflate() with 13. accountImage goes to secondView and accountImage2 to the
    // Object slot fourthView; metadata, messageText and reaction go to objectD, extraE and
    // thirdView.
    public MultiLayoutBinding(LinearLayout linearLayout, ImageView imageView, Object object, TextView textView, TextView textView2, TextView textView3, int i) {
        viewType = i;
        rootView = linearLayout;
        secondView = imageView;
        fourthView = object;
        objectD = textView;
        extraE = textView2;
        thirdView = textView3;
    }

    @SuppressWarnings({"SpellCheckingInspection", "RedundantSuppression"})
    public MultiLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, FrameLayout frameLayout, FrameLayout frameLayout2) {
        // Type 1 keeps the ConstraintLayout root in objectD, while rootView holds a FrameLayout;
        // getRoot() returns objectD.
        viewType = 1;
        objectD = constraintLayout;
        extraE = imageView;
        thirdView = imageView2;
        fourthView = imageView3;
        // Here rootView holds the fifth argument, so getFrameRoot() returns that FrameLayout
        // rather than the ConstraintLayout.
        rootView = frameLayout;
        secondView = frameLayout2;
    }

    // Type 5: getRoot() casts rootView to MaterialCardView directly, without a helper. The
    // LinearLayout sits in thirdView and the RecyclerView in fourthView.
    public MultiLayoutBinding(MaterialCardView materialCardView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView) {
        viewType = 5;
        rootView = materialCardView;
        secondView = imageView;
        extraE = imageView2;
        thirdView = linearLayout;
        fourthView = recyclerView;
        objectD = textView;
    }


    @SuppressWarnings("SameParameterValue")
    public static MultiLayoutBinding bindType1(View view) {
        // i is reassigned before each lookup, so when a lookup returns null the throw below names
        // exactly that id, and later ids are never looked up.
        int i = R.id.cornerIcon2;
        ImageView imageView = (ImageView) ViewLookup.findChildView(i, view);
        if (imageView != null) {
            i = R.id.icon;
            ImageView imageView2 = (ImageView) ViewLookup.findChildView(i, view);
            if (imageView2 != null) {
                i = R.id.iconSettings;
                ImageView imageView3 = (ImageView) ViewLookup.findChildView(i, view);
                if (imageView3 != null) {
                    i = R.id.imgIcon1;
                    ImageView imageView4 = (ImageView) ViewLookup.findChildView(i, view);
                    if (imageView4 != null) {
                        i = R.id.imgIcon1New;
                        ImageView imageView5 = (ImageView) ViewLookup.findChildView(i, view);
                        if (imageView5 != null) {
                            // The third ImageView rules out the TextView overload, so this
                            // resolves to the (ViewGroup, View, Object...) constructor; viewType
                            // 11 makes getRoot() return view.
                            return new MultiLayoutBinding((LinearLayout) view, imageView, imageView2, imageView3, imageView4, imageView5, 11);
                        }
                    }
                }
            }
        }
        // The message carries the resource name of i. For example, a missing iconSettings is
        // reported once cornerIcon2 and icon have been found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static MultiLayoutBinding bindType2(View view) {
        int i = R.id.cornerIcon1;
        ImageView imageView = (ImageView) ViewLookup.findChildView(i, view);
        if (imageView != null) {
            i = R.id.iconSurprised1;
            ImageView imageView2 = (ImageView) ViewLookup.findChildView(i, view);
            if (imageView2 != null) {
                i = R.id.iconSurprisedText;
                ProgressBar progressBar = (ProgressBar) ViewLookup.findChildView(i, view);
                if (progressBar != null) {
                    i = R.id.iconSurprisedText1;
                    TextView textView = (TextView) ViewLookup.findChildView(i, view);
                    if (textView != null) {
                        i = R.id.currentDeviceIcon;
                        View view2 = ViewLookup.findChildView(i, view);
                        if (view2 != null) {
                            // Resolves to the type 2 constructor. The root is cast to FrameLayout
                            // only after all five views are found.
                            return new MultiLayoutBinding((FrameLayout) view, imageView, imageView2, progressBar, textView, view2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MultiLayoutBinding bindType3(View view) {
        int i = R.id.indicator2;
        FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildView(i, view);
        if (frameLayout != null) {
            i = R.id.iconText;
            ImageView imageView = (ImageView) ViewLookup.findChildView(i, view);
            if (imageView != null) {
                i = R.id.iconEmoji;
                ImageView imageView2 = (ImageView) ViewLookup.findChildView(i, view);
                if (imageView2 != null) {
                    // The root cast happens after three lookups, so a layout missing indicator2,
                    // iconText or iconEmoji fails with NullPointerException before its class is
                    // checked.
                    LinearLayout linearLayout = (LinearLayout) view;
                    i = R.id.iconFire;
                    TextView textView = (TextView) ViewLookup.findChildView(i, view);
                    if (textView != null) {
                        // view goes in as both secondView and fourthView; the found FrameLayout
                        // lands in rootView, but getRoot() returns view.
                        return new MultiLayoutBinding(linearLayout, frameLayout, imageView, imageView2, linearLayout, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @SuppressWarnings({"unused", "SpellCheckingInspection"})
    public static MultiLayoutBinding bindType4(View view) {
        int i = R.id.devicePickerIcon;
        ImageView imageView = (ImageView) ViewLookup.findChildView(i, view);
        if (imageView != null) {
            i = R.id.devicePickerIcon40;
            ImageView imageView2 = (ImageView) ViewLookup.findChildView(i, view);
            if (imageView2 != null) {
                i = R.id.relativeLayoutIcon;
                ImageView imageView3 = (ImageView) ViewLookup.findChildView(i, view);
                if (imageView3 != null) {
                    FrameLayout frameLayout = (FrameLayout) view;
                    i = R.id.layYes_id;
                    TextView textView = (TextView) ViewLookup.findChildView(i, view);
                    if (textView != null) {
                        // Passing frameLayout twice fills both rootView and secondView with the
                        // root, so getFrameRoot() returns it for type 4.
                        return new MultiLayoutBinding(frameLayout, imageView, imageView2, imageView3, frameLayout, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @SuppressWarnings("unused")
    public static MultiLayoutBinding bindType5(View view) {
        int i = R.id.close;
        TextView textView = (TextView) ViewLookup.findChildView(i, view);
        if (textView != null) {
            i = R.id.leftBottomStart;
            TextView textView2 = (TextView) ViewLookup.findChildView(i, view);
            if (textView2 != null) {
                i = R.id.iconRight;
                TextView textView3 = (TextView) ViewLookup.findChildView(i, view);
                if (textView3 != null) {
                    i = R.id.iconLeft;
                    TextView textView4 = (TextView) ViewLookup.findChildView(i, view);
                    if (textView4 != null) {
                        i = R.id.iconPos;
                        TextView textView5 = (TextView) ViewLookup.findChildView(i, view);
                        if (textView5 != null) {
                            // Ids map to fields as follows: close to objectD, leftBottomStart to
                            // extraE, iconRight to thirdView, iconLeft to fourthView and iconPos
                            // to secondView, all under type 9.
                            return new MultiLayoutBinding((LinearLayout) view, textView, textView2, textView3, textView4, textView5);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** The logistics grid of the delivery detail screen. */
    public static MultiLayoutBinding bind(View view) {
        // The ids are kept in constructor argument order, so views[k] lines up with the k-th
        // TextView parameter.
        int[] ids = {R.id.express_value, R.id.delivery_no_value, R.id.delivery_no_copy, R.id.customs_status_value, R.id.receiving_address_value};
        TextView[] views = new TextView[ids.length];
        // Like the nested versions, the loop stops at the first null. The root is cast to
        // LinearLayout only after all five views are found.
        for (int k = 0; k < ids.length; k++) {
            views[k] = (TextView) ViewLookup.findChildView(ids[k], view);
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[k])));
            }
        }
        return new MultiLayoutBinding((LinearLayout) view, views[0], views[1], views[2], views[3], views[4]);
    }

    @SuppressWarnings({"SameParameterValue", "unused"})
    public static MultiLayoutBinding inflate(LayoutInflater layoutInflater, LinearLayout linearLayout) {
        int i;
        // attachToRoot is false, so linearLayout supplies layout params for the row but the row is
        // not added to it; the caller must add getRoot() itself.
        View inflate = layoutInflater.inflate(R.layout.item_chat_metadata, linearLayout, false);
        i = R.id.accountImage;
        ImageView imageView = (ImageView) ViewLookup.findChildView(i, inflate);
        if (imageView != null) {
            i = R.id.accountImage2;
            ImageView imageView2 = (ImageView) ViewLookup.findChildView(i, inflate);
            if (imageView2 != null) {
                i = R.id.metadata;
                TextView textView = (TextView) ViewLookup.findChildView(i, inflate);
                if (textView != null) {
                    i = R.id.messageText;
                    TextView textView2 = (TextView) ViewLookup.findChildView(i, inflate);
                    if (textView2 != null) {
                        i = R.id.reaction;
                        TextView textView3 = (TextView) ViewLookup.findChildView(i, inflate);
                        if (textView3 != null) {
                            // Resolves to the (LinearLayout, ImageView, Object, TextView...)
                            // constructor. The ViewGroup constructor also fits but is less
                            // specific.
                            return new MultiLayoutBinding((LinearLayout) inflate, imageView, imageView2, textView, textView2, textView3, 13);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Only dispatches. Adding a type means listing it here and in getFrameRoot() or
        // getLinearRoot(), whose default branches read different slots: rootView versus
        // secondView.
        switch (viewType) {
            case 2:
                return this.getFrameRoot();
            case 3:
                return this.getLinearRoot();
            case 4:
                return this.getFrameRoot();
            case 9:
                return this.getLinearRoot();
            case 12:
                return this.getLinearRoot();
            case 5:
                // Type 5 is cast inline, because no helper handles MaterialCardView.
                return (MaterialCardView) rootView;
            case 0:
                return this.getFrameRoot();
            case 1:
                return (ConstraintLayout) this.objectD;
            case 6:
                return this.getLinearRoot();
            case 7:
                return this.getLinearRoot();
            case 8:
                return this.getLinearRoot();
            case 10:
                return this.getLinearRoot();
            case 11:
                return this.getLinearRoot();
            case 13:
                return this.getLinearRoot();
            default:
                return this.getLinearRoot();
        }
    }

    // Every branch casts rootView to FrameLayout, so the result does not depend on viewType.
    // Calling it for a type whose rootView holds a LinearLayout, such as 9, throws
    // ClassCastException.
    public final FrameLayout getFrameRoot() {
        FrameLayout frameLayout;
        int viewType = this.viewType;
        ViewGroup viewGroup = this.rootView;
        switch (viewType) {
            case 0:
                frameLayout = (FrameLayout) viewGroup;
                break;
            case 2:
                frameLayout = (FrameLayout) viewGroup;
                break;
            default:
                frameLayout = (FrameLayout) viewGroup;
                break;
        }
        return frameLayout;
    }

    // Types 3 and 6 and unlisted values read secondView; 7 to 13 read rootView. For example,
    // bindType1 builds type 11, so this returns rootView, the view it was given.
    public final LinearLayout getLinearRoot() {
        LinearLayout linearLayout;
        int viewType = this.viewType;
        View View = this.secondView;
        ViewGroup viewGroup = this.rootView;
        switch (viewType) {
            case 3:
                linearLayout = (LinearLayout) View;
                break;
            case 7:
                linearLayout = (LinearLayout) viewGroup;
                break;
            case 10:
                linearLayout = (LinearLayout) viewGroup;
                break;
            case 13:
                linearLayout = (LinearLayout) viewGroup;
                break;
            case 6:
                linearLayout = (LinearLayout) View;
                break;
            case 8:
                linearLayout = (LinearLayout) viewGroup;
                break;
            case 11:
                linearLayout = (LinearLayout) viewGroup;
                break;
            case 9:
                linearLayout = (LinearLayout) viewGroup;
                break;
            case 12:
                linearLayout = (LinearLayout) viewGroup;
                break;
            // Also reached through getRoot()'s default for any viewType value that neither switch
            // lists.
            default:
                linearLayout = (LinearLayout) View;
                break;
        }
        return linearLayout;
    }
}
