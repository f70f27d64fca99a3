/*
 * Keeps scrolling content under a fragment container clear of a bottom bar and the system
 * navigation bar by giving it bottom padding. applyBottomPadding walks a view tree and pads
 * vertical RecyclerViews and NestedScrollViews. clearBottomPadding zeroes lists tagged to be
 * skipped, and installHierarchyListener tags every view group once and attaches a
 * HierarchyListener to it. scheduleDispatch coalesces work onto the container through the single
 * dispatchRunnable, and invokeCallbacks runs the registered callbacks in order. getBottomBarHeight
 * and getNavigationBarSize supply the heights; the navigation size is 0 for gesture navigation.
 */
package app.main;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import app.layout.HierarchyListener;
import app.location2.RomChecker;
import app.location2.MediaPermissionHelper;
import app.main.shell.ShellTags;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class WindowInsetsPadder {
    /**
     * Tag set on view groups that already have the hierarchy listener installed.
     */
    public static final Object HIERARCHY_TAG = new Object();
    /**
     * Added only to the dimension-resource fallback in getBottomBarHeight, never to a measured bar
     * height; 0 until assigned.
     */
    public int extraHeight;
    public final ViewGroup container;
    public final View root;
    public final Function1 listener;
    /**
     * One shared instance, so the removeCallbacks in scheduleDispatch can cancel an earlier post
     * of the same object.
     */
    public final BottomBarPaddingRunnable dispatchRunnable;
    /**
     * Insertion-ordered, and adding the same function object twice keeps a single entry.
     */
    public final LinkedHashSet<Function0<?>> callbacks;

    public WindowInsetsPadder(FragmentContainerView container, ConstraintLayout root, Function1 listener) {
        this.container = container;
        this.root = root;
        this.listener = listener;
        dispatchRunnable = new BottomBarPaddingRunnable(26, this);
        callbacks = new LinkedHashSet<>();
    }

    /**
     * Padding only reaches views found by recursing through plain view groups; the children of a
     * list or scroll view are never visited.
     */
    public static void applyBottomPadding(int bottom, View view) {
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            // Lists tagged SKIP_BOTTOM_PADDING and the inner RecyclerView of a ViewPager2 are left
            // untouched.
            if (recyclerView.getTag() != ShellTags.SKIP_BOTTOM_PADDING && !(recyclerView.getParent() instanceof ViewPager2)) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only vertically scrolling lists get the bottom padding
                if (layoutManager == null || (layoutManager instanceof LinearLayoutManager
                        ? ((LinearLayoutManager) layoutManager).getOrientation() == 1
                        : layoutManager instanceof GridLayoutManager
                        ? ((GridLayoutManager) layoutManager).getOrientation() == 1
                        : layoutManager instanceof StaggeredGridLayoutManager
                        && ((StaggeredGridLayoutManager) layoutManager).getOrientation() == 1)) {
                    // With clipToPadding on, items are clipped at the padding edge.
                    recyclerView.setClipToPadding(true);
                    int paddingBottom = recyclerView.getPaddingBottom();
                    // Existing padding is never reduced: a requested 120 against a current 200
                    // keeps 200.
                    if (bottom < paddingBottom) {
                        bottom = paddingBottom;
                    }
                    // Skipping an unchanged value avoids an extra setPadding call and the layout
                    // request it causes.
                    if (recyclerView.getPaddingBottom() != bottom) {
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bottom);
                    }
                }
            }
        } else if (view instanceof NestedScrollView) {
            NestedScrollView scrollView = (NestedScrollView) view;
            scrollView.setClipToPadding(true);
            // Unlike lists, a NestedScrollView gets exactly the requested value, so its padding
            // can also shrink.
            if (scrollView.getPaddingBottom() != bottom) {
                scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(), bottom);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Intermediate groups stop clipping at their own padding before their children are
            // padded.
            group.setClipToPadding(false);
            int childCount = group.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = group.getChildAt(index);
                applyBottomPadding(bottom, child);
            }
        }
    }

    /**
     * Only RecyclerViews carrying the skip tag are reset to 0; untagged lists and scroll views
     * keep their padding. Recursion stops at any RecyclerView.
     */
    public static void clearBottomPadding(View view) {
        if (view instanceof RecyclerView) {
            View recyclerView = (RecyclerView) view;
            if (recyclerView.getTag() == ShellTags.SKIP_BOTTOM_PADDING && recyclerView.getPaddingBottom() != 0) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), 0);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = group.getChildAt(index);
                clearBottomPadding(child);
            }
        }
    }

    /**
     * Returns the measured height once the bar is laid out, or 0 when no view with that id exists
     * under root.
     */
    public final int getBottomBarHeight() {
        View root = this.root;
        View bar = root.findViewById(2131361943);
        if (bar == null) {
            return 0;
        }
        if (bar.getHeight() > 0) {
            return bar.getHeight();
        }
        // Not laid out yet: fall back to the dimension resource plus the extra height
        return root.getResources().getDimensionPixelSize(2131165266) + extraHeight;
    }

    /**
     * The tag both marks a group as done and stops the recursion, so a tagged group's subtree is
     * not revisited. setTag replaces whatever tag the group held before, and views that are not
     * groups are ignored.
     */
    public final void installHierarchyListener(View view) {
        if (view instanceof ViewGroup) {
            Object tag = view.getTag();
            Object hierarchyTag = WindowInsetsPadder.HIERARCHY_TAG;
            if (tag != hierarchyTag) {
                view.setTag(hierarchyTag);
                ViewGroup group = (ViewGroup) view;
                group.setOnHierarchyChangeListener(new HierarchyListener(1, this));
                int childCount = group.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = group.getChildAt(index);
                    installHierarchyListener(child);
                }
            }
        }
    }

    public final void invokeCallbacks() {
        LinkedHashSet<Function0<?>> callbacks = this.callbacks;
        if (callbacks.isEmpty()) {
            return;
        }
        // Iterate over a snapshot of the set
        for (Function0<?> callback : new ArrayList<>(callbacks)) {
            callback.invoke();
        }
    }

    public final void scheduleDispatch() {
        View container = this.container;
        BottomBarPaddingRunnable runnable = this.dispatchRunnable;
        // Removing any pending post first means repeated calls before the next loop pass run the
        // runnable only once.
        container.removeCallbacks(runnable);
        container.post(runnable);
    }

    /**
     * The result is nonzero only when a tappable bottom inset exists and navigation is not judged
     * to be gesture-based. Gesture detection tries the navigation_mode setting, then several
     * vendor setting keys in order, then framework integer resources, and finally heuristics on
     * the insets.
     */
    public final int getNavigationBarSize(WindowInsetsCompat insets) {
        View root = this.root;
        int dimensionPixelSize = root.getResources().getDimensionPixelSize(2131165277);
        Context context = root.getContext();
        if (insets == null) {
            // This can still be null when root is not attached to a window, and then no
            // inset-based value is available.
            insets = ViewCompat.getRootWindowInsets(root);
        }
        Number navigationMode = MediaPermissionHelper.getSecureSetting(context, "navigation_mode");
        int result = 0;
        Integer maxNavigationHeight = null;
        // Whether the device uses gesture navigation; null when it cannot be told from the settings
        Boolean gestureNavigation;
        // The alternative keys are tried in a fixed order, and the first one that can be read
        // decides; if none can be read, the result stays null.
        if (navigationMode == null) {
            Integer globalIsMin;
            try {
                globalIsMin = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min");
            } catch (Throwable e) {
                globalIsMin = null;
            }
            if (globalIsMin != null) {
                gestureNavigation = globalIsMin.intValue() == 1;
            } else {
                Number secureGesture = MediaPermissionHelper.getSecureSetting(context, "secure_gesture_navigation");
                if (secureGesture != null) {
                    gestureNavigation = secureGesture.intValue() == 1;
                } else {
                    Integer systemIsMin;
                    try {
                        systemIsMin = Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min");
                    } catch (Throwable e) {
                        systemIsMin = null;
                    }
                    if (systemIsMin != null) {
                        gestureNavigation = systemIsMin.intValue() == 1;
                    } else {
                        Number forceFullScreenGesture = MediaPermissionHelper.getSecureSetting(context, "force_fsg_nav_bar");
                        if (forceFullScreenGesture == null) {
                            gestureNavigation = null;
                        } else {
                            gestureNavigation = forceFullScreenGesture.intValue() == 1;
                        }
                    }
                }
            }
        } else {
            int mode = navigationMode.intValue();
            // The code reads values 0 and 1 as button navigation and 2 as gesture navigation; any
            // other value is treated as unknown.
            if (mode == 0 || mode == 1) {
                gestureNavigation = Boolean.FALSE;
            } else if (mode == 2) {
                gestureNavigation = Boolean.TRUE;
            } else {
                gestureNavigation = null;
            }
        }
        // Undetermined: look up config_navBarInteractionMode in the framework package, and also in
        // two vendor extension packages on devices matched by RomChecker or by manufacturer or
        // brand strings.
        if (gestureNavigation == null) {
            List<String> packages = new ArrayList<>();
            packages.add("android");
            if (!RomChecker.isHuaweiRom()) {
                String manufacturer = Build.MANUFACTURER;
                String manufacturerOrEmpty = manufacturer == null ? "" : manufacturer;
                Locale locale = Locale.ROOT;
                String manufacturerLower = manufacturerOrEmpty.toLowerCase(locale);
                String brand = Build.BRAND;
                String brandLower = (brand != null ? brand : "").toLowerCase(locale);
                if (StringsKt.contains(manufacturerLower, "huawei", false) || StringsKt.contains(manufacturerLower, "honor", false) || StringsKt.contains(brandLower, "huawei", false)
                        || StringsKt.contains(brandLower, "honor", false)) {
                    packages.add("androidhwext");
                    packages.add("androidhnext");
                }
            } else {
                packages.add("androidhwext");
                packages.add("androidhnext");
            }
            // First valid interaction mode (0..2) found in the packages' resources
            Integer interactionMode = null;
            for (String packageName : packages) {
                int identifier = context.getResources().getIdentifier("config_navBarInteractionMode", "integer", packageName);
                // getIdentifier returns 0 when the resource does not exist in that package.
                if (identifier == 0) {
                    continue;
                }
                Integer value;
                try {
                    value = context.getResources().getInteger(identifier);
                } catch (Throwable e) {
                    value = null;
                }
                if (value == null) {
                    continue;
                }
                int intValue = value;
                // Values outside 0 to 2 are ignored and the next package is tried.
                if (intValue >= 0 && intValue < 3) {
                    interactionMode = value;
                    break;
                }
            }
            if (interactionMode != null) {
                // Only value 2 ends with 0 here; 0 and 1 fall through to the inset calculation
                // below.
                if (interactionMode.intValue() == 2) {
                    return result;
                }
            } else {
                WindowInsetsCompat currentInsets;
                if (insets == null) {
                    currentInsets = ViewCompat.getRootWindowInsets(root);
                } else {
                    currentInsets = insets;
                }
                if (currentInsets != null) {
                    int navigationBottom = currentInsets.getInsets(2).bottom;
                    int tappableBottom = currentInsets.getInsets(64).bottom;
                    if (navigationBottom > 0 || tappableBottom > 0) {
                        // Returns 0 when a navigation inset exists but the bar is hidden, or when
                        // a navigation inset exists without any tappable inset.
                        if (navigationBottom > 0 && !currentInsets.isVisible(2) || tappableBottom <= 0 && navigationBottom > 0) {
                            return result;
                        }
                        // The threshold is 12dp. At density 3 it is 36 px, so navigation 150 with
                        // tappable 100 differ by 50 and give 0.
                        int threshold = (int) (context.getResources().getDisplayMetrics().density * 12.0F);
                        if (tappableBottom > 0 && navigationBottom - tappableBottom >= threshold) {
                            return result;
                        }
                    }
                }
            }
        } else if (gestureNavigation) {
            return result;
        }
        androidx.core.graphics.Insets navigationInsets;
        int navigationBottom;
        if (insets != null && (navigationInsets = insets.getInsets(2)) != null) {
            navigationBottom = navigationInsets.bottom;
        } else {
            navigationBottom = 0;
        }
        androidx.core.graphics.Insets tappableInsets;
        int tappableBottom;
        if (insets != null && (tappableInsets = insets.getInsets(64)) != null) {
            tappableBottom = tappableInsets.bottom;
        } else {
            tappableBottom = 0;
        }
        // Without a tappable bottom inset, result stays 0.
        if (tappableBottom > 0) {
            int maxHeight = (int) (context.getResources().getDisplayMetrics().density * 56.0F);
            // The library-reported bar height is clamped to 0 through 56dp and only used as a cap
            // when it is positive.
            int navigationBarHeight = RangesKt.coerceIn(ImmersionBar.getNavigationBarHeight(context), 0, maxHeight);
            Integer navigationBarHeightBoxed = navigationBarHeight;
            if (navigationBarHeight > 0) {
                maxNavigationHeight = navigationBarHeightBoxed;
            }
            // The navigation inset is kept only if it lies between 1 and tappable minus 1;
            // otherwise the tappable inset is used. For example, navigation 200 with tappable 150
            // becomes 150.
            if (1 > navigationBottom || navigationBottom >= tappableBottom) {
                navigationBottom = tappableBottom;
            }
            if (navigationBottom <= 0) {
                if (dimensionPixelSize <= 0) {
                    if (maxNavigationHeight != null) {
                        dimensionPixelSize = maxNavigationHeight;
                    } else {
                        dimensionPixelSize = 0;
                    }
                }
                result = dimensionPixelSize;
            } else {
                // Continuing that example, with a library height of 132 the value 150 is capped to
                // 132, then to maxHeight, for example 168 at density 3.
                if (maxNavigationHeight != null && navigationBottom > maxNavigationHeight.intValue()) {
                    navigationBottom = maxNavigationHeight;
                }
                result = navigationBottom > maxHeight ? maxHeight : navigationBottom;
            }
        }
        return result;
    }
}
