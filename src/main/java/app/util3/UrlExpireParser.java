/*
 * Reads an expiry value from the query of an http or https URL, trying a fixed list of parameter
 * names.
 */
package app.util3;

import android.net.Uri;

import kotlin.Result.Failure;
import app.deeplink.UriQueryParamReader;
import results.ResultUtils;
import kotlin.collections.ArraysKt;
import kotlin.sequences.SequencesKt;
import text.StringUtils;

public abstract class UrlExpireParser {
    // Returns the first expiry-style query parameter of an http(s) URL, or null
    public static String getExpireParam(String url) {
        if (!StringUtils.startsWith(url, "http://", true) && !StringUtils.startsWith(url, "https://", true)) {
            return null;
        }
        Object parsed;
        try {
            parsed = Uri.parse(url);
        } catch (Throwable e) {
            parsed = ResultUtils.createFailure(e);
        }
        // A parse exception is captured as a Failure result and turned into null.
        Uri uri = (Uri) (parsed instanceof Failure ? null : parsed);
        if (uri == null) {
            return null;
        }
        // Names are tried in list order and the first non-null read wins, so expireAt outranks
        // expire when both are present.
        return (String) SequencesKt.firstOrNull(SequencesKt.mapNotNull(ArraysKt.asSequence(new String[]{"expireTime", "expirationTime", "expireAt",
                "expiredTime", "expire"}), new UriQueryParamReader(uri, 0)));
    }
}
