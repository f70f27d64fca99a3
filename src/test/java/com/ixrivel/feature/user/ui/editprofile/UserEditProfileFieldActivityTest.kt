package com.ixrivel.feature.user.ui.editprofile

import android.app.Activity
import android.content.Intent
import app.util3.AuthSession
import com.ixrivel.feature.user.model.R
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
import stubserver.clickRow
import stubserver.texts
import stubserver.waitFor

/**
 * The field editor against the backend stand-in: save stays off until the nickname differs from the one passed in;
 * a new nickname is sent as the API field "nickname", the refreshed profile carries it, and the screen hands it back
 * to its caller.
 */
@RunWith(RobolectricTestRunner::class)
class UserEditProfileFieldActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun aNewNicknameIsSavedAndReturnedToTheCaller() {
        AppBackend.loginAs("13900000105")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserEditProfileFieldActivity::class.java)
            .putExtra("edit_field_type", "nickname")
            .putExtra("edit_value", "Alice")
        val screen = Robolectric.buildActivity(UserEditProfileFieldActivity::class.java, intent).setup().get()

        assertEquals("Alice", screen.binding.etNickname.text.toString())
        assertFalse(screen.binding.tvSave.isEnabled)
        screen.binding.etNickname.setText("Bobby")
        assertTrue(screen.binding.tvSave.isEnabled)

        screen.binding.root.clickRow(screen.getString(R.string.group_edit_field_save))
        waitFor("the saved nickname") { screen.isFinishing }
        assertEquals("Bobby", AuthSession.getUserInfo()?.nickname)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("nickname", shadowOf(screen).resultIntent.getStringExtra("edit_field_type"))
        assertEquals("Bobby", shadowOf(screen).resultIntent.getStringExtra("edit_value"))
    }

    /** The signature row opens the editor with its own input only (the layout had the nickname input outside its hidden box). */
    @Test
    fun theSignatureRowOpensOnlyTheSignatureInputAndSavesIt() {
        AppBackend.loginAs("13900381023")
        val profile = Robolectric.buildActivity(UserEditProfileActivity::class.java).setup().get()
        waitFor("the cards") { "个性签名*" in profile.binding.cardBasic.contentView.texts() }
        profile.binding.cardBasic.contentView.clickRow("个性签名*")
        val screen = Robolectric.buildActivity(UserEditProfileFieldActivity::class.java, shadowOf(profile).nextStartedActivityForResult.intent).setup().get()
        assertFalse(screen.binding.etNickname.isShown)
        screen.binding.etSignature.setText("山高水长")
        screen.binding.tvSave.performClick()
        waitFor("the saved signature") { screen.isFinishing }
        assertEquals("山高水长", AuthSession.getUserInfo()?.signature)
    }

    /** A new id goes to the stand-in as yopuCode and the profile shows it (the id's case constant was another string's hash, so it was never sent). */
    @Test
    fun aNewIdIsSavedAndShownOnTheProfile() {
        AppBackend.loginAs("13900401040")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserEditProfileFieldActivity::class.java).putExtra("edit_field_type", "ixrivel_id")
        val screen = Robolectric.buildActivity(UserEditProfileFieldActivity::class.java, intent).setup().get()
        screen.binding.etNickname.setText("20261220")
        screen.binding.tvSave.performClick()
        waitFor("the saved id") { AuthSession.getUserInfo()?.yopuCode == 20261220L }
        val profile = Robolectric.buildActivity(UserEditProfileActivity::class.java).setup().get()
        waitFor("the id on the profile") { "20261220" in profile.binding.cardBasic.contentView.texts() }
    }
}
