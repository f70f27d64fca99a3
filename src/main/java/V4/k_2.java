package V4;

import kotlin.ResultKt;

/** R8-renamed kotlin.ResultKt: a boxed failure, and the throw of one. */
public final class k_2 {
    private k_2() {
    }

    public static void l(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object e(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
