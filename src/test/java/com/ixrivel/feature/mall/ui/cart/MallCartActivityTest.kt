package com.ixrivel.feature.mall.ui.cart

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartShopAdapter
import app.mall.repository.MallRepository
import com.ixrivel.R
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.CartData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity
import stubserver.layOut
import stubserver.AppBackend
import stubserver.waitFor

/**
 * The cart against the backend stand-in: two lines added to the cart are listed under their shop; select-all clears
 * and sets every line's check on the server, and a line's delete button removes it there and from the list.
 */
@RunWith(RobolectricTestRunner::class)
class MallCartActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private val repo by lazy { MallRepository(RuntimeEnvironment.getApplication()) }

    private fun serverCart(me: Long): CartData = runBlocking { (repo.fetchCartList(me.toString(), 1) as Resource.Success).data }

    @Test
    fun linesAreListedSelectedAndDeleted() {
        val me = AppBackend.loginAs("13800000781").userInfo!!.userId
        runBlocking {
            repo.addToCart(me, 9001, 9101, 9111, 2, 1)
            repo.addToCart(me, 9001, 9102, 9121, 1, 1)
        }
        val screen = Robolectric.buildActivity(MallCartActivity::class.java).setup().get()
        val adapter = screen.binding.rvCart.adapter as CartShopAdapter
        waitFor("the cart lines") { adapter.shops.isNotEmpty() }
        assertEquals(2, (adapter.shops.single() as app.cart.CartShopUi).products.size)
        assertEquals(screen.getString(R.string.mall_cart_settle_count_format, 3), screen.binding.btnCheckout.text.toString())

        screen.binding.ivSelectAll.performClick()
        waitFor("every line unchecked on the server") { serverCart(me).shopGroups.single().items.none { it.checked } }
        assertEquals(screen.getString(R.string.mall_cart_settle), screen.binding.btnCheckout.text.toString())
        screen.binding.llSelectAll.performClick()
        waitFor("every line checked on the server") { serverCart(me).shopGroups.single().items.all { it.checked } }

        screen.binding.rvCart.layOut()
        val products = screen.binding.rvCart.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvProducts)!!
        products.layOut()
        val row = products.findViewHolderForAdapterPosition(0)!!.itemView
        val title = row.findViewById<TextView>(R.id.tv_title)!!.text.toString()
        row.findViewById<View>(R.id.btn_delete)!!.performClick()
        waitFor("the line deleted") { serverCart(me).shopGroups.single().items.size == 1 && (adapter.shops.single() as app.cart.CartShopUi).products.size == 1 }
        assertEquals(false, serverCart(me).shopGroups.single().items.any { it.productName == title })
    }

    /** A line's quantity is selected when its field takes focus, so a typed number replaces it. */
    @Test
    fun aTypedQuantityReplacesTheLinesOwn() {
        val me = AppBackend.loginAs("13800077012").userInfo!!.userId
        runBlocking { repo.addToCart(me, 9001, 9101, 9111, 2, 1) }
        val screen = Robolectric.buildActivity(MallCartActivity::class.java).setup().get()
        val adapter = screen.binding.rvCart.adapter as CartShopAdapter
        waitFor("the cart line") { adapter.shops.isNotEmpty() }
        screen.binding.rvCart.layOut()
        val products = screen.binding.rvCart.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvProducts)!!
        val qty = products.layOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.et_qty)!!
        qty.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        qty.text.replace(qty.selectionStart, qty.selectionEnd, "3")
        assertEquals("3", qty.text.toString())
    }

    /** Settling hands the checked line to the confirm screen; once its order is placed, the cart back from checkout no longer lists it. */
    @Test
    fun settledLineLeavesTheCartOnceOrdered() {
        val me = AppBackend.loginAs("13800077010").userInfo!!.userId
        runBlocking {
            repo.addToCart(me, 9001, 9101, 9111, 1, 1)
            repo.addShippingAddress("$me", "张三", "13800077010", "330000", "330100", "330106", "文三路 1 号", 1)
        }
        stubserver.pointRouterAt(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(MallCartActivity::class.java).setup().get()
        val adapter = screen.binding.rvCart.adapter as CartShopAdapter
        waitFor("the cart line") { adapter.shops.isNotEmpty() }
        screen.binding.btnCheckout.performClick()
        waitFor("the confirm screen") { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val checkout = shadowOf(screen).nextStartedActivityForResult
        val confirm = Robolectric.buildActivity(MallConfirmOrderActivity::class.java, checkout.intent).setup().get()
        waitFor("the address and pay methods") { confirm.binding.tvConfirmOrderFreightSubtitle.text.endsWith("号") && confirm.binding.paymentMethodView.selectedPayMethod != null }
        confirm.binding.btnConfirmOrder.performClick()
        waitFor("the order placed") { serverCart(me).shopGroups.isEmpty() }
        shadowOf(screen).receiveResult(checkout.intent, android.app.Activity.RESULT_CANCELED, null)
        waitFor("the cart emptied") { adapter.shops.isEmpty() }
    }
}
