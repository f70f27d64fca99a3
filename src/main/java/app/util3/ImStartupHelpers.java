/*
 * Gathers static helpers used around app and IM startup: map-capacity and rounding math,
 * single-entry map builders, a lazy list mapper, a small counter step, and a coroutine wrapper
 * that uploads cover images on the IO dispatcher. The largest, bootstrapImOnActivity, is called
 * with an activity and drives one-time IM setup. It reads and sets static flags on ContactsFlags
 * and instance flags on IxriVelApplication, so that repeated calls from any activity do the
 * expensive work once. The IM coordinators start in a fixed order and only in the main process.
 */
package app.util3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;
import app.common.dialog.UploadCoverImagesKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import app.im.upload.ImUploadCoordinator;
import camera.LifecycleScopes;
import results.ResultUtils;
import kotlinx.coroutines.Dispatchers;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import app.common.unit.Pair2;
import app.common.unit.Result;
import kotlin.Unit;
import app.im.call.CallCoordinator;
import app.im.call.CallEndCoordinator;
import app.im.call.CallForegroundCollector;
import app.im.call.CallForegroundState;
import app.im.call.SessionKickedCollector;
import app.im.call.SessionKickedHandler;
import app.im.conversationgroup.ConversationBadgeCombiner;
import app.im.notification.ImNotificationController;
import app.im.notification.ImNotificationCoordinator;
import app.im.notification.ImNotificationDependencies;
import app.im.notification.ShowNotificationSuspend;
import app.im.push.BindFromPrefsJob;
import app.im.push.PresenceManager;
import app.im.push.PushRegistrar;
import app.im.realtime.GroupConversationSync;
import app.im.realtime.GroupProfileSyncAdapter;
import app.im.realtime.ImRealtimeManager;
import app.im.realtime.InboundEventCollectorKt;
import app.im.realtime.PrivateSpaceMatcher;
import app.im.realtime.PrivateSpaceScopeResolver;
import app.location2.AppHelper;
import app.location2.Logger2;
import consent.dialog.ConsentHost;
import consent.dialog.ContactsFlags;
import com.ixrivel.app.IxriVelApplication;
import com.ixrivel.core.base.FlowMapper;
import com.ixrivel.core.network.AppLifecycleBridge;
import com.ixrivel.service.im.api.IImRealtimeService;
import com.ixrivel.service.im.api.ImGroupConversationProfileSyncHolder;
import com.ixrivel.service.im.api.ImPrivateSpaceInboundScopeResolverHolder;

import java.util.AbstractList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public abstract class ImStartupHelpers {
    /**
     * Turns an expected entry count into a HashMap capacity that avoids rehashing at the default
     * 0.75 load factor. Negative sizes come back unchanged, and 0 to 2 get one extra, so 2 gives
     * 3. Below 2^30 the size is divided by 0.75 and one is added, so 12 gives 17. Larger sizes
     * saturate at Integer.MAX_VALUE.
     */
    public static final int expectedSizeToCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Wraps a Pair2 as an immutable one-entry map, with first as key and second as value.
     */
    public static final Map singletonMapOf(Pair2 pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map map = Collections.singletonMap(pair.first, pair.second);
        Intrinsics.checkNotNullExpressionValue(map, "singletonMap(...)");
        return map;
    }

    /**
     * Math.round on a double rounds halves up and returns a long, so values beyond the int range
     * are clamped first. For example, 3e9 gives Integer.MAX_VALUE, 2.5 gives 3 and -2.5 gives -2,
     * while NaN is rejected.
     */
    public static final int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        if (value > 2.147483647E9d) {
            return Integer.MAX_VALUE;
        }
        return value < -2.147483648E9d ? Integer.MIN_VALUE : (int) Math.round(value);
    }

    /**
     * Math.round(float) already saturates at the int limits and rounds halves up, so 1.5f gives 2;
     * only NaN needs a check.
     */
    public static final int roundToInt(float value) {
        if (!Float.isNaN(value)) {
            return Math.round(value);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    /**
     * Suspends the caller while uploadCoverImages runs on Dispatchers.IO through
     * Router.withContextSuspend, and returns whatever that call yields for the given continuation.
     */
    public static final Object runImSession(IImRealtimeService service, Context context, List list, String text, ImUploadCoordinator uploadCoordinator, Continuation continuation) {
        return Router.withContextSuspend(Dispatchers.getIO(), (Function2) (scope, cont) -> UploadCoverImagesKt.uploadCoverImages(0, 0, context, service, uploadCoordinator, text, list, (Continuation) cont), continuation);
    }

    /**
     * Builds a one-entry map from the first entry in insertion order; an empty map makes
     * iterator().next() throw NoSuchElementException.
     */
    public static final Map firstEntryAsMap(LinkedHashMap map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(...)");
        return singletonMap;
    }

    /**
     * Runs for each activity, but the heavy work happens once per application. The bootstrapped
     * flag gates the whole IM setup, and ContactsFlags.sdksInitialized gates the push and location
     * SDK start.
     */
    public static final void bootstrapImOnActivity(Activity activity) {
        ConsentHost consentHost;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        ContactsFlags flags = ContactsFlags.INSTANCE;
        // Once the privacy policy is accepted and watchingActivities is set, a live activity other
        // than the splash activity marks ContactsFlags as ready and no longer awaiting an
        // activity.
        if (PrivacyConsentUtil.isPolicyAccepted()) {
            if (ContactsFlags.watchingActivities && !Intrinsics.areEqual(activity.getClass().getName(), "com.ixrivel.app.SplashActivity") && !activity.isFinishing() && !activity.isDestroyed()) {
                ContactsFlags.awaitingActivity = false;
                ContactsFlags.activityReady = true;
            }
        }
        Application application = activity.getApplication();
        // Only an application implementing ConsentHost goes further, and it is then used as
        // IxriVelApplication for every later step.
        if (application instanceof ConsentHost) {
            consentHost = (ConsentHost) application;
        } else {
            consentHost = null;
        }
        if (consentHost != null) {
            IxriVelApplication ixriVelApplication = (IxriVelApplication) consentHost;
            // initThirdPartySdks runs on every call, before the bootstrapped check and whatever
            // its outcome.
            ixriVelApplication.initThirdPartySdks();
            if (ContactsFlags.isInitAllowed() && !ixriVelApplication.bootstrapped) {
                ixriVelApplication.bootstrapped = true;
                // The flag is checked again inside the lock on ContactsFlags.INSTANCE, so two
                // threads that both pass the outer check still start the SDKs only once.
                if (ContactsFlags.isInitAllowed() && !ContactsFlags.sdksInitialized) {
                    synchronized (flags) {
                        if (!ContactsFlags.sdksInitialized && ContactsFlags.isInitAllowed()) {
                            Context applicationContext = ixriVelApplication.getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                            ThirdPartySdkInitializer.initPushAndLocation(applicationContext);
                            ContactsFlags.sdksInitialized = true;
                        }
                    }
                }
                ixriVelApplication.initPushSdk();
                Object unit = Unit.INSTANCE;
                // In other processes the push SDK has still been started above, but every IM
                // coordinator below is skipped.
                if (!ProcessNameResolver.isMainProcess(ixriVelApplication)) {
                    Logger2.logQuietly("IxriVelPush", "skip IM bootstrap on non-main process");
                } else {
                    // Each step runs on its own so that one failing coordinator does not stop the others.
                    Object loginResult;
                    try {
                        if (AuthSession.isLoggedIn()) {
                            long userId = AuthSession.getUserId();
                            // A logged-in user whose id is 0 or less is neither stored nor passed
                            // to the realtime service.
                            if (userId > 0L) {
                                SharedPreferences prefs = AppHelper.prefs;
                                if (prefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                    throw null;
                                }
                                // The user id is stored only when no positive id was saved before,
                                // so a later login by another user leaves the first stored id in
                                // place.
                                if (prefs.getLong("last_logged_in_user_id", 0L) <= 0L && userId > 0L) {
                                    SharedPreferences prefs2 = AppHelper.prefs;
                                    if (prefs2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                        throw null;
                                    }
                                    prefs2.edit().putLong("last_logged_in_user_id", userId).apply();
                                }
                                IImRealtimeService realtimeService = ixriVelApplication.imRealtimeService;
                                if (realtimeService == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("imRealtimeService");
                                    throw null;
                                }
                                realtimeService.onUserLoggedIn(userId);
                            }
                        } else {
                            Logger2.logQuietly("IxriVelApplication", "\u672a\u767b\u5f55\uff0c\u8df3\u8fc7 IM \u81ea\u52a8\u5efa\u8fde");
                        }
                        loginResult = unit;
                    } catch (Throwable e) {
                        loginResult = ResultUtils.createFailure(e);
                    }
                    // Each step's outcome is passed to exceptionOrNull, but the returned value is
                    // not used, so a failure is dropped and the next step still runs.
                    Result.exceptionOrNull(loginResult);
                    Object bridgeResult;
                    try {
                        AppLifecycleBridge appLifecycleBridge = ixriVelApplication.lifecycleBridge;
                        if (appLifecycleBridge == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appLifecycleBridge");
                            throw null;
                        }
                        appLifecycleBridge.start();
                        bridgeResult = unit;
                    } catch (Throwable e) {
                        bridgeResult = ResultUtils.createFailure(e);
                    }
                    Result.exceptionOrNull(bridgeResult);
                    Object incomingResult;
                    try {
                        CallCoordinator callCoordinator = ixriVelApplication.pushHelper;
                        if (callCoordinator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imCallIncomingCoordinator");
                            throw null;
                        }
                        // Incoming-call observation is tied to the process-wide lifecycle rather
                        // than to this activity.
                        callCoordinator.startObserving(androidx.lifecycle.ProcessLifecycleOwner.get());
                        incomingResult = unit;
                    } catch (Throwable e) {
                        incomingResult = ResultUtils.createFailure(e);
                    }
                    Result.exceptionOrNull(incomingResult);
                    Object endResult;
                    try {
                        CallEndCoordinator callEndCoordinator = ixriVelApplication.imageLoader;
                        if (callEndCoordinator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imCallEndCoordinator");
                            throw null;
                        }
                        Intrinsics.checkNotNullParameter(androidx.lifecycle.ProcessLifecycleOwner.get(), "lifecycleOwner");
                        // For the end coordinator this step only sets its started flag; nothing
                        // else is launched for it here.
                        if (!callEndCoordinator.started) {
                            callEndCoordinator.started = true;
                        }
                        endResult = unit;
                    } catch (Throwable e) {
                        endResult = ResultUtils.createFailure(e);
                    }
                    Result.exceptionOrNull(endResult);
                    Object kickResult;
                    try {
                        SessionKickedHandler sessionKickedHandler = ixriVelApplication.networkClient;
                        if (sessionKickedHandler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imSessionKickCoordinator");
                            throw null;
                        }
                        androidx.lifecycle.LifecycleOwner lifecycleOwner = androidx.lifecycle.ProcessLifecycleOwner.get();
                        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
                        // sessionKicked also acts as a started flag, so session-kicked events are
                        // collected once, in the process lifecycle scope, even if this step runs
                        // again.
                        if (!sessionKickedHandler.sessionKicked) {
                            sessionKickedHandler.sessionKicked = true;
                            CloseableUtils.launchIn(CloseableUtils.onEach(sessionKickedHandler.realtimeService.getSessionKickedEvents(), new SessionKickedCollector(sessionKickedHandler, null)), LifecycleScopes.lifecycleScope(lifecycleOwner));
                        }
                        kickResult = unit;
                    } catch (Throwable e) {
                        kickResult = ResultUtils.createFailure(e);
                    }
                    Result.exceptionOrNull(kickResult);
                    Object notificationResult;
                    try {
                        ImNotificationCoordinator imNotificationCoordinator = ixriVelApplication.mapSettings;
                        if (imNotificationCoordinator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imMessageNotificationCoordinator");
                            throw null;
                        }
                        imNotificationCoordinator.register();
                        notificationResult = unit;
                    } catch (Throwable e) {
                        notificationResult = ResultUtils.createFailure(e);
                    }
                    Result.exceptionOrNull(notificationResult);
                    Object ongoingResult;
                    try {
                        CallForegroundState callForegroundState = ixriVelApplication.storageManager;
                        if (callForegroundState == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imCallOngoingCoordinator");
                            throw null;
                        }
                        androidx.lifecycle.LifecycleOwner lifecycleOwner = androidx.lifecycle.ProcessLifecycleOwner.get();
                        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
                        // ringing marks the collector as launched. The call state is mapped by
                        // FlowMapper, and repeated values are dropped before
                        // CallForegroundCollector sees them.
                        if (!callForegroundState.ringing) {
                            callForegroundState.ringing = true;
                            StateFlow callState = callForegroundState.imCallService.getCallState();
                            CloseableUtils.launchIn(CloseableUtils.onEach(CloseableUtils.distinctUntilChanged(new FlowMapper(callState, 10)), new CallForegroundCollector(callForegroundState, null)), LifecycleScopes.lifecycleScope(lifecycleOwner));
                        }
                        ongoingResult = unit;
                    } catch (Throwable e) {
                        ongoingResult = ResultUtils.createFailure(e);
                    }
                    Result.exceptionOrNull(ongoingResult);
                    Object groupProfileResult;
                    try {
                        GroupConversationSync groupConversationSync = ixriVelApplication.analyticsTracker;
                        if (groupConversationSync == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imGroupConversationProfileCoordinator");
                            throw null;
                        }
                        // The adapter is registered with the holder first, and then
                        // InboundEventCollector is started in the sync's own scope.
                        ImGroupConversationProfileSyncHolder.INSTANCE.register(new GroupProfileSyncAdapter(groupConversationSync));
                        Router.startCoroutineOrDefault(groupConversationSync.scope, null, 0, (Function2) (scope, cont) -> InboundEventCollectorKt.InboundEventCollector(groupConversationSync, (Continuation) cont), 3);
                        groupProfileResult = unit;
                    } catch (Throwable e) {
                        groupProfileResult = ResultUtils.createFailure(e);
                    }
                    Result.exceptionOrNull(groupProfileResult);
                    Object privateSpaceResult;
                    try {
                        PrivateSpaceMatcher privateSpaceMatcher = ixriVelApplication.sessionManager;
                        if (privateSpaceMatcher == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("privateSpaceInboundScopeCoordinator");
                            throw null;
                        }
                        // This step only registers a resolver built on the matcher; nothing is
                        // launched here.
                        ImPrivateSpaceInboundScopeResolverHolder.INSTANCE.register(new PrivateSpaceScopeResolver(privateSpaceMatcher));
                        privateSpaceResult = unit;
                    } catch (Throwable e) {
                        privateSpaceResult = ResultUtils.createFailure(e);
                    }
                    Result.exceptionOrNull(privateSpaceResult);
                    Object keepAliveResult;
                    try {
                        ImRealtimeManager imRealtimeManager = ixriVelApplication.messageStore;
                        if (imRealtimeManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imRealtimeKeepAliveCoordinator");
                            throw null;
                        }
                        imRealtimeManager.start();
                        keepAliveResult = unit;
                    } catch (Throwable e) {
                        keepAliveResult = ResultUtils.createFailure(e);
                    }
                    Result.exceptionOrNull(keepAliveResult);
                    Object pushRegistrationResult;
                    try {
                        PushRegistrar pushRegistrar = ixriVelApplication.pushRegistry;
                        if (pushRegistrar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imPushRegistrationCoordinator");
                            throw null;
                        }
                        // PushRegistrar checks the main process again against its own context
                        // before it starts the bind-from-prefs job.
                        if (ProcessNameResolver.isMainProcess(pushRegistrar.context)) {
                            BindFromPrefsJob bindFromPrefsJob = new BindFromPrefsJob(pushRegistrar, null);
                            Router.startCoroutineOrDefault(pushRegistrar.scope, null, 0, bindFromPrefsJob, 3);
                        }
                        pushRegistrationResult = unit;
                    } catch (Throwable e) {
                        pushRegistrationResult = ResultUtils.createFailure(e);
                    }
                    Result.exceptionOrNull(pushRegistrationResult);
                    Object presenceResult;
                    try {
                        PresenceManager presenceManager = ixriVelApplication.notificationHelper;
                        if (presenceManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imPushPresenceCoordinator");
                            throw null;
                        }
                        presenceManager.start();
                        presenceResult = unit;
                    } catch (Throwable e) {
                        presenceResult = ResultUtils.createFailure(e);
                    }
                    Result.exceptionOrNull(presenceResult);
                    try {
                        ImNotificationController imNotificationController = ixriVelApplication.routerConfig;
                        if (imNotificationController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imLauncherBadgeCoordinator");
                            throw null;
                        }
                        // started keeps the badge pipeline to a single launch. The pipeline
                        // recombines conversations, the hidden-from-main-list set and group
                        // memberships whenever any of them changes, skips unchanged results and
                        // passes each result to ShowNotificationSuspend.
                        if (!imNotificationController.started) {
                            imNotificationController.started = true;
                            ImNotificationDependencies imNotificationDependencies = imNotificationController.unreadObserver;
                            IImRealtimeService realtimeService = imNotificationDependencies.realtimeService;
                            CloseableUtils.launchIn(CloseableUtils.onEach(CloseableUtils.distinctUntilChanged(CloseableUtils.combine(realtimeService.observeConversations(0), realtimeService.observeHiddenFromPublicMainList(), imNotificationDependencies.membershipStore.getMembersByGroupId(), new ConversationBadgeCombiner(1, null))), new ShowNotificationSuspend(imNotificationController, null)), imNotificationController.scope);
                        }
                    } catch (Throwable e) {
                        // The last step stores its failure in unit itself, which nothing reads
                        // afterwards.
                        unit = ResultUtils.createFailure(e);
                    }
                    Result.exceptionOrNull(unit);
                }
            }
        }
    }

    /**
     * Returns Guava's lazy view: transform is applied on each read, and changes to the source list
     * show through.
     */
    public static final AbstractList mapList(List list, Function transform) {
        return (AbstractList) Lists.transform(list, transform);
    }

    /**
     * Steps 0 to 13 to the next number and wraps every other value, including 14 and any negative,
     * to 0; so 13 gives 14 and 14 gives 0.
     */
    public static final int nextValue(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            default:
                return 0;
        }
    }
}
