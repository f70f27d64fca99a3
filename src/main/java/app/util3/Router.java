/*
 * Collects static helpers for ARouter navigation, coroutine launching, random key generation,
 * lenient string formatting and small view, animation and geometry tasks. The map-based navigation
 * methods (navigateToMain, navigateWithParams, buildIntent) share one rule for turning parameter
 * values into typed postcard extras. buildIntent and buildRouteIntent hand the postcard to
 * toIntent instead of navigating. The coroutine wrappers take a flags bit mask whose set bits
 * replace the context or start argument with a default. generateSaltedKey combines the output of
 * randomLetters and randomDigits.
 */
package app.util3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.Segment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.ixrivel.core.model.mall.CategoryProductItem;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.coroutines.CoroutineContext;
import app.log.Logger2;
import app.timer.AnalyticsTracker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class Router {

    /**
     * Gives 16 characters when both helpers succeed: the 10 digits are spliced into the 6 letters
     * at a random position from 0 to 5, so at least one letter follows them. For example, letters
     * AbCdEf, digits 0123456789 and position 2 give Ab0123456789CdEf. If drawing the position
     * fails, it stays 0 and the digits lead. Any other exception, such as substring on an empty
     * letters string with a position above 0, is logged and reported as the
     * faceservice_generate_key_fail event, and the method returns null, so callers must handle
     * null.
     */
    public static String generateSaltedKey() {
        try {
            String randomDigits = randomDigits();
            String randomLetters = randomLetters();
            int insertionPoint = 0;
            try {
                insertionPoint = SecureRandom.getInstance("SHA1PRNG").nextInt(6);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return randomLetters.substring(0, insertionPoint) + randomDigits + randomLetters.substring(insertionPoint);
        } catch (Exception e) {
            Logger2.error("AESEncryptUtil", CommonHelpers.printStackAndWrap(e, "generateKey failed!").append(e.toString()).toString());
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            AnalyticsTracker.trackEvent(null, "faceservice_generate_key_fail",
                    CommonHelpers.appendExceptionMessage(e, new StringBuilder("generateKey failed!"), tracker), null);
            return null;
        }
    }

    /**
     * Always starts with CoroutineStart.DEFAULT, and bit 1 of flags swaps the given context for
     * EmptyCoroutineContext.
     */
    public static Job startCoroutine(CoroutineScope scope, CoroutineContext context, Function2 block, int flags) {
        return BuildersKt.launch(scope, (flags & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }

    /**
     * 0, 90, 180 and 270 degrees give 0 to 3 quarter turns, and any other value, such as -90 or
     * 360, throws IllegalArgumentException.
     */
    public static int degreesToQuarterTurns(int degrees) {
        if (degrees != 0) {
            if (degrees != 90) {
                if (degrees != 180) {
                    if (degrees != 270) {
                        throw new IllegalArgumentException("Invalid rotation: " + degrees);
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public static final <E extends Enum<E>> kotlin.enums.EnumEntries<E> enumEntries(E[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return kotlin.enums.EnumEntriesKt.enumEntries(entries);
    }

    /**
     * Unwraps GeneratedComponentManager holders recursively until it reaches a GeneratedComponent,
     * then casts that to interfaceClass, which throws ClassCastException if the component does not
     * implement it. A holder of neither type ends in IllegalStateException.
     */
    public static Object findComponent(Class<?> interfaceClass, Object componentHolder) {
        if (componentHolder instanceof dagger.hilt.internal.GeneratedComponent) {
            return interfaceClass.cast(componentHolder);
        }
        if (componentHolder instanceof dagger.hilt.internal.GeneratedComponentManager) {
            return findComponent(interfaceClass, ((dagger.hilt.internal.GeneratedComponentManager<?>) componentHolder).generatedComponent());
        }
        throw new IllegalStateException("Given component holder " + componentHolder.getClass() + " does not implement "
                + dagger.hilt.internal.GeneratedComponent.class + " or " + dagger.hilt.internal.GeneratedComponentManager.class);
    }

    /**
     * Only the CLOSED sentinel is rejected here; any other object is cast to Segment, so a value
     * of another type fails with ClassCastException.
     */
    public static final Segment requireSegment(Object obj) {
        if (isSentinel(obj)) {
            throw new IllegalStateException("Does not contain segment".toString());
        }
        return (Segment) obj;
    }

    /**
     * Folds the high 32 bits into the low 32 bits by XOR, the same value Long.hashCode gives. For
     * example, 0x100000001 becomes 1 XOR 1 = 0.
     */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    /**
     * True only for a kotlinx Symbol whose symbol text equals CLOSED.
     */
    public static final boolean isSentinel(Object obj) {
        return obj instanceof kotlinx.coroutines.internal.Symbol && "CLOSED".equals(((kotlinx.coroutines.internal.Symbol) obj).symbol);
    }

    /**
     * Bit 1 of flags swaps in EmptyCoroutineContext, and bit 2 forces start to 1. Any start of 1
     * or less, including 0 and negative values, launches with DEFAULT. Otherwise start - 1 indexes
     * CoroutineStart.values(), so 3 gives ATOMIC, 4 gives UNDISPATCHED, and 5 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Job startCoroutineOrDefault(CoroutineScope coroutineScope, CoroutineContext coroutineContext,
            int start, Function2 function2, int flags) {
        CoroutineContext coroutineContext2 = (flags & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext;
        if ((flags & 2) != 0) {
            start = 1;
        }
        // Starts are counted from 1 (DEFAULT); 2 is LAZY.
        return BuildersKt.launch(coroutineScope, coroutineContext2,
                start <= 1 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start - 1], function2);
    }

    public static Job startCoroutineOrDefault$default(CoroutineScope scope, CoroutineContext context, int start,
            Function2 block, int flags) {
        // All arguments, flags included, pass unchanged to startCoroutineOrDefault, which applies
        // the bits.
        return startCoroutineOrDefault(scope, context, start, block, flags);
    }

    public static Job launchSafe$default(CoroutineScope scope, CoroutineContext context, int start,
            Function2 block, int flags) {
        // Same delegation as startCoroutineOrDefault$default, under another name.
        return startCoroutineOrDefault(scope, context, start, block, flags);
    }

    // Replaces each "%s" in the template with the next argument; leftover arguments are appended in brackets.
    public static String lenientFormat(String template, Object... args) {
        int argIndex = 0;
        String str;
        // The first pass overwrites args in place with each argument's string form, so an array
        // the caller passes explicitly comes back holding strings. A null becomes "null". A
        // toString that throws is logged at WARNING and replaced by a placeholder built from the
        // class name, the identity hash and the exception class.
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (obj == null) {
                str = "null";
            } else {
                try {
                    str = obj.toString();
                } catch (Exception ex) {
                    String str2 = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING,
                            "Exception during lenientFormat for " + str2, (Throwable) ex);
                    str = DaoUtils.newBuilderWithStrings("<", str2, " threw ").append(ex.getClass().getName())
                            .append(">").toString();
                }
            }
            args[i] = str;
        }
        StringBuilder sb = new StringBuilder((args.length * 16) + template.length());
        int start = 0;
        // The loop stops at the first missing %s or when the arguments run out. For example, ("x
        // %s", 1, 2) gives "x 1 [2]" and ("a %s b %s", 1) gives "a 1 b %s".
        for (; argIndex < args.length; argIndex++) {
            int indexOf = template.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            sb.append(template, start, indexOf);
            sb.append(args[argIndex]);
            start = indexOf + 2;
        }
        sb.append(template, start, template.length());
        if (argIndex < args.length) {
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                sb.append(", ");
                sb.append(args[i]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static final void navigateTo(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        ARouter.getInstance().build(str).navigation();
    }

    public static ARouter getInstance() {
        return ARouter.getInstance();
    }

    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public static void navigate(String path) {
        navigateTo(path);
    }

    public static void navigate(String path, Map<String, Object> params) {
        navigateWithParams(path, params);
    }

    public static void navigate(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation();
    }

    /**
     * openAgreement and goSchoolAgreementPage open the same legal document route, with type sent
     * as agreement_doc_type.
     */
    public static void openAgreement(int type) {
        openLegalDocument(type);
    }

    public static void goSchoolAgreementPage(int type) {
        openLegalDocument(type);
    }

    public static void openProductDetail(Context context, CategoryProductItem item) {
        ARouter.getInstance().build("/mall/product_detail")
                .withLong("product_id", item.getProductId())
                .withLong("shop_id", item.getShopId())
                .navigation(context);
    }

    public static void updateRefreshing(SwipeRefreshLayout layout, boolean refreshing) {
        layout.setRefreshing(refreshing);
    }

    /**
     * Settles the load-more footer after a page: a failed page shows the retry footer, the last
     * page ends it, anything else completes it.
     */
    public static void finishLoadMorePair(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, boolean loadFailed,
            Function0<Boolean> endReached) {
        // endReached is invoked only when loadFailed is false, so it is never consulted after a
        // failed page.
        BaseLoadMoreModule module = adapter.getLoadMoreModule();
        if (loadFailed) {
            module.loadMoreFail();
        } else if (endReached.invoke()) {
            module.loadMoreEnd(true);
        } else {
            module.loadMoreComplete();
        }
    }

    /** Bit 1 of flags drops the context and bit 2 the start, as kotlinx launch's defaults do. */
    public static Job launchOnMainImmediate(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context, int start,
            Function2 block, int flags) {
        // Unlike startCoroutineOrDefault, start here indexes CoroutineStart.values() from 0: 0 is
        // DEFAULT, 1 LAZY, 2 ATOMIC and 3 UNDISPATCHED. Without bit 2, a value outside 0 to 3
        // throws ArrayIndexOutOfBoundsException, and start 1 means LAZY here but DEFAULT there.
        return BuildersKt.launch(scope, (flags & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (flags & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start], block);
    }

    public static Job launch$default(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context, int start,
            Function2 block, int flags) {
        // Every argument, flags included, goes straight to launchOnMainImmediate.
        return launchOnMainImmediate(scope, context, start, block, flags);
    }

    /** The private space's change-password screen (route /im/private_space_change_password_activity), by class name. */
    public static final android.content.Intent providePrivateSpaceChangePasswordActivityIntent(android.content.Context context) {
        // Only the class name is given, so the intent targets that activity within context's
        // package.
        return new android.content.Intent().setClassName(context, "com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity");
    }

    /** The conversation group settings screen (route /im/conversation_group_settings_activity), by class name. */
    public static final android.content.Intent getConversationGroupSettings() {
        // The package comes from the static context held by app.location2.AppHelper, so that field
        // must be set before this is called.
        return new android.content.Intent().setClassName(app.location2.AppHelper.context, "com.ixrivel.feature.im.publicspace.home.ConversationGroupSettingsActivity");
    }

    public static final void openLegalDocument(int type) {
        // Boxed to Integer, so navigateWithParams sends it with withInt.
        Integer docType = type;
        navigateWithParams("/user/legal_document", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<String, Object>("agreement_doc_type", docType)));
    }

    /**
     * Navigates first and finishes activity afterwards, and only when one is given. Long, Integer,
     * Boolean, Double and Float values keep their types, and any other value becomes a string, so
     * a Short 5 arrives as "5". A null value throws NullPointerException at value.toString().
     */
    public static final void navigateToMain(String tabPath, Activity activity, Map<String, Object> baseMap) {
        Intrinsics.checkNotNullParameter(tabPath, "tabPath");
        Intrinsics.checkNotNullParameter(baseMap, "extras");
        Postcard postcard = ARouter.getInstance().build("/app/main")
                .withString("select_tab_path", tabPath)
                .withFlags(603979776);
        for (Map.Entry<String, Object> entry : baseMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Long) {
                postcard.withLong(key, ((Number) value).longValue());
            } else if (value instanceof Integer) {
                postcard.withInt(key, ((Number) value).intValue());
            } else if (value instanceof Boolean) {
                postcard.withBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                postcard.withDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                postcard.withFloat(key, ((Number) value).floatValue());
            } else {
                postcard.withString(key, value instanceof String ? (String) value : value.toString());
            }
        }
        postcard.navigation();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Only bit 2 of flags is read: when set, activity is dropped so nothing is finished. No extras
     * are ever passed.
     */
    public static void navigateToMainDefault(String str, Activity activity, int flags) {
        if ((flags & 2) != 0) {
            activity = null;
        }
        Map mapEmpty = kotlin.collections.MapsKt.emptyMap();
        navigateToMain(str, activity, mapEmpty);
    }

    /**
     * Types values the same way as navigateToMain, but sets no flags and finishes no activity.
     */
    public static final void navigateWithParams(String str, Map<String, Object> map) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(map, "params");
        Postcard postcard = ARouter.getInstance().build(str);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Long) {
                postcard.withLong(key, ((Number) value).longValue());
            } else if (value instanceof Integer) {
                postcard.withInt(key, ((Number) value).intValue());
            } else if (value instanceof Boolean) {
                postcard.withBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                postcard.withDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                postcard.withFloat(key, ((Number) value).floatValue());
            } else {
                postcard.withString(key, value instanceof String ? (String) value : value.toString());
            }
        }
        postcard.navigation();
    }

    public static void playTogetherWithDuration(AnimatorSet animatorSet, ArrayList<Animator> arrayList) {
        // The padding animator is inserted at index 0 of the caller's list, which grows by one.
        // For example, children with delay 100 plus duration 300 and delay 0 plus duration 250
        // give a 400 ms padding animator, and an empty list gives one of 0 ms.
        long jMax = 0;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = arrayList.get(i);
            jMax = Math.max(jMax, animator.getStartDelay() + animator.getDuration());
        }
        // empty animator that spans the longest child so the set lasts that long
        Animator animatorOfInt = ValueAnimator.ofInt(0, 0);
        animatorOfInt.setDuration(jMax);
        arrayList.add(0, animatorOfInt);
        animatorSet.playTogether(arrayList);
    }

    /**
     * runBlocking blocks the calling thread until block finishes, and any throwable, checked or
     * not, is rethrown unchanged through sneakyThrow.
     */
    public static final Object runBlockingCoroutine(CoroutineContext coroutineContext, Function2 function2) {
        try {
            return BuildersKt.runBlocking(coroutineContext, function2);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Types values as navigateToMain does, but turns the postcard into an Intent through toIntent
     * instead of navigating.
     */
    public static final Intent buildIntent(Context context, String path, Map<String, Object> params) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
        Postcard postcard = ARouter.getInstance().build(path);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Long) {
                postcard.withLong(key, ((Number) value).longValue());
            } else if (value instanceof Integer) {
                postcard.withInt(key, ((Number) value).intValue());
            } else if (value instanceof Boolean) {
                postcard.withBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                postcard.withDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                postcard.withFloat(key, ((Number) value).floatValue());
            } else {
                postcard.withString(key, value instanceof String ? (String) value : value.toString());
            }
        }
        return toIntent(context, postcard);
    }

    public static Intent buildRouteIntent(Context context, String path, Bundle extras) {
        // Like buildIntent, but takes ready-made extras as a Bundle.
        return toIntent(context, ARouter.getInstance().build(path).with(extras));
    }

    private static Intent toIntent(Context context, Postcard postcard) {
        // completion must run first because it resolves the route and fills in the postcard's
        // destination class, which the Intent constructor needs.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(context, postcard.getDestination());
        Bundle extras = postcard.getExtras();
        // Extras are copied only when present and flags only when nonzero, so a bare postcard
        // leaves the intent's defaults alone.
        if (extras != null) {
            intent.putExtras(extras);
        }
        int flags = postcard.getFlags();
        if (flags != 0) {
            intent.setFlags(flags);
        }
        return intent;
    }

    public static void mapPoints(Point[] points, Matrix matrix) {
        // Points are packed as x, y pairs so that one Matrix.mapPoints call maps them all. Results
        // are cast back to int, which truncates toward zero, so 10.7 becomes 10 and -2.5 becomes
        // -2, and the Point objects are changed in place.
        float[] coords = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            Point point = points[i];
            int offset = i * 2;
            coords[offset] = point.x;
            coords[offset + 1] = point.y;
        }
        matrix.mapPoints(coords);
        for (int j2 = 0; j2 < points.length; j2++) {
            Point point2 = points[j2];
            int i2 = j2 * 2;
            point2.set((int) coords[i2], (int) coords[i2 + 1]);
        }
    }

    public static final Object withContextSuspend(CoroutineContext coroutineContext, Function2 function2,
            Continuation continuation) {
        return BuildersKt.withContext(coroutineContext, function2, continuation);
    }

    public static String randomLetters() {
        try {
            Random random = SecureRandom.getInstance("SHA1PRNG");
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < 6; i++) {
                // nextInt can be negative, so % 52 yields -51 to 51 and Math.abs folds that into 0
                // to 51. For example, 30 maps to 30 + 71 = 101, the letter e.
                int letterIndex = Math.abs(random.nextInt() % 52);
                // 0..25 map to 'A'..'Z', 26..51 map to 'a'..'z'.
                stringBuffer.append((char) (letterIndex >= 26 ? letterIndex + 71 : letterIndex + 65));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            // Any exception, such as SHA1PRNG being unavailable, yields an empty string instead of
            // six letters.
            e.printStackTrace();
            return "";
        }
    }

    public static String randomDigits() {
        // Produces exactly 10 digits from 0 to 9 when the generator is available. If getInstance
        // throws, the catch returns what was built so far, which is still the empty string.
        String string = "";
        try {
            Random random = SecureRandom.getInstance("SHA1PRNG");
            for (int i = 0; i < 10; i++) {
                string = string + new Integer(random.nextInt(10)).toString();
                if (string.length() >= 10) {
                    break;
                }
            }
            return string.substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
            return string;
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so no throws clause is demanded.
        // The RuntimeException return type is never produced and only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
