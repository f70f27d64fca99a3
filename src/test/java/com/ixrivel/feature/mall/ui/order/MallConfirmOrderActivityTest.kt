package com.ixrivel.feature.mall.ui.order

import android.content.Intent
import app.location2.JsonHelper
import app.mall.address.AddressViewHolder
import app.mall.repository.MallRepository
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.CheckoutProductPayload
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload
import com.ixrivel.feature.mall.data.CheckoutStorePayload
import com.ixrivel.feature.mall.ui.address.MallShippingAddressActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.waitFor

/** Checkout of a cart line on the stand-in: the screen lists it with its total, takes an address picked from the list, and submitting opens an unpaid order. */
@RunWith(RobolectricTestRunner::class)
class MallConfirmOrderActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private val repo by lazy { MallRepository(RuntimeEnvironment.getApplication()) }

    @Test
    fun cartLineIsListedAndSubmittedAsAnUnpaidOrder() {
        val me = AppBackend.loginAs("13800000917").userInfo!!.userId
        val uid = me.toString()
        val line = runBlocking {
            repo.addToCart(me, 9001, 9101, 9111, 2, 1)
            repo.addShippingAddress(uid, "张三", "13800000917", "330000", "330100", "330106", "文三路 1 号", 1)
            (repo.fetchCartList(uid, 1) as Resource.Success).data.shopGroups.single().items.single()
        }
        val product = CheckoutProductPayload(line.cartId.toString(), line.productId, line.skuId, 0, null, line.productName,
            line.specText, activityPrice = line.salePrice, quantity = line.quantity)
        val payload = CheckoutSelectionPayload(listOf(CheckoutStorePayload("9001", "shop", products = listOf(product))),
            line.salePrice * 2, 0.0, CheckoutSelectionPayload.SOURCE_CART, 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), MallConfirmOrderActivity::class.java)
            .putExtra("checkout_payload", JsonHelper.toJson2(payload))
        val screen = Robolectric.buildActivity(MallConfirmOrderActivity::class.java, intent).setup().get()

        assertEquals(1, screen.binding.confirmOrderShopRemarksList.adapter!!.itemCount)
        assertEquals("256.00", screen.binding.tvConfirmOrderTotalAmount.text.toString())
        waitFor("the address and pay methods") {
            screen.binding.tvConfirmOrderFreightSubtitle.text.endsWith("号") && screen.binding.paymentMethodView.selectedPayMethod != null
        }
        // Pick another address from the list opened in pick mode: it becomes the order's address.
        runBlocking { repo.addShippingAddress(uid, "李四", "13800000918", "330000", "330100", "330106", "文三路 2 号", 0) }
        screen.binding.rowFreight.performClick()
        waitFor("the address list") { Shadows.shadowOf(screen).peekNextStartedActivityForResult() != null }
        val pick = Shadows.shadowOf(screen).nextStartedActivityForResult
        val list = Robolectric.buildActivity(MallShippingAddressActivity::class.java, pick.intent).setup().get()
        val rows = list.binding.rvAddresses
        waitFor("the two addresses") { rows.childCount == 2 }
        (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) as AddressViewHolder }
            .single { it.binding.titleView.text.toString() == "李四" }.binding.bottomDivider.performClick()
        Shadows.shadowOf(screen).receiveResult(pick.intent, Shadows.shadowOf(list).resultCode, Shadows.shadowOf(list).resultIntent)
        assertEquals("李四 13800000918 文三路 2 号", screen.binding.tvConfirmOrderFreightSubtitle.text.toString())
        screen.window.decorView.clickRow("立即支付")
        val pending = { (runBlocking { repo.getOrderList(uid, null, 0, null, 1, 10) } as? Resource.Success)?.data?.orders.orEmpty() }
        var orders = pending()
        waitFor("the unpaid order on the stand-in") { orders = pending(); orders.size == 1 }
        assertEquals(256.0, orders.single().amount, 0.001)
        assertEquals(0, orders.single().orderStatus)
    }

    /** With no address saved, the address row asks for one. */
    @Test
    fun noSavedAddressAsksForOne() {
        AppBackend.loginAs("13800000937")
        val product = CheckoutProductPayload(null, 9101, 9111, 0, null, "明前龙井", "100g", activityPrice = 128.0, quantity = 1)
        val payload = CheckoutSelectionPayload(listOf(CheckoutStorePayload("9001", "shop", products = listOf(product))), 128.0, 0.0, CheckoutSelectionPayload.SOURCE_CART, 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), MallConfirmOrderActivity::class.java).putExtra("checkout_payload", JsonHelper.toJson2(payload))
        val screen = Robolectric.buildActivity(MallConfirmOrderActivity::class.java, intent).setup().get()
        waitFor("the address list") { screen.viewModel.addressList.replayCache.isNotEmpty() }
        assertEquals("添加收货地址", screen.binding.tvConfirmOrderFreightSubtitle.text.toString())
    }
}
