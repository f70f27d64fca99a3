/*
 * Builds and holds two lazily created Retrofit clients and turns API calls into Resource results.
 * The main client's OkHttp chain includes AuthTokenRefreshInterceptor. The token-refresh client
 * uses the same chain without it. Callers get service proxies from create or createForTokenRefresh
 * and wrap each call in safeApiCall or parallelApiCall. Those two methods map business failures
 * and exceptions to user-facing messages through mapApiExceptionMessage and can trigger a forced
 * logout through notifyRequiresReLogin. Strings come from app resources when AppHelper.context is
 * set, and otherwise from the hard-coded fallbacks.
 */
package com.ixrivel.core.network

import app.di.ForceLogoutEntryPoint
import app.location2.AppHelper
import app.location2.JsonHelper
import app.session.ForceLogoutHandler
import app.util3.AuthSession
import app.util3.AppComponentProvider
import app.util3.BuildConfigHolder
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.StringRes
import com.ixrivel.core.model.ApiErrorCode
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

object RetrofitManager {
    const val TAG = "RetrofitManager"

    /**
     * One shared 15-second limit is used for connect, read and write on both clients.
     */
    private const val CONNECT_TIMEOUT_SECONDS = 15L
    private const val READ_TIMEOUT_SECONDS = 15L
    private const val WRITE_TIMEOUT_SECONDS = 15L

    /** 正常接口：先补全路径，再处理 token 刷新，再补全通用头，最后打 trace */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(ApiPathPrefixInterceptor())
            .addInterceptor(AuthTokenRefreshInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(HttpTraceInterceptor)
            .build()
    }

    /** token 刷新接口：不挂自动刷新拦截器 */
    private val tokenRefreshOkHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(ApiPathPrefixInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(HttpTraceInterceptor)
            .build()
    }

    private val retrofit: Retrofit by lazy {
        // Kotlin's default lazy is synchronized and does not cache a thrown exception, so if this
        // check fails, the next access runs the initializer again.
        check(BuildConfigHolder.buildConfigManager != null) {
            "BuildConfigManager must be initialized in Application.onCreate before use"
        }
        Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "https://api.service.example/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(JsonHelper.gson))
            .build()
    }

    private val tokenRefreshRetrofit: Retrofit by lazy {
        check(BuildConfigHolder.buildConfigManager != null) {
            "BuildConfigManager must be initialized in Application.onCreate before use"
        }
        Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "https://api.service.example/"))
            .client(tokenRefreshOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create(JsonHelper.gson))
            .build()
    }

    /**
     * The first call builds the main Retrofit instance, so it must come after BuildConfigHolder is
     * initialized.
     */
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    /**
     * Refresh endpoints must come from here so that a refresh request is not itself intercepted
     * for a token refresh.
     */
    fun <T> createForTokenRefresh(service: Class<T>): T = tokenRefreshRetrofit.create(service)

    /**
     * Matching is case-insensitive through lowercase(). For example, "Failed to connect to host"
     * returns true, so callers replace it with a generic message.
     */
    private fun looksLikeTechnicalNetworkMessage(message: String): Boolean {
        val text = message.lowercase()
        return "failed to connect" in text ||
            "connection refused" in text ||
            "econnrefused" in text ||
            "enotconn" in text ||
            "software caused connection abort" in text ||
            "cleartext" in text ||
            text.startsWith("unable to resolve host")
    }

    /**
     * Any failure in the check, such as a null context, falls to getOrDefault(false) and is
     * treated as online, which gives the generic message. A network that has capabilities but no
     * Wi-Fi, cellular or Ethernet transport counts as offline.
     */
    private fun networkUnavailableOrErrorMessage(): String {
        return runCatching {
            val context = checkNotNull(AppHelper.context) { "SharedPrefsManager.init() must be called first" }
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = activeNetwork?.let(connectivityManager::getNetworkCapabilities)
            activeNetwork == null ||
                capabilities == null ||
                (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        }.getOrDefault(false)
            .let { isOffline ->
                if (isOffline) {
                    stringOrFallback(R.string.network_error_offline, "网络未连接，请检查网络设置")
                } else {
                    stringOrFallback(R.string.network_error_generic, "网络异常，请稍后重试")
                }
            }
    }

    /**
     * Returns null instead of throwing when there is no context or the entry point lookup fails.
     */
    private fun sessionExpiredCoordinator(): ForceLogoutHandler? {
        return runCatching {
            val ctx = checkNotNull(AppHelper.context) { "SharedPrefsManager.init() must be called first" }
            AppComponentProvider.getAppComponent(ctx, ForceLogoutEntryPoint::class.java).forceLogoutHandler()
        }.getOrNull()
    }

    /**
     * Falls back when the context is null or the resource lookup throws. For HTTP 429,
     * getString(id, 429) formats the code in, and the fallback string already contains it.
     */
    private fun stringOrFallback(@StringRes id: Int, fallback: String, vararg formatArgs: Any?): String {
        return runCatching {
            val ctx = checkNotNull(AppHelper.context) { "SharedPrefsManager.init() must be called first" }
            if (formatArgs.isEmpty()) ctx.getString(id) else ctx.getString(id, *formatArgs)
        }.getOrDefault(fallback)
    }

    /**
     * Must stay public because the public inline safeApiCall calls it.
     */
    fun mapApiExceptionMessage(e: Exception): String {
        // SocketTimeoutException and UnknownHostException are both IOExceptions, so the timeout
        // branch must stay above the IOException branch or it would never match. A cancellation
        // that a request's catch hands in is thrown on, so the cancelled caller stops.
        return when (e) {
            is CancellationException -> throw e
            is HttpException -> when (e.code()) {
                // 401, 500, 403 and 404 get fixed messages, and every other HTTP code gets the
                // formatted "request failed" message.
                401 -> stringOrFallback(com.ixrivel.core.network.R.string.network_error_unauthorized, "登录已过期，请重新登录")
                500 -> stringOrFallback(com.ixrivel.core.network.R.string.network_error_server, "服务异常，请稍后重试")
                403 -> stringOrFallback(com.ixrivel.core.network.R.string.network_error_forbidden, "无权访问")
                404 -> stringOrFallback(com.ixrivel.core.network.R.string.network_error_not_found, "资源不存在")
                else -> stringOrFallback(com.ixrivel.core.network.R.string.network_error_request_failed, "请求失败（${e.code()}）", e.code())
            }

            is SocketTimeoutException -> stringOrFallback(com.ixrivel.core.network.R.string.network_error_timeout, "连接超时，请稍后重试")
            is UnknownHostException, is IOException -> networkUnavailableOrErrorMessage()
            else -> e.message?.takeIf { it.isNotBlank() && !looksLikeTechnicalNetworkMessage(it) }
                ?: stringOrFallback(com.ixrivel.core.network.R.string.network_error_unknown, "未知错误")
        }
    }

    /**
     * Acts only when the handler resolves and ApiErrorCode.requiresReLogin accepts the code, which
     * may be null. runCatching discards anything that forceLogout throws.
     */
    fun notifyRequiresReLogin(code: Int?, message: String?) {
        runCatching {
            val coordinator = sessionExpiredCoordinator()
            if (coordinator != null && ApiErrorCode.requiresReLogin(code)) {
                coordinator.forceLogout(
                    message,
                    "业务码需重新登录 code=$code"
                )
            }
        }
    }

    /**
     * Because this function is public and inline, it can only reference public members, which is
     * why the two helpers above are not private.
     */
    suspend inline fun <reified T> safeApiCall(
        treatFalseDataAsError: Boolean = false,
        notifyReLoginOnUnrecoverable: Boolean = true,
        apiCall: suspend () -> BaseResponse<T>
    ): Resource<T> {
        return try {
            val response = apiCall()
            if (response.isSuccess) {
                // The cast is unchecked, so no type check happens here.
                val data = response.data as T
                // Whitespace-only messages become null, so a success carries either a trimmed
                // message or none.
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // With the flag set, a successful response whose data is false becomes an Error
                // that keeps the trimmed message and the response code.
                if (treatFalseDataAsError && data is Boolean && !data) {
                    Resource.Error(msg, response.code)
                } else {
                    Resource.Success(data, msg)
                }
            } else {
                // The business error keeps the raw, untrimmed msg.
                if (notifyReLoginOnUnrecoverable) {
                    notifyRequiresReLogin(response.code, response.msg)
                }
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // Non-HTTP exceptions give a null code in the resulting Error.
            val http = e as? HttpException
            // 未登录状态下的 401 不提示
            if (http?.code() == 401 && !AuthSession.isLoggedIn()) {
                // A null msg lets callers show nothing for this case, while the 401 code is kept.
                return Resource.Error(msg = null, code = http.code())
            }
            Resource.Error(mapApiExceptionMessage(e), http?.code())
        }
    }

    /**
     * Each call runs in its own async on Dispatchers.IO, and results come back in the same order
     * as the arguments. safeApiCall turns ordinary failures into Error, so one failing call does
     * not cancel the others, but a cancellation still propagates. Every call uses safeApiCall's
     * default flags. No arguments gives an empty list.
     */
    suspend inline fun <reified T> parallelApiCall(vararg calls: suspend () -> BaseResponse<T>): List<Resource<T>> =
        withContext(Dispatchers.IO) {
            calls.map { call ->
                async { safeApiCall(apiCall = call) }
            }.awaitAll()
        }
}
