/*
 * Wraps the WeChat and Alipay payment managers as suspend calls, and sets up JPush along with its
 * RegistrationId handling. Each payment method turns its SDK's outcome into a PaymentResult, and
 * an exception becomes a failed result instead of propagating. initPush runs the SDK setup at most
 * once under the object's lock, and only a successful init sets initialized, which
 * setLauncherBadge checks first. A RegistrationId, whether read from the SDK cache during init or
 * passed in by other callers, goes through onRegistrationIdReceived, which stores it, logs any
 * change and forwards it to registrationListener.
 */
package app.payment

import android.app.Activity
import android.content.Context
import app.location2.AppHelper
import app.location2.Logger2
import app.util3.BuildConfigManager
import app.util3.ProcessNameResolver
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 支付 + 推送集成 Helper
 */
object PaymentPushHelper {

    /** Receives (applicationContext, registrationId) once a JPush RegistrationId is known. */
    var registrationListener: ((Context, String) -> Unit)? = null

    // ==================== 支付 ====================

    /**
     * 微信支付
     */
    suspend fun payWithWechat(
        activity: Activity,
        request: PaymentRequest,
    ): PaymentResult {
        return try {
            // Suspends until the WeChat callback resumes the continuation. If the caller is
            // cancelled first, the CancellationException is caught below and returned as a failed
            // result.
            val payResult = suspendCancellableCoroutine<WeChatPayResult> { cont ->
                WeChatPayManager.payFromJson(activity, request.orderInfo) { result ->
                    cont.resume(result)
                }
            }
            // A null errorCode stays null in the result, and any other value is stored as its
            // string form.
            PaymentResult(PayChannel.WECHAT_PAY, payResult.isSuccess, payResult.transactionId, payResult.errorCode?.toString(), payResult.errorString, 0)
        } catch (e: Exception) {
            PaymentResult(PayChannel.WECHAT_PAY, false, null, null, "WeChat payment failed: ${e.message}", 24)
        }
    }

    /**
     * 支付宝支付
     */
    suspend fun payWithAlipay(
        activity: Activity,
        request: PaymentRequest,
    ): PaymentResult {
        return try {
            // AliPayManager.pay is run on the IO dispatcher, so the calling thread (often main) is
            // not held while it completes.
            val result = withContext(Dispatchers.IO) {
                AliPayManager.pay(activity, request.orderInfo)
            }
            // The error code falls back to resultStatus when errorCode is null.
            PaymentResult(PayChannel.ALIPAY, result.isSuccess, null, result.errorCode ?: result.resultStatus, result.errorMessage, 8)
        } catch (e: Exception) {
            PaymentResult(PayChannel.ALIPAY, false, null, null, "Alipay payment failed: ${e.message}", 24)
        }
    }

    /**
     * Java-facing overload that only forwards to the instance method on the given helper.
     */
    @JvmStatic
    suspend fun payWithWechat(helper: PaymentPushHelper, activity: Activity, request: PaymentRequest): PaymentResult = helper.payWithWechat(activity, request)

    @JvmStatic
    suspend fun payWithAlipay(helper: PaymentPushHelper, activity: Activity, request: PaymentRequest): PaymentResult = helper.payWithAlipay(activity, request)

    // ==================== 推送 ====================

    /**
     * 初始化推送
     */
    fun initPush(context: Context) {
        // Check, lock, re-check: a second call after a successful init returns at once, and a
        // racing caller sees the flag once it gets the lock.
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            val appCtx = context.applicationContext
            val appKey = BuildConfigManager.jpushAppKey.trim()
            // With a blank app key the flag stays false, so each later call logs again and
            // restarts ImPushStarter without touching JPush.
            if (appKey.isEmpty()) {
                Logger2.w(
                    "AppPush",
                    ProcessNameResolver.buildLogPrefix(appCtx, "JPUSH_APPKEY empty in AppConfig — skip JPush init"),
                )
                ImPushStarter.start(appCtx)
                return
            }
            // Collection auth and debug mode are set before JPushInterface.init so the init runs
            // with them.
            JCollectionAuth.setAuth(appCtx, true)
            JPushInterface.setDebugMode(BuildConfigManager.isJpushDebug())
            JPushInterface.init(appCtx)
            initialized = true
            Logger2.d(
                "AppPush",
                ProcessNameResolver.buildLogPrefix(appCtx, "JPush initialized appKey=$appKey"),
            )
            // The SDK may already have a cached RegistrationId.
            val cached = JPushInterface.getRegistrationID(appCtx).trim()
            // An empty cached ID is skipped, since the ID then arrives later through
            // onRegistrationIdReceived.
            if (cached.isNotEmpty()) {
                onRegistrationIdReceived(appCtx, cached, "sdk_cache")
            }
            ImPushStarter.start(appCtx)
        }
    }

    @JvmStatic
    fun setLauncherBadge(context: Context, count: Int) {
        if (!initialized) return
        // Negative counts are clamped, so -3 sets the badge to 0. Any exception from the SDK is
        // logged, not thrown.
        val badge = count.coerceAtLeast(0)
        runCatching {
            val appCtx = context.applicationContext
            JPushInterface.setBadgeNumber(appCtx, badge)
            Logger2.d("AppPush", "launcher badge=$badge")
        }.onFailure {
            Logger2.w("AppPush", "set launcher badge failed: ${it.message.orEmpty()}")
        }
    }

    var initialized = false

    fun onRegistrationIdReceived(context: Context, registrationId: String, source: String) {
        val id = registrationId.trim()
        // Whitespace around the ID is dropped, and a blank ID changes nothing.
        if (id.isEmpty()) return
        val prefs = AppHelper.prefs
        val old = prefs.getString("jpush_registration_id", "").orEmpty().trim()
        // The warning is logged only when an earlier non-empty ID differs from the new one. A
        // first ID or a repeat of the same ID skips it.
        if (old.isNotEmpty() && old != id) {
            Logger2.w(
                "AppPush",
                ProcessNameResolver.buildLogPrefix(context, "RegistrationId CHANGED source=$source old=$old new=$id (服务端/极光控制台请用最新 ID 测试推送)"),
            )
        }
        android.support.v4.media.session.a_2.o(prefs, "jpush_registration_id", id)
        Logger2.d(
            "AppPush",
            ProcessNameResolver.buildLogPrefix(context, "RegistrationId ready source=$source id=$id"),
        )
        // The listener always receives the application context, whatever context was passed in.
        registrationListener?.invoke(context.applicationContext, id)
    }
}
