package app.oss;

import android.content.Context;

/**
 * 应用 {@link Context} 容器。
 */
public final class AppContextHolder {

    /**
     * 应用 Application Context。
     */
    public final Context appContext;

    /**
     * Stores the given context as is; nothing here converts it to the application context.
     */
    public AppContextHolder(Context appContext) {
        this.appContext = appContext;
    }
}
