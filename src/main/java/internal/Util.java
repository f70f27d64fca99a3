package internal;

import okio.Source;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** okhttp's body helpers under the name the HTTP/1 body classes use. */
public final class Util {
    public static final byte[] EMPTY_BYTE_ARRAY = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;

    private Util() {
    }

    /** Reads the source to its end within the timeout; false when it could not. */
    public static boolean discard(Source source, int timeout, TimeUnit unit) throws IOException {
        return okhttp3.internal.Util.discard(source, timeout, unit);
    }
}
