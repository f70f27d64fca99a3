package com.ixrivel.feature.user.ui.editprofile

import app.util3.AuthSession
import org.junit.Assert.assertEquals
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
}
