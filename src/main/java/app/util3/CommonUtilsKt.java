/*
 * Static helpers for unrelated jobs: narrowing and parsing numbers, reading a big-endian int,
 * converting between int arrays and lists, picking a corner treatment, awaiting coroutine results,
 * and a few view and dialog setup steps. The methods are independent of each other and keep no
 * state of their own. The number helpers differ on out-of-range input: checkedToInt throws,
 * saturatedToInt clamps and parseIntOrNull returns null.
 */
package app.util3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import app.common.scope.AwaitAll;
import kotlinx.coroutines.Deferred;
import kotlin.Pair;
import app.elevation.Anchor;
import app.mall.order.SpiritRefundReasonDialog;
import app.privatespace.chat.ChatActionHandler;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import app.shape.Holder;
import app.shape.HolderState;
import androidx.core.os.BundleKt;
import app.ui.ViewCompatBridge;
import collections.ints.DigitTable;
import collections.ints.IntArraySubList;
import ui.emojipicker.RecentEmojiStore;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public abstract class CommonUtilsKt {
    public static final ChatActionHandler createActionHandler(Function1 block, Object obj, CoroutineContext context) {
        return new ChatActionHandler(block, obj, context, 4);
    }

    /**
     * Empty input yields the shared immutable empty list; otherwise the whole range 0..length of
     * the array is handed to IntArraySubList, a type that toIntArray recognises and copies back
     * directly.
     */
    public static List asList(final int... values) {
        if (values.length == 0) {
            return Collections.emptyList();
        } else {
            return new IntArraySubList(0, values.length, values);
        }
    }

    /**
     * An empty list returns EmptyList at once without suspending; otherwise the deferreds go into
     * an array and the value of AwaitAll.await for the continuation is returned as is.
     */
    public static final Object awaitAll(ArrayList list, Continuation continuation) {
        if (list.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        Deferred[] deferreds = (Deferred[]) list.toArray(new Deferred[0]);
        return new AwaitAll(deferreds).await(continuation);
    }

    public static int checkedToInt(long j) {
        // The cast keeps only the low 32 bits, and comparing back to j detects the loss. Example:
        // 2147483648L casts to -2147483648, which differs, so checkArgument throws
        // IllegalArgumentException.
        int i = (int) j;
        Preconditions.checkArgument(i == j, "Out of range: %s", j);
        return i;
    }

    public static CornerTreatment createCodec(int i) {
        // 1 selects a cut corner; 0 and every other value fall through to a rounded corner.
        if (i != 0) {
            if (i == 1) {
                return new CutCornerTreatment();
            }
        }
        return new RoundedCornerTreatment();
    }

    public static final NoWhenBranchMatchedException handleUndelivered(Function1 function1, Object obj, NoWhenBranchMatchedException noWhenBranchMatchedException) {
        // If the handler throws and there is no prior exception, or the prior one's cause is this
        // same throwable, a new NoWhenBranchMatchedException wrapping it is returned; otherwise
        // the throwable is passed with the prior exception to z6_2.a and the prior one is
        // returned. If the handler succeeds, the given exception, possibly null, comes back
        // unchanged.
        try {
            function1.invoke(obj);
        } catch (Throwable th) {
            if (noWhenBranchMatchedException == null || noWhenBranchMatchedException.getCause() == th) {
                return new NoWhenBranchMatchedException("Exception in undelivered element handler for " + obj, th);
            }
            com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2.a(noWhenBranchMatchedException, th);
        }
        return noWhenBranchMatchedException;
    }

    public static Integer parseIntOrNull(String str) {
        // Null input throws NullPointerException here; empty input, a lone minus sign or any
        // non-digit returns null.
        str.getClass();
        if (!str.isEmpty()) {
            // A leading '-' is skipped and remembered by start being 1.
            int start = str.charAt(0) == '-' ? 1 : 0;
            if (start != str.length()) {
                int index = start + 1;
                char first = str.charAt(start);
                // Characters at or above 128 count as non-digits; others are looked up in
                // DigitTable.VALUES, and only results 0 to 9 are accepted.
                byte digit = first < '\u0080' ? DigitTable.VALUES[first] : -1;
                if (digit >= 0 && digit < 10) {
                    // accumulated negatively so that Long.MIN_VALUE fits
                    long accum = -digit;
                    long radix = 10;
                    long limit = Long.MIN_VALUE / radix;
                    while (true) {
                        if (index >= str.length()) {
                            Long l;
                            // Negative input keeps the negative accumulator; positive input
                            // negates it, except Long.MIN_VALUE, which has no positive counterpart
                            // and gives null.
                            if (start != 0) {
                                l = accum;
                            } else if (accum == Long.MIN_VALUE) {
                                break;
                            } else {
                                l = -accum;
                            }
                            // The long is returned as an Integer only when it fits in int.
                            // Example: "-12" builds accum -1, then -10 - 2 = -12, and returns -12;
                            // "3000000000" parses as a long but fails this check and returns null.
                            return l.longValue() == l.intValue() ? Integer.valueOf(l.intValue()) : null;
                        }
                        char c = str.charAt(index);
                        index++;
                        byte next = c < '\u0080' ? DigitTable.VALUES[c] : -1;
                        // Stops on a non-digit, or when accum is already below Long.MIN_VALUE /
                        // 10, so that multiplying by 10 would overflow.
                        if (next < 0 || next >= 10 || accum < limit) {
                            break;
                        }
                        long scaled = accum * radix;
                        // Rejects the digit if subtracting it from scaled would go below
                        // Long.MIN_VALUE.
                        if (scaled < next + Long.MIN_VALUE) {
                            break;
                        }
                        accum = scaled - next;
                    }
                }
            }
        }
        return null;
    }

    public static int readIntBigEndian(byte[] bytes) {
        if (bytes.length >= 4) {
            // Bytes 0 to 3 combine most significant first; the & 255 stops negative bytes from
            // sign-extending, and bytes after index 3 are ignored. Example: {0x01, 0x02, 0x03,
            // 0x04} gives 0x01020304 = 16909060.
            return (bytes[3] & 255) | ((bytes[0] & 255) << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8);
        }
        // Fewer than four bytes throws IllegalArgumentException with both lengths in the message.
        throw new IllegalArgumentException(Router.lenientFormat("array too small: %s < %s", Integer.valueOf(bytes.length), Integer.valueOf(4)));
    }

    public static final void setupRecentEmojis(EmojiPickerView emojiPickerView) {
        Intrinsics.checkNotNullParameter(emojiPickerView, "<this>");
        Context context = emojiPickerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        emojiPickerView.setRecentEmojiProvider(new RecentEmojiStore(context));
    }

    public static int saturatedToInt(long j) {
        // Values above Integer.MAX_VALUE clamp to it and values below Integer.MIN_VALUE clamp to
        // that bound; for example 3000000000L gives 2147483647.
        if (j > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        return j < -2147483648L ? Integer.MIN_VALUE : (int) j;
    }

    public static final void showRefundReasonDialog(FragmentActivity activity, int status, final Function1 onReasonSelected) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        final int i = SpiritRefundReasonDialog.DEFAULT_INDEX;
        // Looking up the tag first keeps a second dialog from being shown while one is already
        // attached under the same tag.
        if (activity.getSupportFragmentManager().findFragmentByTag("MallOrderSpiritRefundReason") == null) {
            SpiritRefundReasonDialog dialog = new SpiritRefundReasonDialog();
            // The "pending_receive" argument is true only when status equals 5.
            Pair[] destPairs = new Pair[]{new Pair("pending_receive", status == 5)};
            Bundle arguments = BundleKt.bundleOf(destPairs);
            dialog.setArguments(arguments);
            // The callback is set on the dialog instance directly, not passed through the
            // arguments bundle.
            dialog.onReasonSelected = onReasonSelected;
            dialog.show(activity.getSupportFragmentManager(), "MallOrderSpiritRefundReason");
        }
    }

    public static void updateAncestorOffset(View view, final Holder holder) {
        ViewParent parent;
        Anchor anchor = holder.state.anchor;
        // Nothing runs unless the holder's anchor exists and is enabled.
        if (anchor != null && anchor.enabled) {
            ViewParent parent2 = view.getParent();
            float offset = 0.0f;
            // Sums ViewCompatBridge.measureOffset over every ancestor that is a View, stopping at
            // the first parent that is not a View.
            for (parent = parent2; parent instanceof View; parent = parent.getParent()) {
                WeakHashMap weakHashMap = ViewCompatBridge.registry;
                offset += ViewCompatBridge.measureOffset((View) parent);
            }
            final HolderState state = holder.state;
            // holder.refresh is called only when the summed offset has changed, so repeated calls
            // with the same ancestors do not refresh again.
            if (state.offset != offset) {
                state.offset = offset;
                holder.refresh();
            }
        }
    }

    public static int[] toIntArray(Collection collection) {
        // An IntArraySubList copies just the fromIndex..toIndex range of its array.
        if (collection instanceof IntArraySubList) {
            final IntArraySubList intArraySubList = (IntArraySubList) collection;
            return Arrays.copyOfRange(intArraySubList.array, intArraySubList.fromIndex, intArraySubList.toIndex);
        }
        Object[] array = collection.toArray();
        final int[] values = new int[array.length];
        final int length = values.length;
        for (int i = 0; i < length; i++) {
            Object obj = array[i];
            // A null element throws NullPointerException here and a non-Number throws
            // ClassCastException on the cast; Long values are narrowed by intValue, which keeps
            // the low 32 bits.
            obj.getClass();
            values[i] = ((Number) obj).intValue();
        }
        return values;
    }
}
