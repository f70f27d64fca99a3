package com.ixrivel.feature.im.privatespace.domain

import android.content.Context
import app.util3.AuthSession
import com.ixrivel.R
import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import kotlinx.coroutines.Job
import retrofit2.HttpException
import java.util.Locale

class PrivateSpaceRepository {
    private lateinit var api: PrivateSpaceApi

    private lateinit var tokenStore: PrivateSpaceTokenStore

    private lateinit var appContext: Context

    @Volatile
    private var authLocationPrefetch: Job? = null

    @Volatile
    private var authSessionLocation: LocationResult? = null

    /** Fallback radius used when create is called without a positive `fenceRadius`. */
    @Volatile
    private var cachedDefaultGeoFenceRadius: Int = 0

    fun clearAuthSessionLocation() {
        authSessionLocation = null
        // Cancelling a null or finished job does nothing, so this can be called repeatedly.
        authLocationPrefetch?.cancel()
        authLocationPrefetch = null
    }

    /**
     * Asks the server whether password recovery is allowed at the current location.
     * No password changes or token requests are involved here.
     */
    suspend fun checkForgotPasswordGeo(): Resource<Any?> {
        // Without a location, the error is returned before any request is made.
        val loc = awaitAuthSessionLocation() ?: return Resource.Error(appContext.getString(R.string.private_space_geo_blocked), 1011019)
        return try {
            val map = mapOf("lng" to loc.longitude, "lat" to loc.latitude)
            val env = api.forgotPasswordGeoCheck(map)
            if (env.isSuccess) {
                Resource.Success(env.data, env.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                // Every non-success envelope is passed here before its error is returned.
                RetrofitManager.notifyRequiresReLogin(env.code, env.msg)
                Resource.Error(env.msg, env.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                // A 401 once logged out is reported without a message.
                Resource.Error(null, e.code())
            } else {
                // Failures that are not HTTP errors carry a null code.
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun closePrivateSpace(password: String): Resource<Any?> {
        return try {
            val map = mapOf("password" to password)
            val env = api.closePrivateSpace(map)
            if (env.isSuccess) {
                Resource.Success(env.data, env.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(env.code, env.msg)
                Resource.Error(env.msg, env.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * Creates the private space at the current location and stores the returned session on success.
     */
    suspend fun createPrivateSpace(
        password: String,
        confirmPassword: String,
        fenceRadius: Int,
        locationSource: String,
    ): Resource<PrivateSpaceCreateResult> {
        // Without a location, the error is returned before any request is made.
        val loc = awaitAuthSessionLocation() ?: return Resource.Error(appContext.getString(R.string.private_space_create_location_failed), 1011018)
        // A non-positive radius falls back to the cached default, so 0 or -5 sends
        // cachedDefaultGeoFenceRadius instead, which is itself 0 until it is set.
        val radius = fenceRadius.takeIf { it > 0 } ?: cachedDefaultGeoFenceRadius
        val resource: Resource<PrivateSpaceCreateResult> = try {
            val params = buildMap<String, Any> {
                put("password", password)
                put("confirmPassword", confirmPassword)
                put("lng", loc.longitude)
                put("lat", loc.latitude)
                put("fenceRadius", radius)
                // Only known location sources are sent.
                val source = locationSource.trim().lowercase(Locale.ROOT)
                // An input like " GPS " is sent as "gps". Any value outside the set leaves the key
                // out entirely rather than sending it.
                if (source in ALLOWED_LOCATION_SOURCES) {
                    put("locationSource", source)
                }
            }
            val env = api.createPrivateSpace(params)
            if (env.isSuccess) {
                val msg = env.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = env.data
                // A success envelope without data becomes an error that keeps the server's code,
                // so callers never receive a null result.
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", env.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(env.code, env.msg)
                Resource.Error(env.msg, env.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        // The session is stored only on Success, which here always carries non-null data. Errors
        // and exceptions leave the token store unchanged.
        if (resource is Resource.Success) {
            tokenStore.saveSession(resource.data)
        }
        return resource
    }

    suspend fun dissolveGroup(labelId: Long): Resource<Any?> {
        return try {
            val map = mapOf("labelId" to labelId)
            val env = api.dissolveGroup(map)
            if (env.isSuccess) {
                Resource.Success(env.data, env.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(env.code, env.msg)
                Resource.Error(env.msg, env.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    companion object {
        private val ALLOWED_LOCATION_SOURCES = setOf("gps", "wifi", "cell")
    }
}
