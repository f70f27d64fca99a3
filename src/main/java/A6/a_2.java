package A6;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import J.m_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** R8-merged helpers: field descriptor properties, a hash step, and ARouter look-ups. */
public final class a_2 {
    private a_2() {
    }

    /** A descriptor's properties: the one property, keyed by its annotation type. */
    public static HashMap u(Class<?> type, Object property) {
        HashMap map = new HashMap();
        map.put(type, property);
        return map;
    }

    /** The descriptor's properties as they stand once built: an unmodifiable copy. */
    public static Map D(Map properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }

    /** Builds the descriptor from properties, then starts the builder of the next field. */
    public static m_2 l(Map properties, int classId) {
        D(properties);
        return new m_2(classId);
    }

    public static int j(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    /** A non-null parameter, trimmed. */
    public static String F(String value, String paramName, String same) {
        Intrinsics.checkNotNullParameter(value, paramName);
        return StringsKt.trim((CharSequence) same).toString();
    }

    public static Postcard o(String path) {
        return ARouter.getInstance().build(path);
    }

    public static <T> T p(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
