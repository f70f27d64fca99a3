/*
 * Turns a 401 into at most one token refresh and one retry. A response passes through untouched
 * unless it is a 401 on an untagged request whose path takes part in the refresh flow. If the flow
 * does not apply, a logged-in user is reported as having no refresh token. Otherwise
 * AuthTokenRefresher refreshes the token, and its result either retries the request with a tag,
 * returns a synthetic 401, or throws an IOException.
 */
package com.ixrivel.core.network

import app.util3.AuthSession
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthTokenRefreshInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code != 401) return response
        // A retried request carries this tag, so a second 401 after a refresh is returned as is
        // instead of starting another refresh.
        if (request.tag(AuthRefreshRetryTag::class.java) != null) return response

        val path = request.url.encodedPath
        if (AuthTokenRefresher.isRefreshExemptPath(path)) return response
        if (!AuthTokenRefresher.shouldAttachRefreshFlow(path)) {
            if (AuthSession.isLoggedIn) {
                AuthTokenRefresher.notifyMissingRefreshToken()
            }
            return response
        }

        // The first response is closed before the chain is used again, because its body is
        // discarded in favour of the retry or the synthetic response.
        response.close()

        // Blocks the calling OkHttp thread until the shared refresh has finished
        return when (val result = runBlocking(EmptyCoroutineContext) { AuthTokenRefresher.refreshAccessToken() }) {
            is TokenRefreshResult.Success -> {
                val retried = request.newBuilder()
                    .tag(AuthRefreshRetryTag::class.java, AuthRefreshRetryTag).build()
                chain.proceed(retried)
            }
            is TokenRefreshResult.SessionExpired -> {
                // The original body is already closed, so callers get a fresh 401 with an empty
                // JSON body.
                Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .message("Unauthorized")
                    .code(401)
                    .body(ByteArray(0).toResponseBody("application/json".toMediaTypeOrNull()))
                    .build()
            }
            is TokenRefreshResult.TransientFailure -> {
                // A null or blank message falls back to a fixed text, and the IOException reaches
                // the caller as a failed call.
                val msg = result.message?.takeIf { it.isNotBlank() }
                    ?: "网络异常，请稍后重试"
                throw IOException(msg)
            }
        }
    }
}
