package com.ixrivel.feature.mall.ui.spirit

import com.ixrivel.feature.mall.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** The spirit workbench of a spirit the operators approved: it shows the stand-in's work status and toggles it. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritWorkbenchActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsAndTogglesWorkStatus() {
        val me = AppBackend.loginAs("13700000312").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$me\"}")

        val screen = Robolectric.buildActivity(MallSpiritWorkbenchActivity::class.java).setup().get()
        val resting = screen.getString(R.string.mall_spirit_orders_off)
        waitFor("the work status") { screen.binding.u.text.toString() == resting }
        screen.binding.c.performClick()
        val accepting = screen.getString(R.string.mall_spirit_orders_on)
        waitFor("the toggled work status") { screen.binding.u.text.toString() == accepting }
    }
}
