// Stand-in for JPush's cn.jiguang.api.utils.JCollectionAuth (JCore SDK, served by no registry): the consent
// switch for the SDK's data collection. No push service runs here, so there is nothing to switch.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
