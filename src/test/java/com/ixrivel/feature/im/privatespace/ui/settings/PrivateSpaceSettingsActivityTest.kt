package com.ixrivel.feature.im.privatespace.ui.settings

import app.session.PrivateSpaceSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/**
 * The private-space settings screen against the backend stand-in: it shows the space's saved name, and turning on
 * the hide-entrance switch saves it to the space's settings.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceSettingsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheSpaceAndSavesTheHiddenEntrance() {
        AppBackend.loginAs("13800007201")
        val api = RetrofitManager.create(PrivateSpaceApi::class.java)
        runBlocking {
            val created = api.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
            api.updateSettings(mapOf("spaceName" to "Garden"))
        }
        val screen = Robolectric.buildActivity(PrivateSpaceSettingsActivity::class.java).setup().get()
        waitFor("the space's name") { screen.binding.spaceNameView.text.toString() == "Garden" }
        assertFalse(screen.binding.hideEntranceSwitch.checked)

        screen.binding.hideEntranceSwitch.performClick()
        waitFor("the hidden entrance to be saved") { runBlocking { api.fetchSpaceInfo().data!!.hideEntry } }
    }
}
