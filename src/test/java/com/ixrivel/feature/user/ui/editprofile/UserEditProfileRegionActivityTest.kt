package com.ixrivel.feature.user.ui.editprofile

import app.util3.AuthSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.openRoute
import stubserver.texts
import stubserver.waitFor

/**
 * The region editor, opened by its route, finds a district on the stand-in's region tree by search and saves it to the
 * profile. Chinese locale: under Robolectric's default en_US the app shows the names transliterated ("Wu Hou Qu").
 */
@RunWith(RobolectricTestRunner::class)
class UserEditProfileRegionActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun searchedDistrictIsSaved() {
        AppBackend.loginAs("13900006172")
        val screen = Robolectric.buildActivity(UserEditProfileRegionActivity::class.java, openRoute("/user/edit_profile_region")).setup().get()
        screen.binding.etSearch.setText("武侯")
        waitFor("the district found") { "四川省 成都市 武侯区" in screen.binding.rvRegionList.texts() }
        screen.binding.rvRegionList.clickRow("四川省 成都市 武侯区")

        waitFor("the saved region") { AuthSession.getUserInfo()?.district != null }
        assertEquals(listOf("四川省", "成都市", "武侯区"), AuthSession.getUserInfo()!!.run { listOf(province, city, district) })
    }

    /** From the profile editor's region row: the saved region closes the picker and shows on that row. */
    @Test
    @Config(qualifiers = "zh-rCN")
    fun regionPickedFromTheEditorShowsOnItsRow() {
        AppBackend.loginAs("13900006173")
        val editor = Robolectric.buildActivity(UserEditProfileActivity::class.java).setup().get()
        editor.binding.cardPersonal.contentView.clickRow("地区")
        val opened = shadowOf(editor).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(UserEditProfileRegionActivity::class.java, opened).setup().get()
        screen.binding.etSearch.setText("武侯")
        waitFor("the district found") { "四川省 成都市 武侯区" in screen.binding.rvRegionList.texts() }
        screen.binding.rvRegionList.clickRow("四川省 成都市 武侯区")

        waitFor("the picker closed") { screen.isFinishing }
        shadowOf(editor).receiveResult(opened, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(editor.binding.cardPersonal.contentView.texts().any { "武侯区" in it })
    }
}
