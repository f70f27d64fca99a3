package com.ixrivel.feature.mall.ui.address

import android.view.View
import android.widget.TextView
import app.mall.address.AddressViewHolder
import app.mall.repository.MallRepository
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.openRoute
import stubserver.waitFor
import stubserver.nextStarted
import stubserver.withText
import org.robolectric.Shadows.shadowOf
import app.location2.ConfirmDialog
import org.robolectric.shadows.ShadowDialog

/** The shipping-address list, opened by its route, lists the user's addresses on the stand-in and makes another one the default. */
@RunWith(RobolectricTestRunner::class)
class MallShippingAddressActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun addressesAreListedAndAnotherBecomesTheDefault() {
        val uid = AppBackend.loginAs("13900002531").userInfo!!.userId.toString()
        val app = RuntimeEnvironment.getApplication()
        val repo = MallRepository(app)
        runBlocking {
            repo.addShippingAddress(uid, "张三", "13900002531", "330000", "330100", "330106", "文三路 1 号", 1)
            repo.addShippingAddress(uid, "李四", "13900002532", "330000", "330100", "330106", "文三路 2 号", 0)
        }

        val screen = Robolectric.buildActivity(MallShippingAddressActivity::class.java, openRoute("/mall/shipping_address")).setup().get()
        val list = screen.binding.rvAddresses
        fun row(name: String) = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as AddressViewHolder }
            .single { it.binding.titleView.text.toString() == name }.binding
        waitFor("the two addresses") { list.childCount == 2 }
        assertEquals(listOf("默认地址", "设为默认"), listOf("张三", "李四").map { (row(it).footerLayout as TextView).text.toString() })

        row("李四").footerLayout.performClick()
        waitFor("the new default on the stand-in") {
            // polled while the stand-in moves the default, so a read between its two writes may see none
            (runBlocking { repo.getShippingAddresses(uid) } as Resource.Success).data.filter { it.isDefault == 1 }.map { it.receiverName } == listOf("李四")
        }
        waitFor("the list reloaded") { row("李四").labelPrice.visibility == View.VISIBLE }
    }

    /** The add button's form (its region from the picker) adds an address; a row's edit opens the form filled with it and saving renames it; a row's delete, confirmed, removes it. */
    @Test
    fun addressIsAddedEditedAndDeleted() {
        val uid = AppBackend.loginAs("13932030004").userInfo!!.userId.toString()
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val saved = { (runBlocking { repo.getShippingAddresses(uid) } as Resource.Success).data }
        val screen = Robolectric.buildActivity(MallShippingAddressActivity::class.java, openRoute("/mall/shipping_address")).setup().get()
        screen.binding.btnAddAddress.performClick()
        val add = Robolectric.buildActivity(MallAddShippingAddressActivity::class.java, nextStarted()).setup().get()
        waitFor("the region tree") { add.cachedPickerData != null }
        add.binding.etReceiverName.setText("张三")
        add.binding.etReceiverPhone.setText("13932030004")
        add.binding.layoutRegion.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.withText(add.getString(com.ixrivel.R.string.mall_confirm))!!.performClick()
        add.binding.etDetailAddress.setText("文三路 1 号")
        add.binding.btnAddAddress.performClick()
        waitFor("the new address on the stand-in") { add.isFinishing && saved().singleOrNull()?.receiverName == "张三" }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        val list = screen.binding.rvAddresses
        val row = { (list.getChildViewHolder(list.getChildAt(0)) as AddressViewHolder).binding }
        waitFor("the address") { list.childCount == 1 }
        row().moreView.performClick()
        val form = Robolectric.buildActivity(MallAddShippingAddressActivity::class.java, nextStarted()).setup().get()
        form.binding.etReceiverName.setText("张三丰")
        form.binding.btnAddAddress.performClick()
        waitFor("the edit on the stand-in") { saved().single().receiverName == "张三丰" }

        row().cardView.performClick()
        ((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.extraE as View).performClick()
        waitFor("the address gone") { saved().isEmpty() }
    }
}
