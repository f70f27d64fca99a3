package com.ixrivel.feature.mall.ui.productdetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.util3.AuthSession
import com.ixrivel.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/** A product's detail page shows the product from the catalogue and its shop once loaded, the skeleton gone. */
@RunWith(RobolectricTestRunner::class)
class MallProductDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsProductAndShop() {
        AuthSession.saveAuthResult(AppBackend.loginAs("13900000961"))
        val intent = Intent(RuntimeEnvironment.getApplication(), MallProductDetailActivity::class.java)
            .putExtra("product_id", 9101L).putExtra("shop_id", 9001L)
        val screen = Robolectric.buildActivity(MallProductDetailActivity::class.java, intent).setup().get()
        val name = screen.findViewById<View>(R.id.tv_product_global_badge) as TextView
        val shop = screen.findViewById<View>(R.id.tv_shop_name) as TextView
        waitFor("the product and its shop") { name.text.isNotEmpty() && shop.text.isNotEmpty() }
        assertEquals("明前龙井", name.text.toString())
        assertEquals("茶舍", shop.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pdp_layout_skeleton_1)!!.visibility)
    }
}
