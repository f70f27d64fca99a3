package com.ixrivel.feature.mall.ui.order

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixrivel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/** The logistics map of a delivery number the stand-in has no track for: the error stays, and the sheet stays hidden. */
@RunWith(RobolectricTestRunner::class)
class MallOrderDeliverMapActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun unknownDeliveryShowsNoTrack() {
        AppBackend.loginAs("13900000731")
        val intent = Intent(RuntimeEnvironment.getApplication(), MallOrderDeliverMapActivity::class.java)
            .putExtra("delivery_no", "SF1234567890")
        val screen = Robolectric.buildActivity(MallOrderDeliverMapActivity::class.java, intent).setup().get()
        waitFor("the stand-in's answer") { screen.viewModel.ui.value.errorMessage != null }

        assertEquals("物流单号不存在", screen.viewModel.ui.value.errorMessage)
        assertNull(screen.viewModel.ui.value.tracking)
        assertEquals(View.GONE, screen.binding.layoutBottomSheet.root.visibility)
        assertEquals(View.GONE, screen.binding.layoutLatestNode.visibility)
        assertEquals("复制", screen.requireViewById<TextView>(R.id.delivery_no_copy).text.toString())
    }
}
