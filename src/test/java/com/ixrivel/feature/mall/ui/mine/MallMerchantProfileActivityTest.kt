package com.ixrivel.feature.mall.ui.mine

import android.view.View
import app.util3.CurrentUserHolder
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend

/** The merchant profile screen for a signed-in user who is no spirit: their name, five tools, the order tabs. */
@RunWith(RobolectricTestRunner::class)
class MallMerchantProfileActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheUserAndSwitchesOrderTabs() {
        AppBackend.loginAs("13900000742")
        val screen = Robolectric.buildActivity(MallMerchantProfileActivity::class.java).setup().get()
        assertEquals(CurrentUserHolder.getUserInfo()!!.nickname, screen.binding.tvName.text.toString())
        assertEquals(5, screen.binding.rvTools.adapter!!.itemCount)

        screen.binding.orderTabSpirit.performClick()
        assertEquals(View.VISIBLE, screen.binding.indicatorSpirit.visibility)
        assertEquals(View.INVISIBLE, screen.binding.indicatorNormal.visibility)
    }
}
