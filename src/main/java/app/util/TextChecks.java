package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Input text checks shared by the validators.
 */
public final class TextChecks {
    /** Fails like a Kotlin non-null parameter when value is null, then returns the text trimmed. */
    public static String checkedText(Object value, String name, String text) {
        Intrinsics.checkNotNullParameter(value, name);
        return StringsKt.trim((CharSequence) text).toString();
    }
}
