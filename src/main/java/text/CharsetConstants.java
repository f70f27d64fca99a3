package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset text is turned into bytes with when none is named: UTF-8. */
public final class CharsetConstants {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}
