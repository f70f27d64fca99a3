/*
 * Each call builds a new OkHttpClient with 30-second connect and write timeouts and a 120-second
 * read timeout.
 */
package app.chat.media

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal val HttpClientProvider: () -> OkHttpClient = {
    OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
}
