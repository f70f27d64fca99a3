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
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.common.AppHelper;
import app.common.coroutine.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import app.common.coroutine.ContinuationInterceptorKey;
import kotlin.coroutines.CoroutineContext;
import app.common.coroutine.CoroutineContextElement;
import app.common.coroutine.EmptyContext;
import app.common.dispatch.IoDispatcher;
import app.common.internal.ContextCoroutine;
import kotlinx.coroutines.internal.Segment;
import app.common.internal.ThreadContextUtils;
import app.common.scope.ActiveJob;
import app.common.scope.BlockingCoroutine;
import app.common.scope.CompletedExceptionally;
import app.common.scope.ContextFoldOperation;
import kotlinx.coroutines.CoroutineScope;
import app.common.scope.DeferredCoroutine;
import app.common.scope.Dispatchers;
import app.common.scope.EventLoop;
import app.common.scope.HashTableOps;
import app.common.scope.Incomplete;
import app.common.scope.LaunchedJob;
import app.common.scope.OfferTransport;
import app.common.scope.SuspendState;
import app.common.scope.ThreadLocalEventLoop;
import app.common.scope.UndispatchedCoroutine;
import app.common.unit.Pair2;
import app.log.Logger2;
import app.nav.RepeatOnLifecycleKt;
import app.timer.AnalyticsTracker;
import app.util.collections.DefaultQuery;
import app.util.enums.EnumEntriesList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class Router {

    /**
     * Builds a key from random letters with the random digits inserted at position 0 to 5. For
     * example, letters "abcdef", digits "12" and position 2 give "ab12cdef". If any step throws,
     * the failure is logged and tracked and null is returned.
     */
    public static String generateSaltedKey() {
        try {
            String randomDigits = OrderListBinder.randomDigits();
            String randomLetters = OrderListBinder.randomLetters();
            int insertionPoint = 0;
            try {
                insertionPoint = SecureRandom.getInstance("SHA1PRNG").nextInt(6);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A letters string shorter than the position throws here and falls to the outer catch.
            return randomLetters.substring(0, insertionPoint) + randomDigits + randomLetters.substring(insertionPoint);
        } catch (Exception e) {
            Logger2.error("AESEncryptUtil", CountFormatter.printStackAndWrap(e, "generateKey failed!").append(e.toString()).toString());
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            AnalyticsTracker.trackEvent(null, "faceservice_generate_key_fail",
                    CountFormatter.appendExceptionMessage(e, new StringBuilder("generateKey failed!"), tracker), null);
            return null;
        }
    }

    /**
     * Bit 1 of flags replaces the given context with EmptyContext before it is merged with the
     * scope.
     */
    public static ActiveJob startCoroutine(CoroutineScope scope, OfferTransport context, Function2 block, int flags) {
        CoroutineContext coroutineContext = LazyDelegates.newCoroutineContext(scope,
                (flags & 1) != 0 ? EmptyContext.INSTANCE : context);
        ActiveJob activeJob = new ActiveJob(coroutineContext, true);
        activeJob.start(1, activeJob, block);
        return activeJob;
    }

    /**
     * Only exact values 0, 90, 180 and 270 map, to 0 through 3; -90 or 360 throw
     * IllegalArgumentException.
     */
    public static int degreesToQuarterTurns(int degrees) {
        if (degrees != 0) {
            if (degrees != 90) {
                if (degrees != 180) {
                    if (degrees != 270) {
                        throw new IllegalArgumentException(CountFormatter.concatInt("Invalid rotation: ", degrees));
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public static final EnumEntriesList enumEntries(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return new EnumEntriesList(entries);
    }

    /**
     * Unwraps holders recursively until a GeneratedComponentManager is found, then casts it to
     * interfaceClass. Anything else throws IllegalStateException.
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

    public static final Segment requireSegment(Object obj) {
        // The sentinel is checked before the cast so that it produces an IllegalStateException.
        if (obj == ThreadContextUtils.EMPTY) {
            throw new IllegalStateException("Does not contain segment".toString());
        }
        return (Segment) obj;
    }

    /**
     * XORs the high 32 bits into the low 32. For example, 0x1_0000_0001 gives 0 and 1L << 32 gives
     * 1.
     */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    public static final boolean isSentinel(Object obj) {
        return obj == ThreadContextUtils.EMPTY;
    }

    /**
     * Bit 1 of flags swaps the given context for EmptyContext, and bit 2 forces start to 1. A
     * start of 2 builds a DeferredCoroutine; any other value builds a plain LaunchedJob.
     */
    public static LaunchedJob startCoroutineOrDefault(CoroutineScope coroutineScope, CoroutineContextElement coroutineContext,
            int start, Function2 function2, int flags) {
        CoroutineContext coroutineContext2 = (flags & 1) != 0 ? EmptyContext.INSTANCE : coroutineContext;
        if ((flags & 2) != 0) {
            start = 1;
        }
        CoroutineContext coroutineContextNewCoroutineContext = LazyDelegates.newCoroutineContext(coroutineScope,
                coroutineContext2);
        LaunchedJob launchedJob = start == 2 ? new DeferredCoroutine(coroutineContextNewCoroutineContext, function2)
                : new LaunchedJob(coroutineContextNewCoroutineContext, true);
        launchedJob.start(start, launchedJob, function2);
        return launchedJob;
    }

    // Replaces each "%s" in the template with the next argument; leftover arguments are appended in brackets.
    public static String lenientFormat(String template, Object... args) {
        int argIndex = 0;
        String str;
        // Arguments are converted in place, so the caller's array holds strings afterwards; null
        // becomes "null".
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (obj == null) {
                str = "null";
            } else {
                try {
                    str = obj.toString();
                } catch (Exception ex) {
                    // A throwing toString is logged and replaced with "<ClassName@hexhash threw
                    // ExceptionClass>", so one bad argument cannot fail the whole format.
                    String str2 = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING,
                            "Exception during lenientFormat for " + str2, (Throwable) ex);
                    str = DaoUtils.newBuilderWithStrings("<", str2, " threw ").append(ex.getClass().getName())
                            .append(">").toString();
                }
            }
            args[i] = str;
        }
        // The capacity guess is 16 characters per argument plus the template length.
        StringBuilder sb = new StringBuilder((args.length * 16) + template.length());
        int start = 0;
        // "a %s b %s" with the single argument 1 gives "a 1 b %s"; surplus placeholders stay
        // literal.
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
        // "x" with arguments 1 and 2 gives "x [1, 2]".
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
        AppHelper.getInstance().buildPostcard(str).navigation();
    }

    public static void navigate(String path) {
        navigateTo(path);
    }

    public static void navigate(String path, Map<String, Object> params) {
        navigateWithParams(path, params);
    }

    public static void navigate(String path, Bundle extras) {
        AppHelper.getInstance().buildPostcard(path).with(extras).navigation();
    }

    public static void openAgreement(int type) {
        openLegalDocument(type);
    }

    public static void goSchoolAgreementPage(int type) {
        openLegalDocument(type);
    }

    public static void openProductDetail(Context context, CategoryProductItem item) {
        AppHelper.getInstance().buildPostcard("/mall/product_detail")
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
        return BuildersKt.launch(scope, (flags & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (flags & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start], block);
    }

    public static Job launch$default(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context, int start,
            Function2 block, int flags) {
        return launchOnMainImmediate(scope, context, start, block, flags);
    }

    public static final void openLegalDocument(int type) {
        // Boxed so it fits the Object-valued parameter map.
        Integer docType = type;
        navigateWithParams("/user/legal_document", ImStartupHelpers.singletonMapOf(new Pair2("agreement_doc_type", docType)));
    }

    public static final void navigateToMain(String tabPath, Activity activity, Map<String, Object> baseMap) {
        Intrinsics.checkNotNullParameter(tabPath, "tabPath");
        Intrinsics.checkNotNullParameter(baseMap, "extras");
        Postcard postcard = AppHelper.getInstance().buildPostcard("/app/main")
                .withString("select_tab_path", tabPath)
                .withFlags(603979776);
        // Long, Integer, Boolean, Double and Float keep their types. Any other value, including
        // Short or Byte, is sent as its toString, and a null value throws NullPointerException.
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
        // The calling activity is finished only after navigation is requested, and only when one
        // is given.
        if (activity != null) {
            activity.finish();
        }
    }

    public static void navigateToMainDefault(String str, Activity activity, int flags) {
        // Bit 2 of flags drops the activity so nothing is finished; extras are always empty here.
        if ((flags & 2) != 0) {
            activity = null;
        }
        Map mapEmpty = DefaultQuery.EMPTY;
        navigateToMain(str, activity, mapEmpty);
    }

    public static final void navigateWithParams(String str, Map<String, Object> map) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(map, "params");
        AppHelper instance = AppHelper.getInstance();
        Postcard postcard = instance.buildPostcard(str);
        // Same type mapping as navigateToMain: the five boxed types are kept, everything else is
        // stringified, and null values throw.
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
        // Animators with delay 100 and duration 300, and with delay 0 and duration 350, give 400.
        // An empty list gives a zero-length filler.
        long jMax = 0;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = arrayList.get(i);
            jMax = Math.max(jMax, animator.getStartDelay() + animator.getDuration());
        }
        // empty animator that spans the longest child so the set lasts that long
        Animator animatorOfInt = ValueAnimator.ofInt(0, 0);
        animatorOfInt.setDuration(jMax);
        // The filler goes in at index 0 of the caller's list, which is mutated and grows by one.
        arrayList.add(0, animatorOfInt);
        animatorSet.playTogether(arrayList);
    }

    /**
     * Blocks the current thread, parking until the coroutine leaves the Incomplete state. It then
     * returns the result or rethrows the failure unchecked.
     */
    public static final Object runBlockingCoroutine(CoroutineContext coroutineContext, Function2 function2) {
        try {
            Thread threadCurrentThread = Thread.currentThread();
            ContinuationInterceptorKey continuationInterceptorKey = ContinuationInterceptorKey.INSTANCE;
            ContinuationInterceptor continuationInterceptor =
                    (ContinuationInterceptor) coroutineContext.get(continuationInterceptorKey);
            EmptyContext emptyContext = EmptyContext.INSTANCE;
            EventLoop eventLoop;
            CoroutineContext coroutineContextPlus;
            IoDispatcher ioDispatcher;
            // With no interceptor, a fresh event loop is created and added to the context.
            // Otherwise the thread's existing loop is reused, and it may be null.
            if (continuationInterceptor == null) {
                eventLoop = ThreadLocalEventLoop.createEventLoop();
                coroutineContextPlus = LazyDelegates.mergeContexts(emptyContext, coroutineContext.plus(eventLoop), true);
                ioDispatcher = Dispatchers.INSTANCE;
                // The shared dispatcher is added only when the merged context still lacks an
                // interceptor.
                if (coroutineContextPlus != ioDispatcher && coroutineContextPlus.get(continuationInterceptorKey)
                        == null) {
                    coroutineContextPlus = coroutineContextPlus.plus(ioDispatcher);
                }
            } else {
                if (continuationInterceptor instanceof EventLoop) {
                    EventLoop interceptorLoop = (EventLoop) continuationInterceptor;
                }
                eventLoop = (EventLoop) ThreadLocalEventLoop.threadLocal.get();
                coroutineContextPlus = LazyDelegates.mergeContexts(emptyContext, coroutineContext, true);
                ioDispatcher = Dispatchers.INSTANCE;
                if (coroutineContextPlus != ioDispatcher && coroutineContextPlus.get(continuationInterceptorKey)
                        == null) {
                    coroutineContextPlus = coroutineContextPlus.plus(ioDispatcher);
                }
            }
            BlockingCoroutine blockingCoroutine = new BlockingCoroutine(coroutineContextPlus, threadCurrentThread,
                    eventLoop);
            blockingCoroutine.start(1, blockingCoroutine, function2);
            EventLoop eventLoop2 = blockingCoroutine.eventLoop;
            if (eventLoop2 != null) {
                int useCountUnit = EventLoop.useCountUnit;
                // The use count is raised before the wait and lowered in finally, so it stays
                // balanced on interrupt or failure.
                eventLoop2.incrementUseCount(false);
            }
            try {
                while (true) {
                    // An interrupt cancels the coroutine with the same InterruptedException that
                    // is then thrown.
                    if (Thread.interrupted()) {
                        InterruptedException interruptedException = new InterruptedException();
                        blockingCoroutine.cancelWith(interruptedException);
                        throw interruptedException;
                    }
                    // Without an event loop the park gets Long.MAX_VALUE and waits for an unpark.
                    long jNextTime = eventLoop2 != null ? eventLoop2.nextTime() : Long.MAX_VALUE;
                    if (!(blockingCoroutine.getState() instanceof Incomplete)) {
                        break;
                    }
                    LockSupport.parkNanos(blockingCoroutine, jNextTime);
                }
            } finally {
                if (eventLoop2 != null) {
                    int useCountUnit = EventLoop.useCountUnit;
                    eventLoop2.decrementUseCount(false);
                }
            }
            Object objUnboxState = HashTableOps.unboxState(blockingCoroutine.getState());
            CompletedExceptionally completedExceptionally = objUnboxState instanceof CompletedExceptionally ? (CompletedExceptionally) objUnboxState : null;
            // Exceptional completion throws the stored cause instead of returning it.
            if (completedExceptionally != null) {
                throw completedExceptionally.cause;
            }
            return objUnboxState;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the Intent without navigating. It uses the same type mapping as navigateWithParams,
     * then takes destination, extras and flags from the prepared postcard.
     */
    public static final Intent buildIntent(Context context, String path, Map<String, Object> params) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
        Postcard postcard = AppHelper.getInstance().buildPostcard(path);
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
        return toIntent(context, AppHelper.getInstance().buildPostcard(path).with(extras));
    }

    private static Intent toIntent(Context context, Postcard postcard) {
        RepeatOnLifecycleKt.prepareNavigation(postcard);
        Intent intent = new Intent(context, postcard.getDestination());
        Bundle extras = postcard.getExtras();
        // Extras and flags are copied only when present; zero flags leave the Intent's defaults.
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
        // Points are packed as x,y pairs so one mapPoints call transforms them all; point 2 uses
        // slots 4 and 5.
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
            // Results are truncated toward zero, so 2.7 becomes 2 and -2.7 becomes -2. The given
            // Point objects are updated in place.
            point2.set((int) coords[i2], (int) coords[i2 + 1]);
        }
    }

    /**
     * There are three paths. An unchanged context runs the block directly. A new context with the
     * same interceptor runs it undispatched. Otherwise the block is dispatched and the call may
     * suspend.
     */
    public static final Object withContextSuspend(CoroutineContext coroutineContext, Function2 function2,
            Continuation continuation) {
        try {
            Object objP;
            CoroutineContext context = continuation.getContext();
            CoroutineContext newContext;
            if (!((Boolean) coroutineContext.fold(false,
                    ContextFoldOperation.KEEP_FIRST)).booleanValue()) {
                newContext = context.plus(coroutineContext);
            } else {
                newContext = LazyDelegates.mergeContexts(context,
                        coroutineContext, false);
            }
            ArrayUtils.checkCompleted(newContext);
            if (newContext == context) {
                ContextCoroutine contextCoroutine = new ContextCoroutine(continuation, newContext);
                objP = com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2.p(contextCoroutine,
                        contextCoroutine, function2);
            } else {
                ContinuationInterceptorKey continuationInterceptorKey = ContinuationInterceptorKey.INSTANCE;
                if (Intrinsics.areEqual(newContext.get(continuationInterceptorKey),
                        context.get(continuationInterceptorKey))) {
                    UndispatchedCoroutine undispatchedCoroutine = new UndispatchedCoroutine(continuation, newContext);
                    CoroutineContext coroutineContext2 = undispatchedCoroutine.context;
                    // The thread context is switched for the block and restored in finally, even
                    // if the block throws.
                    Object objUpdateThreadContext = ThreadContextUtils.updateThreadContext(coroutineContext2, null);
                    try {
                        objP = com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
                                .p(undispatchedCoroutine, undispatchedCoroutine, function2);
                    } finally {
                        ThreadContextUtils.restoreThreadContext(coroutineContext2, objUpdateThreadContext);
                    }
                } else {
                    SuspendState suspendState = new SuspendState(continuation, newContext);
                    CommonUtils.startCoroutineSafely(function2, suspendState, suspendState);
                    // 0 = undecided, 1 = suspended, 2 = resumed
                    AtomicIntegerFieldUpdater stateUpdater;
                    // State 2 before the CAS succeeds means the block already finished, so its
                    // result is returned or thrown directly. Winning the CAS from 0 to 1 suspends
                    // instead.
                    do {
                        stateUpdater = SuspendState.stateUpdater;
                        int state = stateUpdater.get(suspendState);
                        if (state != 0) {
                            if (state != 2) {
                                // State 1 here would mean a second suspension of the same call.
                                throw new IllegalStateException("Already suspended".toString());
                            }
                            Object objUnboxState = HashTableOps.unboxState(suspendState.getState());
                            if (objUnboxState instanceof CompletedExceptionally) {
                                throw ((CompletedExceptionally) objUnboxState).cause;
                            }
                            return objUnboxState;
                        }
                    } while (!stateUpdater.compareAndSet(suspendState, 0, 1));
                    objP = CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
            return objP;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
