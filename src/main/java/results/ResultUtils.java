package results;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/** Helpers around kotlin.Result in its boxed form: a failure is the Result.Failure holding the throwable. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object fromThrowable(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object fromException(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object wrapFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object failureOf(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object e(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** Throws the held exception when result is a failure; does nothing for a success. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** An exception that no one caught in a coroutine goes to the context's handler. */
    public static void handleException(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }

    /** The first url when it is not blank, else the second. */
    public static String firstAvailable(String first, String second) {
        return first != null && !first.trim().isEmpty() ? first : second;
    }

    public static String pick(String first, String second) {
        return firstAvailable(first, second);
    }
}
