package W4;

import java.util.Arrays;

/** R8-renamed kotlin.jvm.internal.Intrinsics: the parameter-null message and stack trim that Intrinsics keeps private. */
public final class e_2 {
    private e_2() {
    }

    /** The message of the NullPointerException thrown for a null non-null parameter. */
    public static String o(String paramName) {
        return "Parameter specified as non-null is null: parameter " + paramName;
    }

    /** Drops the stack frames up to the last one of classNameToDrop, so the trace starts at the caller. */
    public static <T extends Throwable> T v(String classNameToDrop, T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (classNameToDrop.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
