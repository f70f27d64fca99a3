/*
 * Reads platform values by reflection on classes outside the public SDK. Each lookup returns null
 * or false, after printing the stack trace, whenever reflection fails.
 */
package app.util3;

import android.text.TextUtils;

import java.lang.reflect.Method;

public abstract class SystemPropertyUtils {

    public static String propertyCache = "";
    public static String brandCache = "";

    public static String getSystemProperty(String key) {
        try {
            // The static get method is looked up by name and invoked, and its receiver argument is
            // ignored. Any failure, such as a missing class or method, gives null, so callers must
            // handle null.
            Class<?> clazz = Class
                    .forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            String result = (String) method.invoke(clazz, key);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isHuaweiOs() {
        try {
            // Returns true only when this vendor build class exists and its getOsBrand returns a
            // non-empty string. A missing class or a failed call gives false.
            Class<?> clazz = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = clazz.getMethod("getOsBrand");
            String result = (String) getOsBrand.invoke(clazz);
            return !TextUtils.isEmpty(result);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
