/*
 * Groups unrelated static helpers: a null check, Set equality and hash code in the java.util.Set
 * contract form, comparator wrapping for plain and sorted sets, pairing two B5.X_2 values, Android
 * theme attribute lookup, and a one-option sheet that confirms clearing history.
 * resolveThemeAttribute is the common base of the boolean and required lookups. The sheet is shown
 * through UiUtils.showOptionSheetWithDefaults.
 */
package app.util3;

import android.content.Context;
import android.util.TypedValue;

import app.base.CoreBottomActionSheetOption;
import app.privatespace.group.ActionDispatcher;
import com.ixrivel.R;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public abstract class AppUtils2 {
    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Sets are equal when obj is a Set of the same size that this set fully contains. A
     * NullPointerException or ClassCastException from containsAll, such as from a set that refuses
     * null or foreign element types, counts as unequal instead of escaping.
     */
    public static boolean setEquals(Set<?> set, Object obj) {

        if (set == obj) return true;

        if (obj instanceof Set) {

            Set<?> o = (Set<?>) obj;
            try {
                return set.size() == o.size() && set.containsAll(o);
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
        } else {
            return false;
        }
    }

    public static int setHashCode(Set<?> set) {
        int hashCode = 0;
        for (Object o : set) {
            // The double complement leaves the value unchanged, and int addition wraps. The result
            // is therefore the sum of element hashes modulo 2^32, with null counted as 0; elements
            // hashing to 3, null and 5 give 8.
            hashCode = ~~(hashCode + (o != null ? o.hashCode() : 0));
        }
        return hashCode;
    }

    /**
     * Any SortedSet input gives a K0_2 and any other input gives a J0_2. When the input is itself
     * a J0_2, its a becomes the base and its b is listed before the new comparator in one A5.h_2,
     * instead of the wrapper being wrapped again.
     */
    public static B5.J0_2 wrapWithComparator(Set set, e1.s_2 comparator) {
        if (set instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) set;
            if (sortedSet instanceof B5.J0_2) {
                B5.J0_2 j0 = (B5.J0_2) sortedSet;
                Objects.requireNonNull(j0.b);
                return new B5.K0_2(
                        (SortedSet) j0.a,
                        new A5.h_2(Arrays.asList(j0.b, comparator)));
            }
            return new B5.K0_2(
                    (SortedSet) Objects.requireNonNull(sortedSet),
                    comparator);
        } else if (set instanceof B5.J0_2) {
            B5.J0_2 j0 = (B5.J0_2) set;
            Objects.requireNonNull(j0.b);
            return new B5.J0_2(
                    (Set) j0.a,
                    new A5.h_2(Arrays.asList(j0.b, comparator)));
        } else {
            return new B5.J0_2(
                    (Set) Objects.requireNonNull(set),
                    comparator);
        }
    }

    public static B5.I0_2 combineSets(B5.X_2 set1, B5.X_2 set2) {
        CheckUtils.requireNonNull(set1, "set1");
        CheckUtils.requireNonNull(set2, "set2");
        return new B5.I0_2(set1, set2);
    }

    public static TypedValue resolveThemeAttribute(
            Context context, int attributeRes) {
        TypedValue tv = new TypedValue();
        // Passing true resolves references to their final value; a theme without the attribute
        // yields null.
        boolean resolved = context.getTheme().resolveAttribute(attributeRes, tv, true);
        return resolved ? tv : null;
    }

    public static boolean resolveBooleanAttribute(
            Context context, int attributeRes, boolean defaultValue) {
        TypedValue tv = resolveThemeAttribute(context, attributeRes);
        // Only a boolean-typed value is read, as data != 0. A missing attribute or any other type,
        // such as a plain integer, returns defaultValue.
        return tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN ? tv.data != 0 : defaultValue;
    }

    public static TypedValue requireThemeAttribute(
            int attr, String attrName, Context context) {
        TypedValue typedValue = resolveThemeAttribute(context, attr);
        // The message names the caller-supplied attrName together with the attribute's resource
        // name from getResources.
        if (typedValue == null) {
            throw new IllegalArgumentException(
                    String.format(
                            "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                                    + "You can either set the attribute in your theme or update "
                                    + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                            attrName, context.getResources().getResourceName(attr)));
        }
        return typedValue;
    }

    /**
     * 确认清空历史选项面板。
     *
     * @param onClearConfirmed 用户确认清空时回调
     */
    public static final void showClearHistoryDialog(androidx.fragment.app.H_2 fragment, kotlin.jvm.functions.Function0 onClearConfirmed) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");


        List options = CollectionsKt.listOf(new CoreBottomActionSheetOption
                ("clear_chat_history",
                        fragment.getString(R.string.feed_city_clear_all),
                        2131099719));

        // Mask 60 is 4+8+16+32, so the sheet gets the default tag "CoreBottomActionSheetDialog"
        // and a null dismiss callback, title and message, whatever the four null arguments hold. A
        // chosen option goes to an ActionDispatcher built with 11 and onClearConfirmed.
        UiUtils.showOptionSheetWithDefaults(
                fragment,
                options,
                fragment.getString(R.string.dialog_cancel),
                null, null, null, null,
                new ActionDispatcher(11, onClearConfirmed),
                60);
    }
}
