/*
 * Adds fixed client headers, device and version data, a fresh timestamp and nonce, and whichever
 * auth tokens apply to each outgoing request. Values come from AppHelper, BuildConfigHolder,
 * AuthSession, PrivateSpaceSession and SecureCrypto, so these must be initialized before the first
 * request. A missing context or BuildConfigManager throws IllegalStateException. The bearer,
 * private space and crypto session tokens are each added only when the path rules allow it and the
 * token is non-empty.
 */
package com.ixrivel.core.network

import android.os.Build
import app.crypto.SecureCrypto
import app.location2.AppHelper
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import app.util3.BuildConfigHolder
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds client, device, version, auth and session headers to every request.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The same device id feeds both the uuid and X-Device-Id headers.
        val deviceId = AppHelper.getOrCreateDeviceId()
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        // header() replaces any value the caller already set under the same name, so these values
        // always win.
        builder.header("Content-Type", "application/json")
        builder.header("Accept", "application/json")
        builder.header("X-Client-Type", CLIENT_TYPE_ANDROID)
        builder.header("uuid", deviceId)
        if (BuildConfigHolder.buildConfigManager == null) {
            throw IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use")
        }
        builder.header("app-version", "2.10.12")
        if (BuildConfigHolder.buildConfigManager == null) {
            throw IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use")
        }
        builder.header("app-versionCode", 21012.toString())
        builder.header(HEADER_DEVICE_ID, deviceId)
        builder.header(HEADER_DEVICE_TYPE, CLIENT_TYPE_ANDROID)
        if (BuildConfigHolder.buildConfigManager == null) {
            throw IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use")
        }
        builder.header(HEADER_APP_VERSION, "2.10.12")
        builder.header(HEADER_SYSTEM_VERSION, "Android ${Build.VERSION.RELEASE}")
        val context = checkNotNull(AppHelper.context) { "SharedPrefsManager.init() must be called first" }
        builder.header(HEADER_PACKAGE_NAME, context.packageName)
        val buildConfigManager = BuildConfigHolder.buildConfigManager
            ?: throw IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use")
        builder.header(HEADER_CHANNEL, buildConfigManager.channel)
        // Epoch milliseconds at the moment of interception, paired with a per-request nonce.
        builder.header(
            HEADER_TIMESTAMP,
            System.currentTimeMillis().toString(),
        )
        builder.header(HEADER_NONCE, newNonce())

        val path = originalRequest.url.encodedPath
        // The refresh endpoint is sent without the bearer token.
        val skipBearer =
            path.contains("/user/refresh-token", false)

        val token = AuthSession.getToken()
        if (!skipBearer && token.isNotEmpty()) {
            builder.header(
                "Authorization",
                "Bearer $token",
            )
        }

        // Private space endpoints need their own token unless the sub-path is exempt
        val privateSpacePath = ApiPathHelper.stripConfiguredPrefix(path).trim().trimEnd('/')
        // Example: "/v1/crm/private/space/" trims to "/v1/crm/private/space" and gets no private
        // token header. "/v1/crm/private/space/x/y" gives subPath "x/y", which is exempt if
        // NO_TOKEN_PATHS holds "x/y" or "x".
        if (privateSpacePath.startsWith("/v1/crm/private/space/", false)) {
            val subPath = privateSpacePath.removePrefix("/v1/crm/private/space/")
            val tokenExempt = PrivateSpaceSession.NO_TOKEN_PATHS.any {
                subPath == it || subPath.startsWith("$it/", false)
            }
            if (!tokenExempt) {
                val privateToken = PrivateSpaceSession.getToken()
                if (privateToken.isNotEmpty()) {
                    builder.header(
                        "X-Private-Space-Token",
                        privateToken,
                    )
                }
            }
        }

        // Added only when a crypto client exists and its session token is non-empty.
        SecureCrypto.client?.getSessionToken()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                builder.header(HEADER_CRYPTO_SESSION_TOKEN, it)
            }

        return chain.proceed(builder.build())
    }

    private companion object {
        const val CLIENT_TYPE_ANDROID = "android"
        const val HEADER_DEVICE_ID = "X-Device-Id"
        const val HEADER_DEVICE_TYPE = "X-Device-Type"
        const val HEADER_APP_VERSION = "X-App-Version"
        const val HEADER_SYSTEM_VERSION = "X-System-Version"
        const val HEADER_PACKAGE_NAME = "X-Package-Name"
        const val HEADER_CHANNEL = "X-Channel"
        const val HEADER_CRYPTO_SESSION_TOKEN = "X-Session-Token"
        const val HEADER_NONCE = "X-Nonce"
        const val HEADER_TIMESTAMP = "X-Timestamp"

        /**
         * Returns 32 lowercase hex characters: a random UUID with its dashes removed.
         */
        fun newNonce(): String =
            UUID.randomUUID().toString().replace("-", "")
    }
}
