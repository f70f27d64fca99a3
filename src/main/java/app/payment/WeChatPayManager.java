/*
 * Drives WeChat Pay through the open SDK using process-wide static state. init stores the
 * application context, then creates and registers the IWXAPI. pay re-registers with the request's
 * appId, stores the caller's callback in the static field and sends a PayReq; payFromJson parses a
 * prepay JSON into a WeChatPayRequest before calling pay. Immediate failures reach the callback
 * with isSuccess false and errorCode null. A successful send leaves the callback stored, and
 * nothing here clears it. Without init, api stays null and pay reports WeChat as not installed.
 */
package app.payment;

import app.location2.Logger2;
import kotlin.Unit;
import app.util3.BuildConfigHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.ixrivel.service.im.data.dao.DaoUtils;

import org.json.JSONObject;

/**
 * 集中管理微信支付逻辑。
 */
public abstract class WeChatPayManager {
    private static final String TAG = "WeChatPayManager";

    /**
     * Set by init; while it is null, pay skips re-registration entirely.
     */
    public static Context appContext;

    public static IWXAPI api;

    /**
     * Holds the callback of the payment in flight. Each pay call that passes the install check
     * overwrites it, so only one pending payment is tracked at a time; here it is cleared only
     * when sending fails.
     */
    public static Function1 callback;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * pay replaces this with the latest request's appId, but only when appContext has been set.
     */
    public static volatile String appId = "";

    /** 初始化微信 SDK 并注册应用 */
    public static void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Every exception, including the BuildConfigHolder check, is logged and not rethrown, so init never
        // throws. That check runs after api is assigned and registered, so the SDK stays
        // registered even when it fails.
        try {
            Context applicationContext = context.getApplicationContext();
            appContext = applicationContext;
            appId = "YOUR_WECHAT_APP_ID";
            IWXAPI wxApi = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID", true);
            api = wxApi;
            if (wxApi != null) {
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
            Logger2.logQuietly(TAG, "WeChat Pay SDK initialized appId=".concat("YOUR_WECHAT_APP_ID"));
            Intrinsics.checkNotNull(applicationContext);
            if (BuildConfigHolder.buildConfigManager == null) {
                throw new IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use");
            }
        } catch (Exception e) {
            Log.e(TAG, "WeChat Pay SDK init failed", e);
        }
    }

    /** 使用预下单 JSON 调起微信支付 */
    public static void payFromJson(Activity activity, String payJson, Function1<? super WeChatPayResult, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(payJson, "payJson");

        try {
            JSONObject json = new JSONObject(payJson);
            // getString throws JSONException when a key is missing, for example a payload without
            // "sign". The catch below reports that as invalid parameters without reaching pay.
            // Numeric values, such as a timestamp of 123, come back as the string "123".
            String appId = json.getString("appid");
            Intrinsics.checkNotNullExpressionValue(appId, "getString(...)");
            String partnerId = json.getString("partnerid");
            Intrinsics.checkNotNullExpressionValue(partnerId, "getString(...)");
            String prepayId = json.getString("prepayid");
            Intrinsics.checkNotNullExpressionValue(prepayId, "getString(...)");
            String packageValue = json.getString("package");
            Intrinsics.checkNotNullExpressionValue(packageValue, "getString(...)");
            String nonceStr = json.getString("noncestr");
            Intrinsics.checkNotNullExpressionValue(nonceStr, "getString(...)");
            String timeStamp = json.getString("timestamp");
            Intrinsics.checkNotNullExpressionValue(timeStamp, "getString(...)");
            String sign = json.getString("sign");
            Intrinsics.checkNotNullExpressionValue(sign, "getString(...)");
            WeChatPayRequest request = new WeChatPayRequest(
                    appId,
                    partnerId,
                    prepayId,
                    packageValue,
                    nonceStr,
                    timeStamp,
                    sign
            );
            // Exceptions escaping pay, such as its BuildConfigManager check, are also caught
            // below, so through this entry point they reach the callback as invalid parameters.
            pay(activity, request, callback);
        } catch (Exception e) {
            String message = DaoUtils.concatStrings("Invalid pay parameters: ", e.getMessage());
            // Mask 26 sets bit 2 but not bit 4, so the result gets a null errorCode and keeps the
            // message.
            callback.invoke(new WeChatPayResult(26, null, message, false));
        }
    }

    public static void pay(Activity activity, WeChatPayRequest request, Function1<? super WeChatPayResult, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Fails before callback is stored, so no pending callback is left behind.
        if (api == null || !api.isWXAppInstalled()) {
            callback.invoke(new WeChatPayResult(26, null, "WeChat is not installed", false));
            return;
        }

        WeChatPayManager.callback = callback;
        // 按请求中的 appId 重新注册
        String requestAppId = request.appId;
        Context context = appContext;
        if (context != null) {
            // The request's appId, not the one from init, is what gets registered and remembered
            // in appId.
            appId = requestAppId;
            if (api == null) {
                api = WXAPIFactory.createWXAPI(context, requestAppId, true);
            }
            IWXAPI registeredApi = api;
            if (registeredApi != null) {
                registeredApi.registerApp(requestAppId);
            }
        }

        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Thrown outside the try below, so a direct caller of pay gets the exception rather than a
        // callback, with callback still set.
        if (BuildConfigHolder.buildConfigManager == null) {
            throw new IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use");
        }

        try {
            PayReq payRequest = new PayReq();
            payRequest.appId = request.appId;
            payRequest.partnerId = request.partnerId;
            payRequest.prepayId = request.prepayId;
            payRequest.packageValue = request.packageValue;
            payRequest.nonceStr = request.nonceStr;
            payRequest.timeStamp = request.timeStamp;
            payRequest.sign = request.sign;

            IWXAPI sendingApi = api;
            // A false return from sendReq and a thrown exception both clear the stored callback
            // before reporting, so no stale callback remains. On true, the callback stays stored
            // and is not invoked here.
            boolean sent = sendingApi != null && sendingApi.sendReq(payRequest);
            Logger2.logQuietly(TAG, "WeChat pay request sent appId=" + request.appId + " result=" + sent);

            if (!sent) {
                WeChatPayManager.callback = null;
                callback.invoke(new WeChatPayResult(26, null, "Failed to send pay request", false));
            }
        } catch (Exception e) {
            WeChatPayManager.callback = null;
            String message = DaoUtils.concatStrings("Failed to send pay request: ", e.getMessage());
            callback.invoke(new WeChatPayResult(26, null, message, false));
        }
    }
}
