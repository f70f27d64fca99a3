package Nb;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** R8-renamed kotlin.text.Charsets: a is UTF-8. */
public final class a_2 {
    public static final Charset a = Charsets.UTF_8;

    private a_2() {
    }
}
