package throwables;

import W4.e_2;

import java.lang.reflect.Method;

/**
 * Finds Throwable.addSuppressed(Throwable) once, by reflection. The field is null when the runtime
 * has no such method.
 */
public abstract class SuppressedMethodLookup {
    public static final Method addSuppressedMethod;

    static {
        Method method;
        Method[] methods = Throwable.class.getMethods();
        e_2.h(methods);
        int length = methods.length;
        int index = 0;
        while (true) {
            // Reset on every pass, so running off the end of the array leaves null rather than the
            // last method checked.
            method = null;
            if (index >= length) {
                method = null;
                break;
            }
            method = methods[index];
            if (e_2.c(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                e_2.j(parameterTypes, "getParameterTypes(...)");
                // Only an overload with exactly one Throwable parameter matches; other overloads
                // are skipped.
                Class<?> cls = parameterTypes.length == 1 ? parameterTypes[0] : null;
                if (e_2.c(cls, Throwable.class)) {
                    break;
                }
            }
            index++;
        }
        addSuppressedMethod = method;
        // Scans for getSuppressed; the result is not kept.
        int length2 = methods.length;
        int index2 = 0;
        while (index2 < length2 && !e_2.c(methods[index2].getName(), "getSuppressed")) {
            index2++;
        }
    }
}
