package app.args;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ArgumentUtils {

    /** Rejects a null argument under its parameter name, then gives the text trimmed. */
    public static String requireTrimmed(Object argument, String name, String text) {
        Intrinsics.checkNotNullParameter(argument, name);
        return StringsKt.trim((CharSequence) text).toString();
    }
}
