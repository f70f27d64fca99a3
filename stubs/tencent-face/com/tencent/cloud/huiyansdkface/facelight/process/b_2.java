// Stand-in for the Tencent face-verification SDK's process singleton (which no registry serves):
// h() the instance, l() the settings of its verify session; only the members the app calls.
package com.tencent.cloud.huiyansdkface.facelight.process;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final Settings settings = new Settings();

    public static b_2 h() {
        return INSTANCE;
    }

    public Settings l() {
        return settings;
    }

    public static final class Settings {
        public boolean y;
    }
}
