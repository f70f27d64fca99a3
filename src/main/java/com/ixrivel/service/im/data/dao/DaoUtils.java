/*
 * Stateless static helpers used from data, view and messaging code. They bind a Room query
 * argument, map small integer codes to fixed name strings, inflate views and bindings after Kotlin
 * null checks, forward to analytics, toast and event-bus calls, and join strings through
 * StringBuilder. No fields exist, so calls have no required order.
 */
package com.ixrivel.service.im.data.dao;

import app.timer.AnalyticsTracker;
import app.ui.binding.EmptyStateBinding;
import androidx.fragment.app.Fragment;
import androidx.room.RoomSQLiteQuery;
import androidx.viewbinding.ViewBinding;
import app.location2.ToastHelper;


import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.content.Context;

import com.ixrivel.core.base.BaseActivity;

import event.EventBus;
import event.EventMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import kotlin.jvm.internal.Intrinsics;

public abstract class DaoUtils {

    /**
     * Binds value to the query's 1-based placeholder index, then returns a new, unsignalled
     * CancellationSignal that is not attached to the query, so the caller must pass both to
     * whatever runs it.
     */
    public static CancellationSignal createCancellationSignal(RoomSQLiteQuery sq, int index, long value) {
        sq.bindLong(index, value);
        return new CancellationSignal();
    }

    /**
     * Codes run 1 to 9; any other value throws NullPointerException instead of returning a
     * default.
     */
    public static String constraintSideName(int side) {
        switch (side) {
            case 1: // NONE
                return "NONE";
            case 2: // LEFT
                return "LEFT";
            case 3: // TOP
                return "TOP";
            case 4: // RIGHT
                return "RIGHT";
            case 5: // BOTTOM
                return "BOTTOM";
            case 6: // BASELINE
                return "BASELINE";
            case 7: // CENTER
                return "CENTER";
            case 8: // CENTER_X
                return "CENTER_X";
            case 9: // CENTER_Y
                return "CENTER_Y";

            default:
                throw new NullPointerException();
        }
    }

    /**
     * Fails if parent is null, using name in the message; only parent's context is used, to obtain
     * the inflater.
     */
    public static EmptyStateBinding inflateBinding(FrameLayout parent, String name,
            FrameLayout root) {
        Intrinsics.checkNotNullExpressionValue(parent, name);
        // Inflated against root for its layout params but not attached: every caller adds it itself.
        return EmptyStateBinding.inflate(LayoutInflater.from(parent.getContext()), root, false);
    }

    /**
     * owner supplies layout params and, when root is true, also receives the inflated view, in
     * which case the returned view is owner rather than the new layout.
     */
    public static View inflateLayout(ViewGroup parent, String name, int layoutId, ViewGroup owner, boolean root) {
        Intrinsics.checkNotNullParameter(parent, name);
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, owner, root);
    }

    public static void trackEvent(Fragment fragment, AnalyticsTracker tracker,
            String category, String action, Properties properties) {
        // The fragment's activity is passed as is; it is null if the fragment is not attached.
        tracker.trackEvent(fragment.getActivity(), category, action, properties);
    }

    /**
     * i counts back from the end: for a list of size 4, i = 1 gives index 3, the last element; i =
     * 0 or i > 4 throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList<?> list, int i) {
        return list.get(list.size() - i);
    }

    /**
     * For seed 17, factor 31 and a list hash of 5, this gives (17 + 5) * 31 = 682; int overflow
     * wraps silently.
     */
    public static int hashCombine(List<?> source, int seed, int factor) {
        return (seed + source.hashCode()) * factor;
    }

    /**
     * For input 5, inMin 2, scale 3 and offset 1, this gives (5 - 2) * 3 + 1 = 10.
     */
    public static float linearMap(float input, float inMin, float scale, float offset) {
        return (input - inMin) * scale + offset;
    }

    // Only null passes; any other value fails the cast.
    public static void verifyNull(Object value) {
        if (value == null) {
            return;
        }
        throw new ClassCastException();
    }

    /**
     * Unlike constraintSideName, unknown codes return the text "null" and never throw. The
     * numbering also differs: 4 is LEFT here but RIGHT there.
     */
    public static String dimensionTypeName(int type) {
        switch (type) {
            case 1: // UNKNOWN
                return "UNKNOWN";
            case 2: // HORIZONTAL_DIMENSION
                return "HORIZONTAL_DIMENSION";
            case 3: // VERTICAL_DIMENSION
                return "VERTICAL_DIMENSION";
            case 4: // LEFT
                return "LEFT";
            case 5: // RIGHT
                return "RIGHT";
            case 6: // TOP
                return "TOP";
            case 7: // BOTTOM
                return "BOTTOM";
            case 8: // BASELINE
                return "BASELINE";

            default:
                return "null";
        }
    }

    /**
     * The message text is resolved from activity but shown through context, so the two may be
     * different contexts.
     */
    public static void showStringToast(Context activity, int strRes, String name,
            Context context) {
        String message = activity.getString(strRes);
        Intrinsics.checkNotNullExpressionValue(message, name);
        ToastHelper.showMessage(context, message);
    }

    /**
     * Shifts codes 1 to 5 down by one, to 0 to 4; any other code throws NullPointerException.
     */
    public static long toZeroBased(int scrollState) {
        switch (scrollState) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;

            default:
                throw new NullPointerException();
        }
    }

    /**
     * Codes 1 to 6 only; any other value throws NullPointerException.
     */
    public static String jsActionName(int action) {
        switch (action) {
            case 1:
                return "none";
            case 2:
                return "js://wappay";
            case 3:
                return "js://update";
            case 4:
                return "loc:openweb";
            case 5:
                return "loc:setResult";
            case 6:
                return "loc:exit";

            default:
                throw new NullPointerException();
        }
    }

    public static int getChildPosition(RecyclerView parent, String name,
            State view, String name2, View child) {
        Intrinsics.checkNotNullParameter(parent, name);
        // The State argument is only null-checked. The result is the child's adapter position, or
        // RecyclerView.NO_POSITION (-1) if it has none.
        Intrinsics.checkNotNullParameter(view, name2);
        return parent.getChildAdapterPosition(child);
    }

    public static void postNewMessage(String message, EventBus eventBus) {
        eventBus.post(new EventMessage(message));
    }

    /**
     * Returns the builder's whole content, text appended earlier included; flag is written as
     * "true" or "false".
     */
    public static String appendBoolAndBuild(StringBuilder sb, boolean flag, String suffix) {
        sb.append(flag);
        sb.append(suffix);
        return sb.toString();
    }

    public static ViewBinding setVisibilityAndGetBinding(LinearLayout view, String name,
            int visibility, BaseActivity<?> owner) {
        // visibility is one of View.VISIBLE, INVISIBLE or GONE; the returned binding is owner's,
        // not view's.
        Intrinsics.checkNotNullExpressionValue(view, name);
        view.setVisibility(visibility);
        return owner.getBinding();
    }

    public static String buildString(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
        return sb.toString();
    }

    public static String concatStrings(String a, String b) {
        // A null a throws NullPointerException in the StringBuilder constructor, while concat
        // below writes "null" for it.
        return new StringBuilder(a).append(b).toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder newBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder newBuilderWithStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder newBuilderWithInt(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static StringBuilder newBuilderWithLong(String prefix, long number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static void appendStrings(StringBuilder sb, String a, String b, String c) {
        sb.append(a).append(b).append(c);
    }

    public static void appendStringsWithInt(StringBuilder sb, String a, String b, String dimension, int number) {
        sb.append(a).append(b).append(dimension).append(number);
    }

    /**
     * The order is prefix, suffix, number, extra: for "w", "=", 3, ";" the builder gains "w=3;".
     */
    public static void appendInt(StringBuilder sb, String prefix, String suffix, int number, String extra) {
        sb.append(prefix).append(suffix).append(number).append(extra);
    }

    public static void appendLong(StringBuilder sb, String prefix, long number, String suffix) {
        sb.append(prefix).append(number).append(suffix);
    }

    public static void appendMixed(StringBuilder sb, String a, String b, boolean flag, String c) {
        sb.append(a).append(b).append(flag).append(c);
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
