/*
 * Joins a relative path onto a fixed files host, and requires the build config manager to be set
 * first.
 */
package app.util3;

import hashing.HashUtils;
import app.config.ProviderKind;

import text.StringUtils;

public abstract class ServerUrlBuilder {
    public static String buildOssUrl(String str) {
        if (BuildConfigHolder.buildConfigManager != null) {
            ProviderKind[] kinds = ProviderKind.values();
            // The base loses trailing slashes and the path loses leading ones, so "/a/b" and "a/b"
            // join the same way. An empty path returns the base alone.
            String trimEnd = StringUtils.trimEnd(StringUtils.toCharSequence("https://files.example").toString(), '/');
            String trimStart = StringUtils.trimStart(StringUtils.toCharSequence(str).toString(), '/');
            if (trimStart.length() == 0) {
                return trimEnd;
            }
            if (trimEnd.length() != 0) {
                trimStart = HashUtils.concatWithSeparator(trimEnd, "/", trimStart);
            }
            return trimStart;
        }
        throw new IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use");
    }
}
