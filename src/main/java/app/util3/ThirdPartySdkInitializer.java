/*
 * Starts third-party SDKs in two stages. initShareAndPaymentSdks sets up the WeChat login API,
 * payment and WeChat share, and initPushAndLocation starts push and location. The WeChat API
 * objects created here are kept in static fields of WeChatApiHolder and WeChatShareHelper for
 * other code to use. Errors are contained step by step: the first stage swallows them without
 * logging, while the second logs each with Log.e.
 */
package app.util3;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrivel.core.map.AmapManager;

import app.config.ProviderKind;
import app.location2.LocationHelper;
import app.location2.Logger2;
import app.payment.PaymentPushHelper;
import app.payment.WeChatApiHolder;
import app.payment.WeChatPayManager;
import app.payment.WeChatShareHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * 第三方SDK初始化管理器
 * 
 * 职责：
 * 1. 管理微信SDK初始化
 * 2. 管理支付SDK初始化
 * 3. 管理推送SDK初始化
 * 4. 管理分享SDK初始化
 * 5. 管理定位服务初始化
 */
public abstract class ThirdPartySdkInitializer {

    /**
     * 初始化分享和支付 SDK
     */
    public static void initShareAndPaymentSdks(Context context) {
        // If BuildConfigManager is missing, the IllegalStateException thrown just below reaches
        // the caller and no step in this method runs.
        // 检查 BuildConfigManager 是否可用
        if (BuildConfigHolder.buildConfigManager == null) {
            throw new IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use");
        }
        try {
            // Loading the enum values initializes the enum class.
            ProviderKind[] options = ProviderKind.values();
            // A null context fails this check inside the outer try, so the method returns quietly
            // with nothing initialized.
            Intrinsics.checkNotNullParameter(context, "context");

            // 初始化微信登录 SDK
            try {
                // The login API is created with the context passed in, while the share API below
                // uses the application context. Both are registered under the same app id.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                WeChatApiHolder.api = iwxapi;
                if (iwxapi != null) {
                    iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                }
                Logger2.logQuietly("WeChatLoginManager", "WeChat SDK initialized successfully");
            } catch (Exception e) {
            }

            // 初始化支付 SDK
            WeChatPayManager.init(context);

            // 初始化微信分享 SDK
            try {
                // The share setup runs only if the WeChatPayManager.init call just above returned.
                // That call has no try of its own, so a throw there goes to the outer catch and
                // skips everything after it.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
                WeChatShareHelper.api = iwxapi;
                if (iwxapi != null) {
                    iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                }
                Logger2.logQuietly("WeChatShareManager", "WeChat Share SDK initialized");
            } catch (Exception e) {
            }

            // 初始化支付 SDK
            try {
                // A failure in WeChatPayManager.init is caught locally here, so the closing log
                // below still runs.
                WeChatPayManager.init(context);
                Logger2.logQuietly("PaymentManager", "Payment SDKs initialized successfully");
            } catch (Exception e) {
            }
        
            Logger2.logQuietly("ThirdPartyManager", "Payment SDKs initialized successfully");
        } catch (Exception e) {
        }
    }
    
    /**
     * 初始化推送和位置 SDK（隐私合规后调用）
     */
    public static void initPushAndLocation(Context context) {
        // 初始化推送SDK
        try {
            // Push and location are tried independently, so a push failure is logged and location
            // setup still starts.
            PaymentPushHelper.INSTANCE.initPush(context);
            Logger2.logQuietly("ThirdPartyManager", "Push notification initialized successfully");
        } catch (Exception e) {
            Log.e("ThirdPartyManager", "Push notification initialization failed", e);
        }

        // 初始化定位服务
        try {
            // The map manager init and the location refresh share one try, so the refresh runs
            // only after init has returned.
            AmapManager.INSTANCE.init(context, true);
            LocationHelper locationHelper = LocationHelper.INSTANCE;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            locationHelper.refreshLocation(applicationContext);
            Logger2.logQuietly("ThirdPartyManager", "Location services initialized successfully");
        } catch (Exception e) {
            Log.e("ThirdPartyManager", "Location services initialization failed", e);
            // A location failure returns here, so the closing success log runs only when location
            // setup succeeded, even if push failed.
            return;
        }

        try {
            Logger2.logQuietly("ThirdPartyManager", "Privacy-related third-party SDKs initialized successfully");
        } catch (Exception e) {
        }
    }
}
