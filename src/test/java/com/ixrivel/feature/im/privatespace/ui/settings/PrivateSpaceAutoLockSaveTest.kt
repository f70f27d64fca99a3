package com.ixrivel.feature.im.privatespace.ui.settings

import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** Tapping an auto-lock option (through ClickDispatcher kind 4) saves it to the private space's settings. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceAutoLockSaveTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun tappedOptionIsSaved() {
        AuthSession.saveAuthResult(AppBackend.loginAs("13900000377"))
        val api = RetrofitManager.create(PrivateSpaceApi::class.java)
        val here = mapOf("lat" to 30.27, "lng" to 120.15)
        val created = runBlocking { api.createPrivateSpace(here + mapOf("password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200)).data!! }
        PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)

        val screen = Robolectric.buildActivity(PrivateSpaceAutoLockActivity::class.java).setup().get()
        screen.binding.contentPanel.getChildAt(3).performClick()
        waitFor("the saved option") { screen.viewModel.state.value == 30 }
        assertEquals(30, runBlocking { api.fetchSpaceInfo().data!!.lockDuration })
    }
}
