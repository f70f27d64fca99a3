package com.ixrivel.feature.mall.ui

import android.view.View
import android.widget.TextView
import app.util3.PrivacyConsentUtil
import com.ixrivel.R
import com.ixrivel.app.MainActivity
import com.ixrivel.feature.mall.ui.order.MallOrderListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.layOut
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.shows
import stubserver.texts
import stubserver.waitFor

/** The mall home against the stand-in's home set: a menu opens its screen, and the first category tab lists that category's products. */
@RunWith(RobolectricTestRunner::class)
class MallMainFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun menuOpensItsScreenAndTheTabListsItsCategory() {
        PrivacyConsentUtil.acceptPolicy()
        AppBackend.loginAs("13932030005")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.tab_mall).performClick()
        val root = main.window.decorView
        waitFor("the mall home") { main.supportFragmentManager.findFragmentByTag("/mall/main") != null }
        val mall = main.supportFragmentManager.findFragmentByTag("/mall/main") as MallMainFragment
        waitFor("the tea tab's products") { mall.categoryProductPages[0]?.productAdapter?.data?.map { it.productName } == listOf("明前龙井", "白毫银针") }
        // The menus' names in the test's (English) locale.
        waitFor("the home's menus") { "Orders" in root.layOut().texts() }
        assertTrue(mall.binding.mallSearchRow.ivMallCart.shows())
        assertEquals("搜索", (mall.binding.mallSearchRow.mallSearchKeyword as TextView).text.toString())
        pointRouterAt(main.application)
        while (shadowOf(main.application).nextStartedActivity != null) Unit
        root.layOut().clickRow("Orders")
        assertEquals(MallOrderListActivity::class.java.name, nextStarted().component!!.className)
    }
}
