/*
 * Pulls local media references and a duration out of a message's content JSON string. Each getter
 * parses the string on its own, reads one field, and returns a trimmed non-empty string or a
 * positive long, otherwise null. The local-path getter falls back to a url field that isLocalUrl
 * accepts. The existence check builds on that result to look at the file on disk. Calling several
 * getters on one message parses its JSON several times.
 */
package im.content;



import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.List;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

// Reads local file references out of a message's content JSON; parse failures yield null.
public abstract class MessageContentPaths {

    /**
     * Names the three content fields that hold device-local paths, the same keys the path getters
     * below read.
     */
    public static final List localPathKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"localPath", "thumbLocalPath", "coverLocalPath"});

    public static final String getCoverLocalPath(String contentJson) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentJson, "contentJson");
        // A blank string returns null before parsing, so an empty or whitespace-only string never
        // reaches the parser.
        if (StringsKt.isBlank(contentJson)) {
            return null;
        }
        Object result = null;
        try {
            JsonElement jsonElement = JsonParser.parseString(contentJson).getAsJsonObject().get("coverLocalPath");
            if (jsonElement != null) {
                String asString = jsonElement.getAsString();
                // Trimmed, so a value of only spaces becomes empty and is turned into null just
                // below; a missing key leaves result null.
                String string = asString != null ? StringsKt.trim(asString).toString() : null;
                result = string;
                if (string != null && string.length() <= 0) {
                    result = null;
                }
            }
        } catch (Throwable error) {
            // Any throwable, including non-object JSON and a non-string field, ends up as a
            // failure that the kotlin.Result.Failure check below turns into null.
            result = ResultKt.createFailure(error);
        }
        return (String) (result instanceof kotlin.Result.Failure ? null : result);
    }

    public static final Long getDurationMs(String contentJson) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentJson, "contentJson");
        if (StringsKt.isBlank(contentJson)) {
            return null;
        }
        Object result = null;
        try {
            JsonElement jsonElement = JsonParser.parseString(contentJson).getAsJsonObject().get("durationMs");
            if (jsonElement != null) {
                // getAsLong also accepts a numeric string and truncates a fraction, so "2500" and
                // 2500.9 both give 2500; a non-numeric string throws and ends as null.
                long asLong = jsonElement.getAsLong();
                result = Long.valueOf(asLong);
                // Zero or negative durations count as absent, so a durationMs of 0 returns null.
                if (asLong <= 0) {
                    result = null;
                }
            }
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        return (Long) (result instanceof kotlin.Result.Failure ? null : result);
    }

    public static final boolean isLocalFileExists(String contentJson) {
        String pathFromLocalUriString;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentJson, "contentJson");
        String localPath = getLocalPath(contentJson);
        // A missing, blank or all-space path leaves nothing to check, so the result is false.
        if (localPath == null || (pathFromLocalUriString = StringsKt.trim(localPath).toString()) == null || pathFromLocalUriString.length() == 0) {
            return false;
        }
        // A content URI cannot be checked through File, so it is accepted as existing without a
        // check.
        if (StringsKt.startsWith(pathFromLocalUriString, "content://", false)) {
            return true;
        }
        if (StringsKt.startsWith(pathFromLocalUriString, "file://", false)) {
            pathFromLocalUriString = Uri.parse(pathFromLocalUriString).getPath();
        } else if (!StringsKt.startsWith(pathFromLocalUriString, "/", false)) {
            pathFromLocalUriString = null;
        }
        String trimmedPath = pathFromLocalUriString != null ? StringsKt.trim(pathFromLocalUriString).toString() : null;
        if (trimmedPath == null) {
            trimmedPath = "";
        }
        // isFile is false for directories and missing paths, so only an existing regular file
        // counts.
        return trimmedPath.length() != 0 && new File(trimmedPath).isFile();
    }

    public static final boolean isLocalUrl(String url) {
        String value = A6.a_2.F(url, "url", url);
        // Matching is case-sensitive. A leading "//" is rejected because it starts a
        // scheme-relative network address rather than an absolute file path, so "/data/x" passes
        // but "//cdn/x" does not.
        return StringsKt.startsWith(value, "file://", false) || StringsKt.startsWith(value, "content://", false) || (StringsKt.startsWith(value, "/", false) && !StringsKt.startsWith(value, "//", false));
    }

    // Prefers a non-empty "localPath"; otherwise falls back to "url" when it points to a local resource.
    public static final String getLocalPath(String contentJson) {
        Object result;
        Object localPath;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentJson, "contentJson");
        boolean blank = StringsKt.isBlank(contentJson);
        Object value = null;
        if (blank) {
            return null;
        }
        try {
            JsonObject asJsonObject = JsonParser.parseString(contentJson).getAsJsonObject();
            JsonElement jsonElement = asJsonObject.get("localPath");
            localPath = null;
            if (jsonElement != null) {
                String asString = jsonElement.getAsString();
                if (asString != null) {
                    String trimmed = StringsKt.trim(asString).toString();
                    // localPath gets no isLocalUrl check, so any non-empty trimmed value wins over
                    // url.
                    localPath = trimmed;
                    if (trimmed.length() <= 0) {
                        localPath = null;
                    }
                }
            }
            if (localPath != null) {
                // Returning inside the try skips the Result handling below; only the url branch
                // and failures reach it.
                return (String) localPath;
            }
            JsonElement jsonElement2 = asJsonObject.get("url");
            if (jsonElement2 != null) {
                String asString2 = jsonElement2.getAsString();
                String url = asString2 != null ? StringsKt.trim(asString2).toString() : null;
                result = url;
                if (url == null || !isLocalUrl(url)) {
                    result = null;
                }
            } else {
                result = null;
            }
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        if (!(result instanceof kotlin.Result.Failure)) {
            value = result;
        }
        return (String) value;
    }

    /**
     * Same steps as getCoverLocalPath, applied to the thumbLocalPath field.
     */
    public static final String getThumbLocalPath(String contentJson) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentJson, "contentJson");
        if (StringsKt.isBlank(contentJson)) {
            return null;
        }
        Object result = null;
        try {
            JsonElement jsonElement = JsonParser.parseString(contentJson).getAsJsonObject().get("thumbLocalPath");
            if (jsonElement != null) {
                String asString = jsonElement.getAsString();
                String string = asString != null ? StringsKt.trim(asString).toString() : null;
                result = string;
                if (string != null && string.length() <= 0) {
                    result = null;
                }
            }
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        return (String) (result instanceof kotlin.Result.Failure ? null : result);
    }
}
