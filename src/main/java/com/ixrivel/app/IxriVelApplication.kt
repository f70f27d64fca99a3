/*
 * Prepares the process when the app starts: onCreate sets up AppHelper's context and preferences,
 * copies the privacy-consent state into ContactsFlags, initialises routing, default refresh header
 * and footer, activity lifecycle callbacks and a chained crash handler. Third-party SDK and push
 * setup runs only when the privacy policy is already accepted. Within that, onCreate calls
 * initThirdPartySdks only in the main process. That call takes effect once it succeeds.
 * initPushSdk runs in every process and may run again whenever PaymentPushHelper's registration
 * listener fires. onTerminate clears the payment and share callbacks and asks AmapManager to clean
 * up.
 */
package com.ixrivel.app

import android.util.Log
import app.format.LaunchGuard
import app.im.notification.ImNotificationCoordinator
import app.im.realtime.ImRealtimeManager
import app.im.call.CallEndCoordinator
import app.im.call.SessionKickedHandler
import app.im.call.CallForegroundState
import app.im.notification.ImNotificationController
import app.im.call.CallCoordinator
import app.im.push.PresenceManager
import app.im.realtime.GroupConversationSync
import app.im.realtime.PrivateSpaceMatcher
import app.im.push.PushRegistrar
import app.location2.ActivityState
import app.location2.ActivityTracker
import app.location2.AppHelper
import app.location2.CrashHandler
import app.location2.Logger2
import app.main.AppLifecycleCallbacks
import app.main.GeneratedComponentApplication
import app.main.PublishAndCacheActions
import app.payment.PaymentPushHelper
import app.payment.WeChatPayManager
import app.payment.WeChatShareHelper
import app.push.vendor.PushChannelHolder
import app.util3.AuthSession
import app.util3.PrivacyConsentUtil
import app.util3.ProcessNameResolver
import app.util3.ThirdPartySdkInitializer
import consent.dialog.ConsentHost
import consent.dialog.ContactsFlags
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixrivel.core.map.AmapManager
import com.ixrivel.core.network.AppLifecycleBridge
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceScreenOffCoordinator
import com.ixrivel.service.im.api.IImRealtimeService
import javax.inject.Inject

/**
 * 应用程序类.
 *
 * 冷启动先建立基础环境（[AppHelper] 上下文、前后台追踪、崩溃捕获等），第三方 SDK 走 [initThirdPartySdks] 集中初始化。
 */
class IxriVelApplication : GeneratedComponentApplication(), ConsentHost {

    /**
     * Used in onCreate both for the log switch and as BuildConfigHolder's manager, so it must be
     * injected before onCreate reaches those lines; a lateinit read before injection throws.
     */
    @Inject
    lateinit var config: PushChannelHolder

    @Inject
    lateinit var imageLoader: CallEndCoordinator

    @Inject
    lateinit var networkClient: SessionKickedHandler

    @Inject
    lateinit var mapSettings: ImNotificationCoordinator

    @Inject
    lateinit var storageManager: CallForegroundState

    @Inject
    lateinit var messageStore: ImRealtimeManager

    @Inject
    lateinit var analyticsTracker: GroupConversationSync

    @Inject
    lateinit var sessionManager: PrivateSpaceMatcher

    @Inject
    lateinit var pushRegistry: PushRegistrar

    @Inject
    lateinit var notificationHelper: PresenceManager

    @Inject
    lateinit var pushHelper: CallCoordinator

    @Inject
    lateinit var routerConfig: ImNotificationController

    @Inject
    lateinit var lifecycleBridge: AppLifecycleBridge

    @Inject
    lateinit var imRealtimeService: IImRealtimeService

    /** 标记第三方 SDK 是否已完成初始化，保证幂等性. */
    @Volatile
    private var essentialSdksInitialized = false

    /** 标记应用基础环境是否已完成. */
    @Volatile
    @JvmField
    var bootstrapped = false

    override fun onCreate() {
        super.onCreate()
        val ctx = applicationContext
        // AppHelper's context and preferences are set first, before any later step in this method
        // calls into AppHelper.
        AppHelper.context = ctx
        AppHelper.prefs = ctx.getSharedPreferences("ixrivel_prefs", MODE_PRIVATE)

        // 同步隐私同意状态到 ContactsFlags，并通知已注册的回调
        if (!PrivacyConsentUtil.isPolicyAccepted()) {
            ContactsFlags.isReady = false
            ContactsFlags.agreed = false
            ContactsFlags.exitPending = false
            // These invocations reach whatever callback was registered before this method, not
            // DEFAULT_ACTION, which is installed further down.
            ContactsFlags.onStateChange?.invoke()
            ContactsFlags.showPrivacyDialog = true
            ContactsFlags.agreed = false
            ContactsFlags.exitPending = false
            ContactsFlags.onStateChange?.invoke()
        } else {
            ContactsFlags.isReady = true
            ContactsFlags.exitPending = false
            ContactsFlags.onStateChange?.invoke()
        }

        Logger2.enabled = config.isLogEnabled
        AppHelper.logAppEvent("onCreate", "privacyAccepted=${PrivacyConsentUtil.isPolicyAccepted()}")

        ARouter.init(this)
        // AppHelper's router half (R8-merged ARouter code) checks its own flag before building postcards.
        app.common.AppHelper.initialized = true

        // 注册全局默认的刷新头/加载尾
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }

        // The foreground flag doubles as a once-only guard: ActivityTracker is registered only
        // while the flag is false, and the flag is set first.
        if (!ActivityState.isForeground) {
            ActivityState.isForeground = true
            registerActivityLifecycleCallbacks(ActivityTracker())
        }
        // Same once-only pattern. LaunchGuard.launchHandled keeps the type-2 callbacks from being
        // registered twice in one process.
        if (!LaunchGuard.launchHandled) {
            LaunchGuard.launchHandled = true
            registerActivityLifecycleCallbacks(AppLifecycleCallbacks(2))
        }
        // Lifecycle callbacks are dispatched in registration order. Types 2 and 1 therefore run
        // before type 0, which is registered after the logout and state-change hooks are set.
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(1))
        PrivateSpaceScreenOffCoordinator.install(this)

        AuthSession.logoutCallback = PublishAndCacheActions.CACHE_CLEAR

        // From here on, every consent state change runs DEFAULT_ACTION, including changes
        // triggered outside this class.
        ContactsFlags.onStateChange = PublishAndCacheActions.DEFAULT_ACTION

        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(0))

        app.util3.BuildConfigHolder.buildConfigManager = config
        Logger2.logQuietly("BuildConfigManager", "BuildConfigManager initialized with ${PushChannelHolder::class.java.simpleName}")

        // 保留原有的默认异常处理器，再把 CrashHandler 设为默认处理器
        val crashHandler = CrashHandler.INSTANCE
        // The previous handler is saved before the swap. If the order were reversed,
        // defaultHandler would hold CrashHandler itself instead of the platform handler it chains
        // to.
        CrashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)

        // Each push registration callback re-runs notification channel creation. Its two arguments
        // are ignored.
        PaymentPushHelper.registrationListener = { _, _ -> initPushSdk() }

        if (PrivacyConsentUtil.isPolicyAccepted()) {
            // 第三方 SDK 仅在主进程初始化
            if (ProcessNameResolver.isMainProcess(this)) {
                initThirdPartySdks()
            }

            if (PrivacyConsentUtil.isPolicyAccepted()) {
                try {
                    // Unlike initThirdPartySdks, this runs in every process, not only the main
                    // one. Any failure is logged.
                    PaymentPushHelper.initPush(applicationContext)
                    Logger2.logQuietly("ThirdPartyManager", "Push notification initialized successfully")
                } catch (e: Exception) {
                    Log.e("ThirdPartyManager", "Push notification initialization failed", e)
                }
            }

            // Runs in every process, unlike the main-process-only SDK setup above.
            initPushSdk()

            Logger2.logQuietly("IxriVelPush",
                ProcessNameResolver.buildLogPrefix(this, "Application bootstrap (push sdk ready)"))
        }
    }

    /**
     * 初始化第三方基础 SDK，成功后只执行一次（[essentialSdksInitialized]）；失败时记录日志，可再次调用重试.
     */
    fun initThirdPartySdks() {
        if (essentialSdksInitialized) return
        // The flag is set only after the initializer succeeds, so a failed attempt can be retried.

        try {
            ThirdPartySdkInitializer.initShareAndPaymentSdks(this@IxriVelApplication)
            // Set only after initShareAndPaymentSdks returns normally. An exception leaves it
            // false, so the next call tries again.
            essentialSdksInitialized = true

            Logger2.logQuietly("ThirdPartyManager", "Essential third-party SDKs initialized successfully")
        } catch (e: Exception) {
            Log.e("ThirdPartyManager", "Essential third-party SDKs initialization failed", e)
        }
    }

    /** 创建通知渠道，失败时忽略. */
    fun initPushSdk() {
        // runCatching discards any Throwable from channel creation, so callers never see a failure
        // and may call this repeatedly.
        runCatching {
            AppHelper.createNotificationChannel(this@IxriVelApplication)
        }
    }

    override fun onTerminate() {
        super.onTerminate()

        // Clean up third-party SDK resources
        try {
            // Clear all callbacks to prevent memory leaks
            WeChatPayManager.callback = null
            WeChatPayManager.callback = null
            WeChatShareHelper.callback = null
            // Any exception from these steps is swallowed. The success log is written only if all
            // of them complete.
            com.ixrivel.core.map.AmapManager.cleanup()

            Logger2.logQuietly("ThirdPartyManager", "All third-party SDKs cleaned up successfully")
        } catch (e: Exception) {
        }
    }
}
