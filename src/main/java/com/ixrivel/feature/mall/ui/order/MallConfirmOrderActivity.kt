package com.ixrivel.feature.mall.ui.order

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.constants.StoreAdapter
import checkout.StoreCallback
import app.format.MoneyUtil
import app.location2.JsonHelper
import app.location2.ToastHelper
import app.mall.order.ConfirmOrderClickListener2
import app.mall.order.ConfirmOrderCouponLoader
import app.mall.order.ConfirmOrderNoteSheet
import app.mall.order.ConfirmOrderPayAction
import app.mall.order.ConfirmOrderPromoSheet
import app.mall.order.ConfirmOrderStartedCollector
import app.mall.order.ConfirmOrderStoreAction
import app.mall.order.HiltMallConfirmOrderActivity
import app.mall.order.MallPayLauncher
import app.util3.AuthSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.data.AddressData
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload
import com.ixrivel.feature.mall.data.CheckoutStorePayload
import com.ixrivel.feature.mall.data.MallPayLaunchMode
import com.ixrivel.feature.mall.data.OrderAvailableCouponShopItem
import com.ixrivel.feature.mall.data.OrderFreightCalculateData
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitResponse
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import com.ixrivel.feature.mall.data.UnipayOrderPayBody
import com.ixrivel.feature.mall.data.UnipayOrderPayFactory
import com.ixrivel.feature.mall.data.flattenCouponsInDisplayOrder
import com.ixrivel.feature.mall.model.MallCheckoutPhase
import com.ixrivel.feature.mall.model.MallConfirmOrderUiEvent
import com.ixrivel.feature.mall.model.MallConfirmOrderViewModel
import kotlinx.coroutines.launch

/** Confirm order (cart checkout): the stores and lines picked, the address, coupon, pay method, then submit and pay. */
@Route(path = "/mall/confirm_order")
class MallConfirmOrderActivity : HiltMallConfirmOrderActivity() {
    val viewModel: MallConfirmOrderViewModel by viewModels()

    @JvmField
    var checkoutStores: List<CheckoutStorePayload> = emptyList()
    lateinit var storeAdapter: StoreAdapter
    var appliedPromoDiscount = 0.0
    var appliedCouponId: String? = null
    var externalPayLaunched = false
    var awaitingExternalPayReturn = false
    private var sourceType = CheckoutSelectionPayload.SOURCE_CART
    private var cartType: Int? = null
    private var currentAddress: AddressData? = null
    private var payableAmount = 0.0

    override fun initView() {
        binding.confirmOrderShopRemarksList.layoutManager = LinearLayoutManager(this)
        storeAdapter = StoreAdapter(StoreCallback { resolveDeliveryLabel(it as CheckoutStorePayload) },
            StoreCallback { id -> checkoutStores.firstOrNull { it.storeId == id }?.buyerNote.orEmpty() },
            StoreCallback { showOrderNoteDialog((it as CheckoutStorePayload).storeId, it.buyerNote) })
        binding.confirmOrderShopRemarksList.adapter = storeAdapter
        binding.rowFreight.setOnClickListener(ConfirmOrderClickListener2(this, 0))
        binding.confirmOrderCouponSection.setOnClickListener(ConfirmOrderClickListener2(this, 1))
        binding.confirmOrderRemarkSection.setOnClickListener(ConfirmOrderClickListener2(this, 2))
        binding.btnConfirmOrder.setOnClickListener { ConfirmOrderPayAction(this, 0).invoke() }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets -> applyWindowInsets(this, v, insets) }
    }

    override fun initData() {
        val checkout = intent.getStringExtra("checkout_payload")?.takeIf { it.isNotBlank() }
            ?.let { runCatching { JsonHelper.fromJsonType(it, CheckoutSelectionPayloadToken()) as CheckoutSelectionPayload? }.getOrNull() }
        sourceType = checkout?.sourceType ?: CheckoutSelectionPayload.SOURCE_CART
        cartType = checkout?.cartType
        checkoutStores = checkout?.stores.orEmpty()
        storeAdapter.stores = checkoutStores
        storeAdapter.notifyDataSetChanged()
        refreshAllSummaries(checkoutStores)
        renderAddressSection(emptyList(), false)
        viewModel.loadAddressList(AuthSession.userIdString)
        reloadPayChannelsFromFreight(null)
        lifecycleScope.launch { ConfirmOrderCouponLoader(this@MallConfirmOrderActivity).invoke() }
    }

    override fun initObserver() {
        lifecycleScope.launch { ConfirmOrderStartedCollector(this@MallConfirmOrderActivity).invoke(this) }
    }

    fun resolveCouponUserId(): String = AuthSession.userIdString

    fun buildOrderCouponShopItems(): List<OrderAvailableCouponShopItem> =
        checkoutStores.map { s -> OrderAvailableCouponShopItem(s.storeId, s.products.sumOf { it.activityPrice * it.quantity }) }

    fun applyPromoFromFirstAvailableCoupon() {
        val first = viewModel.orderCouponGroups.value.flattenCouponsInDisplayOrder().firstOrNull()
        appliedCouponId = first?.couponId?.trim()?.takeIf { it.isNotEmpty() }
        appliedPromoDiscount = first?.expectedDiscountAmount ?: 0.0
        binding.tvConfirmOrderCouponName.text = first?.couponName.orEmpty()
        refreshAllSummaries(checkoutStores)
    }

    fun showPromoDialogAfterCouponsLoaded() {
        if (supportFragmentManager.findFragmentByTag("MallConfirmOrderPromo") != null) return
        ConfirmOrderPromoSheet().apply {
            onPromoChanged = { coupon, _ ->
                appliedCouponId = coupon?.couponId?.trim()?.takeIf { it.isNotEmpty() }
                appliedPromoDiscount = coupon?.expectedDiscountAmount ?: 0.0
                this@MallConfirmOrderActivity.binding.tvConfirmOrderCouponName.text = coupon?.couponName.orEmpty()
                refreshAllSummaries(checkoutStores)
            }
        }.show(supportFragmentManager, "MallConfirmOrderPromo")
    }

    fun refreshAllSummaries(stores: List<CheckoutStorePayload>) {
        val goods = stores.sumOf { s -> s.products.sumOf { it.activityPrice * it.quantity } }
        val freight = viewModel.freightResult.value?.totalFreightAmount ?: 0.0
        payableAmount = (goods + freight - appliedPromoDiscount).coerceAtLeast(0.0)
        binding.tvGoodsTotal.text = MoneyUtil.formatPlain(goods)
        binding.tvFreight.text = MoneyUtil.formatPlain(freight)
        binding.tvConfirmOrderCouponDiscount.text = MoneyUtil.formatPlain(appliedPromoDiscount)
        binding.tvConfirmOrderTotalAmount.text = MoneyUtil.formatPlain(payableAmount)
        binding.tvConfirmOrderPayAmount.text = MoneyUtil.formatPlain(payableAmount)
    }

    fun renderAddressSection(rows: List<AddressData>, loaded: Boolean) {
        currentAddress = rows.firstOrNull { it.isDefault == 1 } ?: rows.firstOrNull()
        val a = currentAddress
        binding.tvConfirmOrderFreightSubtitle.text =
            if (a == null) getString(com.ixrivel.feature_mall.R.string.mall_checkout_add_address) else listOf(a.receiverName, a.receiverPhone, a.addressDetail).filterNotNull().joinToString(" ")
        if (loaded) reloadPayChannelsFromFreight(viewModel.freightResult.value)
    }

    /** The address list in pick mode hands back the picked row, which becomes the order's address. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SELECT_ADDRESS || resultCode != RESULT_OK || data == null) return
        renderAddressSection(listOf(AddressData(data.getStringExtra("address_id"), null, data.getStringExtra("receiver_name"),
            data.getStringExtra("receiver_phone"), data.getStringExtra("province_id"), data.getStringExtra("city_id"),
            data.getStringExtra("district_id"), data.getStringExtra("address_detail"), data.getIntExtra("is_default", 0))), true)
    }

    fun reloadPayChannelsFromFreight(freight: OrderFreightCalculateData?) {
        val view = binding.paymentMethodView
        view.collectPayMethods(this, "CNY", freight?.prodChannelTypes?.takeIf { it.isNotEmpty() }, view.selectedPayMethod) { }
    }

    fun applyPayButtonForPhase(phase: MallCheckoutPhase) {
        binding.btnConfirmOrder.isEnabled = phase !is MallCheckoutPhase.Submitting && phase !is MallCheckoutPhase.Paying
    }

    fun resolveDeliveryLabel(store: CheckoutStorePayload): String = store.storeName

    fun showOrderNoteDialog(storeId: String, note: String) {
        ConfirmOrderNoteSheet().apply {
            noteText = note
            callback = { text ->
                checkoutStores = checkoutStores.map { if (it.storeId == storeId) it.copy(buyerNote = text) else it }
                storeAdapter.stores = checkoutStores
                storeAdapter.notifyDataSetChanged()
            }
        }.show(supportFragmentManager, "MallConfirmOrderNote")
    }

    fun onPayNowClicked() {
        when (val phase = viewModel.phase.value) {
            is MallCheckoutPhase.OrderCreated -> proceedToPay(phase.order)
            MallCheckoutPhase.Idle -> submitOrder()
            else -> Unit
        }
    }

    private fun submitOrder() {
        val channel = binding.paymentMethodView.selectedChannelCode
        val method = binding.paymentMethodView.selectedPayMethod
        val a = currentAddress
        val address = a?.let {
            val id = it.addressId?.toLongOrNull() ?: return@let null
            TradeOrderSubmitAddress(id, it.receiverName.orEmpty(), it.receiverPhone.orEmpty(), it.provinceId.orEmpty(),
                it.cityId?.toLongOrNull() ?: return@let null, it.districtId?.toLongOrNull() ?: return@let null, it.addressDetail.orEmpty())
        }
        val groups = checkoutStores.filter { it.products.isNotEmpty() }.map { s ->
            TradeOrderSubmitShopGroup(shopId = s.storeId.toLongOrNull(), buyerRemark = s.buyerNote.trim().ifEmpty { null },
                couponId = appliedCouponId?.toLongOrNull(),
                products = s.products.map { TradeOrderSubmitProductLine(it.cartId?.toLongOrNull(), it.productId, it.skuId, it.quantity.coerceAtLeast(1)) })
        }
        if (method.isNullOrBlank() || address == null || groups.isEmpty() || AuthSession.userId <= 0L) {
            ToastHelper.showMessage(this, getString(com.ixrivel.feature_mall.R.string.mall_confirm_order_submit_incomplete))
            return
        }
        viewModel.submitTradeOrder(TradeOrderSubmitRequest(userId = AuthSession.userId, sourceType = sourceType,
            cartType = if (sourceType == CheckoutSelectionPayload.SOURCE_CART) cartType else null,
            address = address, payMethod = method, channelCode = channel, shopGroups = groups))
    }

    fun handleSubmitOrderSuccess(order: TradeOrderSubmitResponse) = proceedToPay(order)

    fun handleSubmitOrderFailed(event: MallConfirmOrderUiEvent.SubmitOrderFailed) {
        ToastHelper.showMessage(this, event.message)
    }

    fun proceedToPay(order: TradeOrderSubmitResponse) {
        val view = binding.paymentMethodView
        val body = UnipayOrderPayFactory.build(order.orderNo.orEmpty(), order.amount ?: payableAmount, order.notifyUrl.orEmpty(),
            order.expiredTime, view.selectedChannelCode.orEmpty(), view.selectedPayMethod.orEmpty(), title.toString(), order.orderNo.orEmpty(),
            AuthSession.userId, order.subOrders, checkoutStores.firstOrNull()?.storeId?.toLongOrNull() ?: 0L, order.orderSpecialType)
        if (body is UnipayOrderPayBody.Unified) viewModel.requestUnipayPayOrder(body.request)
    }

    fun launchPay(mode: MallPayLaunchMode) {
        MallPayLauncher.launchPay(this, mode, payableAmount, title.toString(), "", ConfirmOrderPayAction(this, 1),
            ConfirmOrderPayAction(this, 2), ConfirmOrderPayAction(this, 3), ConfirmOrderStoreAction(this, 4))
    }

    fun finishCheckoutWithPaySuccess() {
        setResult(RESULT_OK)
        finish()
    }

    fun finishCheckoutAfterPayIncomplete() = finish()

    fun handlePriceChangeBackToCart() {
        setResult(19716)
        finish()
    }

    companion object {
        @JvmStatic
        fun applyWindowInsets(activity: MallConfirmOrderActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            activity.binding.view1.layoutParams = activity.binding.view1.layoutParams.apply { height = bars.top }
            view.setPadding(0, 0, 0, bars.bottom)
            return insets
        }

        @JvmStatic
        fun onAddressClick(activity: MallConfirmOrderActivity, view: View) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mall/shipping_address")
                .withBoolean("select_address_mode", true).navigation(activity, REQUEST_SELECT_ADDRESS)
        }

        private const val REQUEST_SELECT_ADDRESS = 10022

        @JvmStatic
        fun onPromoClick(activity: MallConfirmOrderActivity, view: View) {
            activity.viewModel.fetchOrderAvailableCoupons(activity.resolveCouponUserId(), activity.buildOrderCouponShopItems())
        }

        @JvmStatic
        fun onExtraActionClick(activity: MallConfirmOrderActivity, view: View) {
            val store = activity.checkoutStores.firstOrNull() ?: return
            activity.showOrderNoteDialog(store.storeId, store.buyerNote)
        }
    }
}
