/*
 * Static slot for one shared WeChat IWXAPI instance; it starts null.
 */
package app.payment;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 持有共享的微信 IWXAPI 实例。
 */
public abstract class WeChatApiHolder {

    public static IWXAPI api;
}
