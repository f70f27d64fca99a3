package com.ixrivel.feature.user.ui.settings

import app.util3.AuthSession
import app.util3.Router
import app.location2.ConfirmDialog
import org.robolectric.shadows.ShadowDialog
import stubserver.withText
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.texts
import stubserver.toastText
import stubserver.waitFor

/** The settings screen, opened by its route, shows its general section and, after the stand-in's version check, that the app is up to date. */
@RunWith(RobolectricTestRunner::class)
class UserSettingsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheGeneralSectionAndTheLatestVersion() {
        AppBackend.loginAs("13900002042")
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        Router.navigate("/user/settings")
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(UserSettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val general = screen.binding.sectionGeneral
        waitFor("the general section") { general.labelView.text.toString() == "通用" }
        assertTrue(general.labelView.isShown && "清除缓存" in general.container.texts())
        waitFor("the version check") { "已是最新版本" in screen.binding.sectionAbout.container.texts() }
    }

    @Test
    fun clearingTheCacheSaysSo() {
        AppBackend.loginAs("13900002043")
        val screen = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()

        screen.performClearCache()
        waitFor("the cleared notice") { ShadowToast.getLatestToast() != null }
        assertEquals("缓存已清除", toastText())
    }

    /** 退出登录 at the foot of the screen, once confirmed, logs the user out and opens the login screen. */
    @Test
    fun theLogoutButtonLogsOut() {
        AppBackend.loginAs("13900002044")
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        val screen = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get()

        screen.binding.root.withText("退出登录")!!.performClick()
        ((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.extraE as android.view.View).performClick()
        waitFor("the login screen") { screen.isFinishing }
        assertEquals(0L, AuthSession.getUserId())
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.last().component!!.className.endsWith("LoginActivity"))
    }
}
