/*
 * Builds the backend base URL and hands out the static buildConfigManager. That field must be
 * assigned before either method is called, because getApiBaseUrl calls getBuildConfig first and it
 * throws while the field is null.
 */
package app.util3;

import app.push.vendor.PushChannelHolder;
import text.StringUtils;

public abstract class BuildConfigHolder {
    public static PushChannelHolder buildConfigManager;

    public static String getApiBaseUrl() {
        getBuildConfig();
        String path = StringUtils.stripChar("gateway", '/');
        String baseUrl = System.getProperty("backend.url", "https://api.service.example/");
        String url = baseUrl;
        // The base and path are joined with a single slash, and the trailing slash is then trimmed
        // from the result.
        if (path.length() != 0) {
            url = StringUtils.trimEnd(baseUrl, '/') + "/" + path + "/";
        }

        return StringUtils.trimEnd(url, '/');
    }

    public static PushChannelHolder getBuildConfig() {
        PushChannelHolder config = buildConfigManager;
        if (config != null) {
            return config;
        } else {
            throw new IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use");
        }
    }
}
