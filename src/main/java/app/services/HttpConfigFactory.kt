/*
 * Builds a new OkHttp client on each call, with 30-second connect and write timeouts and a
 * 120-second read timeout.
 */
package app.services

import okhttp3.OkHttpClient as HttpClient
import okhttp3.OkHttpClient.Builder as HttpClientBuilder
import java.util.concurrent.TimeUnit

object HttpConfigFactory : Function0<HttpClient> {
    override fun invoke(): HttpClient {
        val httpClientBuilder = HttpClientBuilder()
        val unit = TimeUnit.SECONDS
        httpClientBuilder.connectTimeout(30L, unit)
        httpClientBuilder.readTimeout(120L, unit)
        httpClientBuilder.writeTimeout(30L, unit)
        return httpClientBuilder.build()
    }
}
