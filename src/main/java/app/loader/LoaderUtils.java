/*
 * Holds two helpers for MineInterestFlowLayout and a cached class-loader lookup. limitToSingleLine
 * measures the children to find how many fit on one line, may hide the rest, and reports any
 * overflow to callback. applySelectedStyles styles tagged TextView children by whether they are in
 * a set. getLoader finds or starts a LoaderThread in a "dynamiteLoader" thread group and caches
 * its context class loader.
 */
package app.loader;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function1;

import Q4.I5_2;

import app.callbacks.DispatchRunnable;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivel.feature.user.ui.mine.MineInterestFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public abstract class LoaderUtils {
    /**
     * Once non-null it is returned by every later getLoader call; while it is null, each call
     * tries the read again.
     */
    public static ClassLoader loader;
    public static Thread loaderThread;

    public static void limitToSingleLine(MineInterestFlowLayout mineInterestFlowLayout, boolean collapse, Function1 callback) {
        // With no children the layout is unbounded and the callback gets false, since nothing can
        // overflow.
        if (mineInterestFlowLayout.getChildCount() == 0) {
            mineInterestFlowLayout.setMaxLines(Integer.MAX_VALUE);
            callback.invoke(Boolean.FALSE);
            return;
        }
        int width = (mineInterestFlowLayout.getWidth() - mineInterestFlowLayout.getPaddingLeft()) - mineInterestFlowLayout.getPaddingRight();
        if (width <= 0) {
            // Not laid out yet; retry once the layout has a width.
            mineInterestFlowLayout.post(new DispatchRunnable(mineInterestFlowLayout, collapse, callback, 8));
            return;
        }
        Kb.d_2 rangeUntil = I5_2.s(0, mineInterestFlowLayout.getChildCount());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rangeUntil, 10));
        Iterator it = rangeUntil.iterator();
        while (((Kb.e_2) it).c) {
            arrayList.add(mineInterestFlowLayout.getChildAt(((Kb.e_2) it).b()));
        }
        int horizontalGap = mineInterestFlowLayout.getHorizontalGap();
        Iterator it2 = arrayList.iterator();
        // Count how many children fit on the first line.
        int fittingCount = 0;
        int lineWidth = 0;
        while (it2.hasNext()) {
            View view = (View) it2.next();
            // AT_MOST with the content width lets each child take its natural width up to the
            // line; height is unspecified since only widths are used.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            int measuredWidth = view.getMeasuredWidth() + (marginLayoutParams != null ? marginLayoutParams.getMarginStart() : 0) + (marginLayoutParams != null ? marginLayoutParams.getMarginEnd() : 0);
            // Each child adds its measured width plus start and end margins, and each child after
            // the first also adds horizontalGap. Example: width 300, gap 8, children 100, 120, 90
            // give 100, then 228, then 326 > 300, so fittingCount ends at 2 and overflows is true.
            lineWidth = fittingCount == 0 ? measuredWidth : lineWidth + horizontalGap + measuredWidth;
            // The fittingCount > 0 guard counts a first child wider than the line as fitting, so
            // at least one child stays visible.
            if (lineWidth > width && fittingCount > 0) {
                break;
            }
            fittingCount++;
        }
        boolean overflows = fittingCount < arrayList.size();
        // Only collapse with overflow hides children and caps at one line; otherwise all are shown
        // again, undoing an earlier collapse.
        if (collapse && overflows) {
            int index = 0;
            for (Object obj : arrayList) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ((View) obj).setVisibility(index < fittingCount ? View.VISIBLE : View.GONE);
                index = nextIndex;
            }
            mineInterestFlowLayout.setMaxLines(1);
        } else {
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                ((View) it3.next()).setVisibility(View.VISIBLE);
            }
            mineInterestFlowLayout.setMaxLines(Integer.MAX_VALUE);
        }
        // Overflow is reported even when collapse is false, so callers learn whether the children
        // exceed one line whether or not any were hidden.
        callback.invoke(Boolean.valueOf(overflows));
        mineInterestFlowLayout.requestLayout();
    }

    public static void applySelectedStyles(MineInterestFlowLayout mineInterestFlowLayout, Set selected) {
        Intrinsics.checkNotNullParameter(selected, "selected");
        int childCount = mineInterestFlowLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mineInterestFlowLayout.getChildAt(i);
            TextView textView = childAt instanceof TextView ? (TextView) childAt : null;
            if (textView != null) {
                Object tag = textView.getTag();
                Long tagValue = tag instanceof Long ? (Long) tag : null;
                if (tagValue != null) {
                    // Only Long tags reach this check; a set holding Integer values never contains
                    // them, since Long.equals rejects other types.
                    if (selected.contains(tagValue)) {
                        textView.setBackgroundResource(2131231851);
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), 2131101359));
                    } else {
                        textView.setBackgroundResource(2131231852);
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), 2131101368));
                    }
                }
            }
        }
    }

    public static synchronized ClassLoader getLoader() {
        // The method is synchronized on LoaderUtils, so only one caller at a time can search for
        // or start the thread.
        if (loader == null) {
            Thread thread = loaderThread;
            ClassLoader classLoader = null;
            // The group and thread search runs only while loaderThread is null; once a thread is
            // stored, later calls go straight to reading its loader.
            if (thread == null) {
                ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (threadGroup != null) {
                    synchronized (Void.class) {
                        try {
                            int activeGroupCount = threadGroup.activeGroupCount();
                            ThreadGroup[] threadGroupArr = new ThreadGroup[activeGroupCount];
                            threadGroup.enumerate(threadGroupArr);
                            ThreadGroup loaderGroup = null;
                            for (int i = 0; i < activeGroupCount; i++) {
                                // Groups and threads are matched by name, so one made elsewhere
                                // under the same name is reused rather than duplicated.
                                if ("dynamiteLoader".equals(threadGroupArr[i].getName())) {
                                    loaderGroup = threadGroupArr[i];
                                    break;
                                }
                            }
                            if (loaderGroup == null) {
                                loaderGroup = new ThreadGroup(threadGroup, "dynamiteLoader");
                            }
                            int activeCount = loaderGroup.activeCount();
                            Thread[] threadArr = new Thread[activeCount];
                            loaderGroup.enumerate(threadArr);
                            Thread existing = null;
                            for (int i = 0; i < activeCount; i++) {
                                if ("GmsDynamite".equals(threadArr[i].getName())) {
                                    existing = threadArr[i];
                                    break;
                                }
                            }
                            thread = existing;
                            if (thread == null) {
                                thread = new LoaderThread(loaderGroup);
                                // A thread created here starts with a null context class loader,
                                // so it yields null unless that loader is set elsewhere, and
                                // loader stays null for a later retry.
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException e) {
                            e.getMessage();
                        }
                    }
                }
                loaderThread = thread;
            }
            if (thread != null) {
                // This locks the same monitor that LoaderThread waits on, which its wait releases,
                // so this does not block.
                synchronized (thread) {
                    try {
                        classLoader = loaderThread.getContextClassLoader();
                    } catch (SecurityException e) {
                        e.getMessage();
                    }
                }
            }
            loader = classLoader;
        }
        return loader;
    }
}
