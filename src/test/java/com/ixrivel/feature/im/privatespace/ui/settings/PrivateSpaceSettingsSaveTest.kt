package com.ixrivel.feature.im.privatespace.ui.settings

import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** Tapping a settings option (through ClickDispatcher kinds 4 and 5) saves it to the private space's settings. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceSettingsSaveTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    private fun openSpace(phone: String): PrivateSpaceApi {
        AuthSession.saveAuthResult(AppBackend.loginAs(phone))
        val api = RetrofitManager.create(PrivateSpaceApi::class.java)
        val here = mapOf("lat" to 30.27, "lng" to 120.15)
        val created = runBlocking { api.createPrivateSpace(here + mapOf("password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200)).data!! }
        PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
        return api
    }

    @Test
    fun tappedAutoLockOptionIsSaved() {
        val api = openSpace("13900000377")
        val screen = Robolectric.buildActivity(PrivateSpaceAutoLockActivity::class.java).setup().get()
        screen.binding.contentPanel.getChildAt(3).performClick()
        waitFor("the saved option") { runBlocking { api.fetchSpaceInfo().data!!.lockDuration } == 30 }
    }

    @Test
    fun tappedNotificationModeIsSaved() {
        val api = openSpace("13900000378")
        val screen = Robolectric.buildActivity(PrivateSpaceMessageNotificationActivity::class.java).setup().get()
        screen.binding.optionMasked.root.performClick()
        waitFor("the saved mode") { runBlocking { api.fetchSpaceInfo().data!!.notificationMode } == PrivateSpaceMessageNotificationMode.MASKED.value }
    }
}
