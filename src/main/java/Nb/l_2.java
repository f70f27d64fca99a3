package Nb;

import kotlin.text.StringsKt;

/** R8-renamed kotlin.text number parsing: null when the string is not a whole number. */
public final class l_2 {
    private l_2() {
    }

    public static Long j(String s) {
        return StringsKt.toLongOrNull(s);
    }

    public static Integer i(String s) {
        return StringsKt.toIntOrNull(s);
    }
}
