package com.ixrivel.feature.mall.ui.order

import android.content.Intent
import android.view.View
import app.location2.JsonHelper
import app.util3.AuthSession
import com.ixrivel.feature.mall.data.CheckoutProductPayload
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload
import com.ixrivel.feature.mall.data.CheckoutStorePayload
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/** The store row's note line opens the order-note sheet for that store. */
@RunWith(RobolectricTestRunner::class)
class MallConfirmOrderStoreNoteTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun storeNoteRowOpensNoteSheet() {
        AuthSession.saveAuthResult(AppBackend.loginAs("13800000927"))
        val product = CheckoutProductPayload("1", 9002, 9102, 0, null, "tea", "", activityPrice = 10.0, quantity = 1)
        val payload = CheckoutSelectionPayload(listOf(CheckoutStorePayload("9002", "shop", products = listOf(product))),
            10.0, 0.0, CheckoutSelectionPayload.SOURCE_CART, 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), MallConfirmOrderActivity::class.java)
            .putExtra("checkout_payload", JsonHelper.toJson2(payload))
        val screen = Robolectric.buildActivity(MallConfirmOrderActivity::class.java, intent).setup().get()
        val list = screen.binding.confirmOrderShopRemarksList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.ixrivel.feature_mall.R.id.ll_confirm_order_store_note)!!.performClick()
        waitFor("the note sheet") { screen.supportFragmentManager.findFragmentByTag("MallConfirmOrderNote") != null }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("MallConfirmOrderNote"))
    }
}
