/*
 * OkHttp interceptor that passes each request's encoded path through `ApiPathHelper` before the
 * request proceeds.
 */
package com.ixrivel.core.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 对请求 URL 的 **path** 补全 [ApiPathHelper.applyConfiguredPrefix]。
 */
class ApiPathPrefixInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oldPath = request.url.encodedPath
        val newPath = ApiPathHelper.applyConfiguredPrefix(oldPath)
        // An unchanged path reuses the original request. Otherwise only the path is replaced, and
        // host and query are kept.
        if (newPath == oldPath) {
            return chain.proceed(request)
        }
        val newUrl = request.url.newBuilder().encodedPath(newPath).build()
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }
}
