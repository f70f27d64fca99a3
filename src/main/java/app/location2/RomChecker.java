package app.location2;

import java.lang.reflect.Method;

/** Tells a vendor ROM from its system properties. */
public final class RomChecker {
    private RomChecker() {
    }

    /** True on Huawei's EMUI: the system property ro.build.version.emui is set. */
    public static boolean isHuaweiRom() {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getDeclaredMethod("get", String.class);
            String value = (String) get.invoke(cls, "ro.build.version.emui");
            return value != null && !value.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
