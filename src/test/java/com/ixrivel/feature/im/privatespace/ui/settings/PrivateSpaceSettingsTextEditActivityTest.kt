package com.ixrivel.feature.im.privatespace.ui.settings

import android.app.Activity
import android.content.Intent
import app.session.PrivateSpaceSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.waitFor

/**
 * The settings text editor against the backend stand-in: save (保存) stays off until the space name
 * changes; a new name is saved to the space's settings and the editor closes with RESULT_OK (the settings
 * screen reloads on it).
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceSettingsTextEditActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun aNewSpaceNameIsSavedAndTheEditorCloses() {
        AppBackend.loginAs("13800000093")
        val api = RetrofitManager.create(PrivateSpaceApi::class.java)
        runBlocking {
            val created = api.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceSettingsTextEditActivity::class.java)
            .putExtra("settingsFieldType", PrivateSpaceSettingsTextEditActivity.FIELD_SPACE_NAME)
            .putExtra("settingsFieldValue", "Alpha")
        val screen = Robolectric.buildActivity(PrivateSpaceSettingsTextEditActivity::class.java, intent).setup().get()
        val save = screen.binding.layoutToolbar.durationView
        assertEquals("保存", save.text.toString())

        assertEquals("Alpha", screen.binding.inputField.text.toString())
        assertFalse(save.isEnabled)
        screen.binding.inputField.setText("Beta")
        assertTrue(save.isEnabled)

        save.performClick()
        waitFor("the editor to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val name = runBlocking { api.fetchSpaceInfo().data!!.spaceName }
        assertEquals("Beta", name)
    }
}
