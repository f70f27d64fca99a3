package com.ixrivel.core.map

import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.ServiceSettings

/**
 * Sets up the AMap location and search SDKs once: their privacy notice counts as shown, and as agreed
 * when privacyAgreed is true. Until then the map and location helpers do nothing.
 */
object AmapManager {

    @Volatile
    private var initialized = false

    @get:JvmName("initializedState")
    val isInitialized: Boolean
        get() = initialized

    fun isInitialized(): Boolean = initialized

    fun init(context: Context, privacyAgreed: Boolean = true) {
        if (initialized) return
        val appContext = context.applicationContext
        ServiceSettings.updatePrivacyShow(appContext, true, true)
        ServiceSettings.updatePrivacyAgree(appContext, privacyAgreed)
        AMapLocationClient.updatePrivacyShow(appContext, true, true)
        AMapLocationClient.updatePrivacyAgree(appContext, privacyAgreed)
        initialized = privacyAgreed
    }

    /** Forgets the set-up, so the next init runs it again. */
    fun cleanup() {
        initialized = false
    }
}
