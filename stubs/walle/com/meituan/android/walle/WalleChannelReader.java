// Stand-in for Meituan Walle's com.meituan.android.walle.WalleChannelReader (served by no registry):
// reads the channel written into the APK signing block. Here no APK carries a Walle block, so every
// lookup finds nothing and returns null, as the library does for an unsigned-channel APK.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }

    public static String get(Context context, String key) {
        return null;
    }
}
