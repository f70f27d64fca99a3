/*
 * Finds Throwable's public addSuppressed method by reflection once, when the class is first
 * loaded, and keeps it in addSuppressedMethod; the field is null when no such method exists.
 */
package throwables;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class SuppressedMethodLookup {
    public static final Method addSuppressedMethod;

    static {
        Method method;
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        int length = methods.length;
        int index = 0;
        while (true) {
            method = null;
            if (index >= length) {
                method = null;
                break;
            }
            method = methods[index];
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // Only a method with exactly one parameter of type Throwable matches; other
                // methods named addSuppressed are skipped.
                Class<?> cls = parameterTypes.length == 1 ? parameterTypes[0] : null;
                if (Intrinsics.areEqual(cls, Throwable.class)) {
                    break;
                }
            }
            index++;
        }
        // Stays null when the loop runs out without a match, so callers must check it before
        // invoking.
        addSuppressedMethod = method;
        // Scans for getSuppressed; the result is not kept.
        int length2 = methods.length;
        int index2 = 0;
        while (index2 < length2 && !Intrinsics.areEqual(methods[index2].getName(), "getSuppressed")) {
            index2++;
        }
    }
}
