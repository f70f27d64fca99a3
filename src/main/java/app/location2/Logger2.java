/*
 * Static logging facade. Tag and message pairs, name and value pairs and JSON payloads are all
 * reduced to logQuietly calls, which check that tag and message are non-null. formatJson
 * pretty-prints JSON text for logJson and falls back to the input when the text is not JSON.
 */
package app.location2;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Iterator;

import hashing.HashUtils;
import kotlin.Result.Failure;
import text.StringUtils;
import results.ResultUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Logger2 {
    public static final Logger2 instance;
    /**
     * Read only by quiet, logLong and logJson; the other methods do not check it.
     */
    public static boolean enabled = true;

    static {
        Logger2 loggerVar = new Logger2();
        instance = loggerVar;
    }

    public static final void logQuietly(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /** The level calls and the one-line log all go the way of logQuietly. */
    public static void d(String tag, String message) {
        logQuietly(tag, message);
    }

    public static void i(String tag, String message) {
        logQuietly(tag, message);
    }

    public static void w(String tag, String message) {
        logQuietly(tag, message);
    }

    public static void log(String tag, String message) {
        logQuietly(tag, message);
    }

    public static void log(String message) {
        logQuietly("Logger2", message);
    }

    public static void logError(String tag, String message) {
        logQuietly(tag, message);
    }

    public static void logField(String tag, String name, String value) {
        // Joined as name=value, for example count=3.
        logQuietly(tag, name + "=" + value);
    }

    /** The message is built only while logging is enabled. */
    public static void quiet(String tag, kotlin.jvm.functions.Function0<String> message) {
        if (enabled) logQuietly(tag, message.invoke());
    }

    public static void logLong(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (!enabled) return;
        // Messages of 3500 characters or fewer stop here. Longer ones are walked in 3500-character
        // slices, so 8000 characters give the slices 0–3500, 3500–7000 and 7000–8000.
        if (message.length() <= 3500) return;
        int end;
        for (int start = 0; start < message.length(); start = end) {
            end = Math.min(start + 3500, message.length());
            String substring = message.substring(start, end);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        }
    }

    public static void logJson(String tag, String header, String json) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(json, "json");
        if (!enabled) return;
        String formatJson = formatJson(json);
        // Multi-line output gets a header line ending in a colon, followed by one call per line.
        // Single-line output stays as header=value; for example, the input "ok" is not JSON and
        // gives header=ok.
        if (StringUtils.contains(formatJson, '\n')) {
            logQuietly(tag, header.concat(":"));
            Iterator it = kotlin.text.StringsKt.lineSequence(formatJson).iterator();
            while (it.hasNext()) {
                logQuietly(tag, (String) it.next());
            }
            return;
        }
        logQuietly(tag, header + "=" + formatJson);
    }

    public static void logStub(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /** The raw packet under tag, formatted as logJson does. */
    public static void logStub(String tag, String header, String raw) {
        logJson(tag, header, raw);
    }

    public static String formatJson(String str) {
        // The text to format comes from extractValue with the key raw, which is passed the whole
        // input as its fallback argument.
        String raw = HashUtils.extractValue(str, "raw", str);
        // Only text starting with { or [ is parsed; anything else is returned exactly as given.
        if (!StringUtils.startsWith(raw, "{", false) && !StringUtils.startsWith(raw, "[", false)) return str;
        Object jsonElement;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setPrettyPrinting();
            jsonElement = JsonParser.parseString(raw);
            return gsonBuilder.create().toJson((JsonElement) jsonElement);
        } catch (Throwable e) {
            jsonElement = ResultUtils.createFailure(e);
        }
        // Any parse or printing failure ends up here and returns the original input.
        if (jsonElement instanceof Failure) return str;
        return (String) jsonElement;
    }
}
