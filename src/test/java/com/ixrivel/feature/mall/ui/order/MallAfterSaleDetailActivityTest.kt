package com.ixrivel.feature.mall.ui.order

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.mall.order.AfterSaleLogisticsDialog
import app.mall.order.EvidenceSheet
import app.util3.PrivacyConsentUtil
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import consent.dialog.ContactsFlags
import android.widget.TextView
import app.location2.ConfirmDialog
import app.mall.repository.MallRepository
import com.ixrivel.R
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import com.ixrivel.feature.mall.data.TradeRefundBuyerApplyRequest
import com.ixrivel.feature.mall.data.UnipayPayRequest
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.AppBackend
import stubserver.SpiritOrderFixtures
import stubserver.clickRow
import stubserver.toastText
import stubserver.waitFor

/**
 * The after-sale detail against the backend stand-in: a refund applied for a paid order shows waiting for the shop's
 * review and can be cancelled; after the shop's answer (the stand-in's own call) the buyer calls the platform in,
 * ships an exchange back, confirms the new parcel or appeals a refused return; supplemented evidence joins the records.
 */
@RunWith(RobolectricTestRunner::class)
class MallAfterSaleDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    /** An order placed and paid (the payment service's notice is the stand-in's own call), signed in as [phone]. */
    private fun paidOrder(repo: MallRepository, phone: String): Pair<String, Double> = runBlocking {
        val me = AppBackend.loginAs(phone).userInfo!!.userId
        val uid = me.toString()
        repo.addToCart(me, 9001, 9101, 9111, 1, 1)
        val line = (repo.fetchCartList(uid, 1) as Resource.Success).data.shopGroups.single().items.single()
        repo.addShippingAddress(uid, "王五", phone, "330000", "330100", "330106", "文三路 3 号", 1)
        val address = (repo.getShippingAddresses(uid) as Resource.Success).data.single()
        val order = (repo.submitTradeOrder(
            TradeOrderSubmitRequest(
                userId = me, sourceType = 1, payMethod = "wechat",
                address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "王五", phone, "330000", 330100, 330106, "文三路 3 号"),
                shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, products = listOf(TradeOrderSubmitProductLine(line.cartId, 9101, 9111, 1)))),
            ),
        ) as Resource.Success).data
        val pay = (repo.postUnipayPay(
            UnipayPayRequest.of("mall", "127.0.0.1", me, order.orderNo!!, "订单", "订单", "WECHAT", "APP", order.amount ?: 0.0, "CNY", "", ""),
        ) as Resource.Success).data
        AppBackend.post("/stub/trade/unipay/notify", JSONObject().put("payOrderNo", pay.payOrderNo).toString())
        order.orderNo!! to (order.amount ?: 0.0)
    }

    /** A refund applied for a paid order: (after-sale, order). */
    private fun applyRefund(repo: MallRepository, phone: String = "13900000461"): Pair<String, String> = runBlocking {
        val (orderNo, amount) = paidOrder(repo, phone)
        (repo.applyTradeRefund(
            TradeRefundBuyerApplyRequest(orderNo, "$orderNo-1", 1, "NOT_WANTED", "不想要了", refundAmount = amount),
        ) as Resource.Success).data!! to orderNo
    }

    /** An exchange the shop agreed to, on a paid order a spirit shipped: (after-sale, order). */
    private fun agreedExchange(repo: MallRepository, phone: String): Pair<String, String> = runBlocking {
        val (orderNo, _) = paidOrder(repo, phone)
        SpiritOrderFixtures.dispatch(orderNo, "1370000" + phone.takeLast(4))
        repo.acceptSpiritOrder(orderNo)
        repo.shipSpiritOrder(orderNo)
        AppBackend.loginAs(phone)
        val no = (repo.applyTradeRefund(TradeRefundBuyerApplyRequest(orderNo, "$orderNo-1", 3, "QUALITY", "质量问题")) as Resource.Success).data!!
        shop(JSONObject().put("aftersaleNo", no).put("agree", true).put("receiverName", "茶舍").put("receiverPhone", "057188000000").put("addressDetail", "西湖区 1 号"))
        no to orderNo
    }

    /** The shop's answer, given in the shop's own app (the stand-in's own call). */
    private fun shop(answer: JSONObject) = AppBackend.post("/stub/trade/refund/merchant/handle", answer.toString())

    private fun open(no: String, orderNo: String): MallAfterSaleDetailActivity = Robolectric.buildActivity(
        MallAfterSaleDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MallAfterSaleDetailActivity::class.java).putExtra("after_sale_no", no).putExtra("order_no", orderNo),
    ).setup().get()

    private fun MallAfterSaleDetailActivity.action(label: Int): TextView =
        (0 until binding.layoutBottomActions.childCount).map { binding.layoutBottomActions.getChildAt(it) as TextView }.single { it.text.toString() == getString(label) }

    private fun detail(repo: MallRepository, no: String) = runBlocking { (repo.fetchAfterSaleDetail(no) as? Resource.Success)?.data }

    private fun View.edit(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).edit() } }

    private fun confirm() = ((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.extraE as TextView).performClick()

    @Test
    fun appliedRefundShowsReviewAndCanBeCancelled() {
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val (afterSaleNo, orderNo) = applyRefund(repo)
        val screen = open(afterSaleNo, orderNo)
        waitFor("the after-sale") { screen.binding.tvStatusTitle.text.toString() == "待商家审核" }
        assertEquals("不想要了", screen.binding.rowReason.thirdText.text.toString())
        assertEquals(afterSaleNo, screen.binding.rowAfterSaleNo.thirdText.text.toString())

        val cancel = screen.binding.layoutBottomActions.getChildAt(0) as TextView
        assertEquals(screen.getString(R.string.mall_after_sale_cancel), cancel.text.toString())
        cancel.performClick()
        ((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.extraE as TextView).performClick()
        waitFor("the closed after-sale") {
            runBlocking { (repo.fetchAfterSaleDetail(afterSaleNo) as? Resource.Success)?.data?.aftersaleStatusDesc } == "售后已关闭"
        }
        waitFor("the closed screen") { screen.isFinishing }
        assertEquals("已取消售后", toastText())
    }

    @Test
    fun refusedRefundIsHandedToThePlatform() {
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val (no, orderNo) = applyRefund(repo, "13900000462")
        shop(JSONObject().put("aftersaleNo", no).put("agree", false).put("reason", "商品已打包"))
        val screen = open(no, orderNo)
        waitFor("the refusal") { screen.binding.tvStatusTitle.text.toString() == "商家驳回" }
        screen.action(R.string.mall_after_sale_platform_intervene).performClick()
        confirm()
        waitFor("the platform") { detail(repo, no)?.aftersaleStatusDesc == "平台介入中" }
    }

    @Test
    fun agreedExchangeIsShippedBack() {
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val (no, orderNo) = agreedExchange(repo, "13900000463")
        val screen = open(no, orderNo)
        waitFor("the return address") { screen.binding.tvStatusTitle.text.toString() == "商家已同意，待寄回" }
        screen.action(R.string.mall_after_sale_fill_tracking_no).performClick()
        waitFor("the sheet") { screen.supportFragmentManager.findFragmentByTag("MallAfterSaleFillLogistics") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("MallAfterSaleFillLogistics") as AfterSaleLogisticsDialog
        // The scan icon opens the scanner, whose number fills the input.
        sheet.binding.root.findViewById<View>(R.id.iv_scan_tracking_no)!!.performClick()
        val scan = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MallAfterSaleLogisticsScanActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(MallAfterSaleLogisticsScanActivity.EXTRA_TRACKING_NO, "SF0987654321"))
        assertEquals("SF0987654321", sheet.binding.trackingNoInput.text.toString())
        sheet.binding.trackingNoInput.setText("SF1234567890")
        sheet.binding.btnPick.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        sheet.requireView().clickRow("提交")
        waitFor("the parcel on its way back") { detail(repo, no)?.returnLogisticsNo == "SF1234567890" }
        assertEquals("顺丰速运", detail(repo, no)!!.returnLogisticsName)
    }

    @Test
    fun reshippedExchangeIsConfirmed() {
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val (no, orderNo) = agreedExchange(repo, "13900000464")
        runBlocking { repo.submitRefundShipBack(no, "顺丰速运", "SF1", "SF1") }
        shop(JSONObject().put("aftersaleNo", no).put("agree", true).put("logisticsNo", "SF2"))
        val screen = open(no, orderNo)
        waitFor("the new parcel") { screen.binding.tvStatusTitle.text.toString() == "商家已发出换货" }
        screen.action(R.string.mall_after_sale_confirm_exchange).performClick()
        confirm()
        waitFor("the finished exchange") { detail(repo, no)?.aftersaleStatusDesc == "售后已完成" }
    }

    @Test
    fun refusedReturnIsAppealed() {
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val (no, orderNo) = agreedExchange(repo, "13900000465")
        runBlocking { repo.submitRefundShipBack(no, "顺丰速运", "SF3", "SF3") }
        shop(JSONObject().put("aftersaleNo", no).put("agree", false).put("reason", "包装已拆"))
        val screen = open(no, orderNo)
        waitFor("the refused return") { screen.binding.tvStatusTitle.text.toString() == "验货未通过" }
        screen.action(R.string.mall_after_sale_appeal).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.edit()!!.setText("未拆封")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the appeal") { detail(repo, no)?.appealReason == "未拆封" }
        assertEquals("平台介入中", detail(repo, no)!!.aftersaleStatusDesc)
    }

    /** The evidence sheet's add tile opens the album, and the picked picture joins the sheet (UiActionDispatcher case 15). */
    @Test
    fun evidenceSheetAddTilePicksImages() {
        val app = RuntimeEnvironment.getApplication()
        val (no, orderNo) = applyRefund(MallRepository(app), "13900000468")
        PrivacyConsentUtil.acceptPolicy()
        ContactsFlags.isReady = true
        ContactsFlags.agreed = true
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val screen = open(no, orderNo)
        waitFor("the after-sale") { screen.binding.tvStatusTitle.text.toString() == "待商家审核" }
        screen.action(R.string.mall_after_sale_supplement_evidence).performClick()
        waitFor("the sheet") { screen.supportFragmentManager.findFragmentByTag("MallAfterSaleSupplementEvidence") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("MallAfterSaleSupplementEvidence") as EvidenceSheet
        assertEquals(listOf(screen.getString(R.string.common_cancel), screen.getString(R.string.common_confirm)), listOf(sheet.binding.tvCancel.text.toString(), sheet.binding.tvConfirm.text.toString()))
        val photo = java.io.File(app.cacheDir, "evidence1.jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val grid = sheet.binding.rvEvidence
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, 2000)
        // The picker's static double-tap guard may hold an earlier class's pick time.
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(ArrayList(listOf(LocalMedia().apply { path = photo.path; realPath = photo.path })))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, sheet.evidenceUris.size)
        assertEquals(2, sheet.evidenceAdapter.itemCount)
    }

    @Test
    fun supplementedEvidenceShowsInTheRecords() {
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val (no, orderNo) = applyRefund(repo, "13900000466")
        // What the screen's evidence sheet sends once its pictures are uploaded (no storage service here).
        runBlocking { repo.submitAfterSaleEvidence(no, "外包装破损", listOf("trade/refund/a.jpg")) }
        val screen = open(no, orderNo)
        waitFor("the records") { screen.binding.layoutRecords.childCount == 2 }
        assertEquals("trade/refund/a.jpg", detail(repo, no)!!.evidences.single { it.phase == 6 }.evidenceUrl)
    }
}
