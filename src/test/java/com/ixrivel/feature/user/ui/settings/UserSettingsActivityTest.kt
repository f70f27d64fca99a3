package com.ixrivel.feature.user.ui.settings

import app.util3.Router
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
}
