/*
 * Small shared helpers: a non-negative check, null-tolerant equality, three CoroutineContext
 * element operations, a call chain on b_2, a reminder toast, and an unsigned hexadecimal parser.
 * The context helpers compare the element's own key with the requested one and then keep or drop
 * the element. The parser walks the text digit by digit with unsigned arithmetic. It throws
 * NumberFormatException on any invalid character or on overflow.
 */
package app.util3;

import android.content.Context;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.data.local.MallOrderRemindShipPrefs;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.lang.ref.WeakReference;

public abstract class MallCommonUtils {
    public static void checkNonNegative(long value, String name) {
        if (value < 0) {
            // Zero passes. For example, value -1 with name "count" throws with "count (-1) must be
            // >= 0".
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    public static boolean equalsNullable(Object first, Object second) {
        // Two nulls or the same reference are equal; otherwise first.equals decides, so a null
        // first argument with a non-null second gives false.
        return first == second || (first != null && first.equals(second));
    }

    public static CoroutineContext.Element getElementForKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns the element only when its key equals the requested key, otherwise null.
        if (!Intrinsics.areEqual(element.getKey(), key)) {
            element = null;
        }
        return element;
    }

    public static void initFaceLightProcess() {
        // Calls h() then l() on b_2 and only null-checks the result through getClass().
        com.tencent.cloud.huiyansdkface.facelight.process.b_2.h().l().getClass();
    }

    public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing the element's own key leaves an empty context; any other key leaves the element
        // as it is.
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    public static CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding the empty context returns this element unchanged. Otherwise context is folded
        // starting from this element, with xb.c_2.c as the step.
        return context == EmptyCoroutineContext.INSTANCE ? element : (CoroutineContext) context.fold(element, xb.c_2.c);
    }

    public static final void showShipRemindToast(Context context, String orderNo, boolean useAlternateText) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(orderNo, "orderNo");
        int messageRes = 2131954065;
        // The first resource is used unless MallOrderRemindShipPrefs.tryRemind returns true for
        // this order; then useAlternateText chooses between two other resources.
        if (MallOrderRemindShipPrefs.INSTANCE.tryRemind(context, orderNo)) {
            messageRes = useAlternateText ? 2131954067 : 2131954066;
        }
        WeakReference toastRef = ToastHelper.currentToast;
        DaoUtils.showStringToast(context, messageRes, "getString(...)", context);
    }

    // Parses an unsigned 64-bit hexadecimal number, an optional leading '+' allowed.
    public static final long parseUnsignedHexLong(String text) {
        // The radix is fixed at 16 throughout, and checkRadix validates it before parsing.
        kotlin.text.CharsKt.checkRadix(16);
        int length = text.length();
        tb.k_2 parsed;
        parse:
        {
            invalid:
            {
                if (length != 0) {
                    char first = text.charAt(0);
                    int firstCompare = Intrinsics.compare(first, 48);
                    int roundUp = 1;
                    int index;
                    // A first character below '0' must be '+' followed by at least one more
                    // character. "", "+" and "-1" all end as invalid and throw.
                    if (firstCompare < 0) {
                        if (length == 1 || first != '+') {
                            break invalid;
                        }
                        index = 1;
                    } else {
                        index = 0;
                    }
                    long radix = 16;
                    long value = 0L;
                    long limit = 512409557603043100L;
                    while (true) {
                        if (index >= length) {
                            parsed = new tb.k_2(value);
                            break parse;
                        }
                        int digit = Character.digit((int) text.charAt(index), 16);
                        // Any non-hex character rejects the whole text, not just the tail after
                        // it.
                        if (digit < 0) {
                            break;
                        }
                        // unsigned comparisons are done by flipping the sign bit
                        long flippedValue = value ^ 0x8000000000000000L;
                        // When value exceeds the starting limit, the limit is recomputed once from
                        // the radix. quotient = Long.MAX_VALUE / 16 << 1 = 1152921504606846974,
                        // and the remainder test leaves roundUp at 1, giving 1152921504606846975
                        // (0x0FFFFFFFFFFFFFFF). A value above that cannot take another hex digit,
                        // so the text is rejected. After the recompute, exceeding the limit fails
                        // straight away.
                        if (Long.compare(flippedValue, limit ^ 0x8000000000000000L) > 0) {
                            if (limit != 512409557603043100L) {
                                break;
                            }
                            if (radix < 0L) {
                                if (Long.MAX_VALUE < (radix ^ 0x8000000000000000L)) {
                                    limit = 0L;
                                } else {
                                    limit = 1L;
                                }
                            } else {
                                long quotient = Long.MAX_VALUE / radix << 1;
                                if ((-1L - quotient * radix ^ 0x8000000000000000L) < (radix ^ 0x8000000000000000L)) {
                                    roundUp = 0;
                                }
                                limit = quotient + roundUp;
                            }
                            if (Long.compare(flippedValue, limit ^ 0x8000000000000000L) > 0) {
                                break;
                            }
                        }
                        long shifted = value * radix;
                        // Rejects the text if adding the digit wrapped, which shows as an unsigned
                        // sum below shifted. For example, "FFFFFFFFFFFFFFFF" gives all bits set,
                        // while 17 F digits fail at the limit check.
                        value = (digit & 0xffffffffL) + shifted;
                        if (Long.compare(value ^ 0x8000000000000000L, shifted ^ 0x8000000000000000L) < 0) {
                            break;
                        }
                        index++;
                        roundUp = 1;
                    }
                }
            }
            parsed = null;
        }
        if (parsed == null) {
            throw new NumberFormatException("Invalid number format: '" + text + "'");
        }
        // The parsed bits are returned as a signed long, so values from 0x8000000000000000 upward
        // come back negative.
        return parsed.a;
    }
}
