package com.ixrivel.feature.user.ui.editprofile

import android.content.Intent
import app.util3.AuthSession
import org.junit.Assert.assertEquals
import com.ixrivel.feature.user.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.waitFor

/** The zodiac picker, opened as the profile editor opens it, saves the pick to the stand-in's profile. */
@RunWith(RobolectricTestRunner::class)
class UserEditProfileOptionActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun pickedZodiacIsSaved() {
        AppBackend.loginAs("13900006151")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserEditProfileOptionActivity::class.java)
            .putExtra("edit_field_type", "zodiac").putExtra("edit_value", "")
        val screen = Robolectric.buildActivity(UserEditProfileOptionActivity::class.java, intent).setup().get()
        val zodiac = screen.resources.getStringArray(R.array.chinese_zodiac_values)[2]
        screen.binding.rvOptions.clickRow(zodiac)
        screen.binding.btnSave.performClick()

        waitFor("the saved zodiac") { screen.isFinishing }
        assertEquals(zodiac, AuthSession.getUserInfo()?.constellation)
    }
}
