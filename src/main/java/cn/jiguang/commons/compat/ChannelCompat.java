package cn.jiguang.commons.compat;

/** API-level helper called before a notification channel is built (app.location2.AppHelper). */
public final class ChannelCompat {
    private ChannelCompat() {
    }

    /** Channels exist from API 26, which the only caller has already checked: nothing to prepare. */
    public static void prepareChannelCreation() {
    }
}
