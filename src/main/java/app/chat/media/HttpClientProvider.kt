package app.chat.media

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Each call builds a new client.
 */
internal val HttpClientProvider: () -> OkHttpClient = {
    OkHttpClient.Builder()
        .b(30, TimeUnit.SECONDS)
        .c(120, TimeUnit.SECONDS)
        .e(30, TimeUnit.SECONDS)
        .build()
}
