/*
 * Runs the confirm-order screen for a checkout payload that the router passes in as JSON: it
 * parses the payload into stores and product lines, lists them, and loads the user's addresses and
 * the seller profile through MallConfirmOrderViewModel. Choosing an address starts a freight
 * calculation, and its result feeds the immediate delivery window, the appointment picker, the
 * allowed pay channels and the summary totals. The pay button submits a trade order. On success
 * the server amount is compared with the local payable amount, which may open a price-change
 * sheet, and then a merged or single pay request is built and handed to MallPayLauncher. State
 * shared across these steps lives in checkoutStores, currentAddress, the selected delivery times,
 * the applied coupon and the two amount fields. The screen ends by setting one of three result
 * codes before finish().
 */
package com.ixrivel.feature.mall.ui.order

import app.constants.CheckoutProductAdapter2
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.mall.order.ConfirmOrderNoteSheet
import app.mall.order.ConfirmOrderPromoSheet
import app.mall.order.ExclusiveServiceBottomSheet
import app.mall.order.FreightAppointmentDialog
import app.mall.order.MallPayLauncher
import app.mall.order.MallSpiritConfirmOrderActivityBase
import app.mall.order.SpiritFreightInfoSheet
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.AddressData
import com.ixrivel.feature.mall.data.CheckoutProductPayload
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload
import com.ixrivel.feature.mall.data.CheckoutStorePayload
import com.ixrivel.feature.mall.data.flattenCouponsInDisplayOrder
import com.ixrivel.feature.mall.data.FreightAppointmentDay
import com.ixrivel.feature.mall.data.MallPayLaunchMode
import com.ixrivel.feature.mall.data.OrderAvailableCouponShopItem
import com.ixrivel.feature.mall.data.OrderFreightAddress
import com.ixrivel.feature.mall.data.OrderFreightCalculateData
import com.ixrivel.feature.mall.data.freightSubmitDateTimeNormalize
import com.ixrivel.feature.mall.data.freightDateTimeDisplayHm
import com.ixrivel.feature.mall.data.freightAppointmentSubmitDateTime
import com.ixrivel.feature.mall.data.OrderFreightCalculateRequest
import com.ixrivel.feature.mall.data.OrderFreightProductLine
import com.ixrivel.feature.mall.data.OrderFreightShopGroup
import com.ixrivel.feature.mall.data.SpiritProfileData
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitResponse
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import com.ixrivel.feature.mall.data.UnipayMergePayDetail
import com.ixrivel.feature.mall.data.UnipayMergePayRequest
import com.ixrivel.feature.mall.data.UnipayPayRequest
import com.ixrivel.feature.mall.model.MallCheckoutPhase
import com.ixrivel.feature.mall.model.MallConfirmOrderUiEvent
import com.ixrivel.feature.mall.model.MallConfirmOrderViewModel
import core.AmountUtils
import app.util3.AuthSession
import app.util3.LocalAddress
import databinding.ActivityMallSpiritConfirmOrderBinding
import guard.ClickGuard
import kotlinx.coroutines.launch
import app.common.AppHelper
import app.location2.JsonHelper
import app.location2.ToastHelper
import app.location2.loadCenterCropImageDefaults
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.round
import app.mall.order.ConfirmOrderClickListener
import android.view.View

/**
 * Reached through the router path below; other screens open it with a checkout_payload extra.
 */
@Route(path = "/mall/spirit/confirm_order")
class MallSpiritConfirmOrderActivity :
    MallSpiritConfirmOrderActivityBase<ActivityMallSpiritConfirmOrderBinding>(ActivityMallSpiritConfirmOrderBinding::inflate) {
    /**
     * Assigned in initView; initData clears and refills its items, so it relies on initView having
     * run first.
     */
    private lateinit var productAdapter: CheckoutProductAdapter2

    /**
     * Current stores of the checkout; an empty list means no usable payload, and coupon, freight,
     * note and submit paths then return early. Notes are applied by replacing the list with
     * copies, not by mutating entries.
     */
    @JvmField
    var checkoutStores: List<CheckoutStorePayload> = emptyList()

    /**
     * Source type sent in freight and submit requests; applyCheckoutSubmitParams sets it to 1 or
     * 2.
     */
    private var orderSubmitSourceType: Int = 1

    /**
     * Cart type, null for source type 2; freight and submit requests send it only when the source
     * type is 1.
     */
    private var orderSubmitCartType: Int? = 1

    /**
     * Decides whether the freight request may carry a seller user id; see requestFreightCalculate.
     */
    private var isBuyerShowcaseOrder: Boolean = true

    /**
     * Seckill fields from the payload, trimmed and null when blank; the submit request carries
     * them only when the channel is SECKILL and a session id exists.
     */
    private var tradeSubmitChannel: String? = null
    private var tradeSubmitSessionId: String? = null
    private var tradeSubmitRequestId: String? = null

    /** 配送时间类型：1 立即配送 2 预约配送 */
    private var selectedDeliveryTimeType: Int = 1
    /**
     * Start and end in submit format. In immediate mode they are copied from the freight result,
     * in appointment mode from the picked slot. Submit refuses to run while either is blank.
     */
    var selectedDeliveryTimeStart: String? = null
    var selectedDeliveryTimeEnd: String? = null
    /**
     * Label shown on the preorder button, built as "date start-end" when a slot is picked.
     */
    var selectedScheduleDisplay: String? = null
    /**
     * Coupon discount subtracted in refreshAllSummaries; set together with appliedCouponId by the
     * promo sheet or the first-coupon path.
     */
    var appliedPromoDiscount = 0.0
    var appliedCouponId: String? = null
    /**
     * Pay-launch flags set by launchPay callbacks; onResume treats both being true as a completed
     * external payment.
     */
    var externalPayLaunched = false
    var awaitingExternalPayReturn = false
    /**
     * Local payable estimate from refreshAllSummaries, never below 0; compared in cents with the
     * server amount after submit.
     */
    private var lastPayableAmount = 0.0
    /**
     * Amount actually requested for payment, taken from the server order or the pay request;
     * launchPay prefers it over the local estimate.
     */
    private var lastOrderPayAmount = 0.0

    /** 是否已预拉取过订单可用优惠券 */
    private var orderCouponsPrefetchAttempted = false

    /**
     * Becomes true the first time an address list arrives from the API. Until then the pay-channel
     * fallback in reloadPayChannelsFromFreight is skipped.
     */
    private var addressListResolved = false
    /**
     * Set before the address list opens in select mode and cleared by an OK select result; if it
     * is still set, onResume reloads the list.
     */
    private var refreshAddressOnNextResume = false

    /** 添加地址返回的 id 无效时暂存手机号，待地址列表刷新后按手机号选用该地址 */
    private var pendingAddressMatchPhone: String? = null

    /**
     * Address behind both the freight and submit requests. Null shows the add-address prompt, and
     * the address row then opens the add screen instead of the list.
     */
    private var currentAddress: AddressData? = null

    val viewModel: MallConfirmOrderViewModel by viewModels()

    /**
     * Filled by the router from the checkout_payload extra; blank or unparsable JSON leads
     * initData into its empty branch.
     */
    @Autowired(name = "checkout_payload", required = false)
    @JvmField
    var checkoutPayloadJson: String = ""

    /**
     * Registers the base event handling for the view model, hands the activity to
     * SpiritConfirmOrderStarter on lifecycleScope through Router, and then collects two flows in
     * child coroutines so neither blocks the other.
     */
    override fun initObserver() {
        registerBaseEvents(viewModel)
        app.util3.Router.`launch$default`(lifecycleScope, null, 0, app.mall.order.SpiritConfirmOrderStarter(this, null), 3)
        lifecycleScope.launch {
            launch {
                // Each address-list emission reselects a row and, when one is usable, requests
                // freight again.
                viewModel.addressList.collect { rows -> renderAddressSection(rows) }
            }
            launch {
                viewModel.spiritProfile.collect { profile ->
                    profile?.let { bindSpiritHeaderFromProfile(it) }
                }
            }
        }
    }

    /**
     * Sets up the product list, the delivery toggle, the note row, the click listeners and the
     * payment card before any data arrives.
     */
    override fun initView() {
        productAdapter = CheckoutProductAdapter2()
        binding.productRv.layoutManager = LinearLayoutManager(this)
        binding.productRv.adapter = productAdapter
        // The list sits inside the page's scrolling, so it does not scroll on its own, and item
        // animations are off because initData replaces all rows at once.
        binding.productRv.isNestedScrollingEnabled = false
        binding.productRv.itemAnimator = null

        // Passing false shows the add-address placeholder without marking the list as resolved, so
        // the pay-channel fallback is not loaded before the real address list arrives.
        renderAddressSection(emptyList(), false)
        selectDeliveryType(1)
        // With no freight yet, this shows the fallback window of now plus 40 to 80 minutes.
        refreshDeliveryEta()
        bindNoteValue()

        // Each listener gets the activity and its own index from 0 to 9.
        binding.back.setOnClickListener(ConfirmOrderClickListener(this, 0))
        binding.cancelBtn.setOnClickListener(ConfirmOrderClickListener(this, 1))
        binding.addressSection.setOnClickListener(ConfirmOrderClickListener(this, 2))
        binding.immediateBtn.setOnClickListener(ConfirmOrderClickListener(this, 3))
        binding.preorderBtn.setOnClickListener(ConfirmOrderClickListener(this, 4))
        binding.exclusiveServiceBtn.setOnClickListener(ConfirmOrderClickListener(this, 5))
        binding.serviceInfo.setOnClickListener(ConfirmOrderClickListener(this, 6))
        binding.noteRow.setOnClickListener(ConfirmOrderClickListener(this, 7))
        binding.promoCard.setOnClickListener(ConfirmOrderClickListener(this, 8))
        binding.payBtn.setOnClickListener(ConfirmOrderClickListener(this, 9))

        val paymentMethodView = binding.paymentMethodView
        paymentMethodView.compact = true
        paymentMethodView.setPaymentTitleVisible(false)
        paymentMethodView.background = paymentMethodView.context.getDrawable(R.drawable.shape_mall_checkout_pay_card)
        // Converts 16dp to pixels for the horizontal padding of the pay card, for example 48px at
        // density 3.
        val padPx = (16f * paymentMethodView.resources.displayMetrics.density).toInt()
        paymentMethodView.binding.container.setPadding(padPx, 0, padPx, 0)

        applyNavigationBarInset()
    }

    /**
     * Sizes a spacer under the bottom action bar to the navigation bar inset, so the pay button
     * stays above the system buttons.
     */
    private fun applyNavigationBarInset() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomActionContainer) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.navigationBarSpacer.updateLayoutParams {
                height = bottomInset
            }
            // Returns the insets unconsumed, so other views in the hierarchy still receive them.
            insets
        }
        // Asks for an inset dispatch now, so the spacer is sized on first layout and not only
        // after a later change.
        ViewCompat.requestApplyInsets(binding.bottomActionContainer)
    }

    override fun initData() {
        // The address list is requested first; its emission later triggers the freight request
        // once checkoutStores is set below.
        viewModel.loadAddressList(AuthSession.userIdString)
        val checkout = parseCheckoutPayload(checkoutPayloadJson)
        // A payload counts only when it parses and has at least one store; otherwise every submit
        // field goes back to its default.
        if (checkout != null && checkout.stores.isNotEmpty()) {
            isBuyerShowcaseOrder = true
            applyCheckoutSubmitParams(checkout)
            tradeSubmitChannel = checkout.channel?.trim()?.takeIf { it.isNotEmpty() }
            tradeSubmitSessionId = checkout.sessionId?.trim()?.takeIf { it.isNotEmpty() }
            tradeSubmitRequestId = checkout.requestId?.trim()?.takeIf { it.isNotEmpty() }
            checkoutStores = checkout.stores
            // The header starts from the first store's name and image; a loaded profile may
            // replace them later.
            bindSpiritHeader(checkout.stores.firstOrNull())
            maybeLoadSpiritProfile(checkout.stores)
            // Products of all stores are flattened into one list, in store order.
            val products = checkout.stores.flatMap { it.products }
            productAdapter.items.clear()
            productAdapter.items.addAll(products)
            productAdapter.notifyDataSetChanged()
            bindNoteValue()
            // Runs before any freight result exists, so the first totals show a delivery fee of 0.
            refreshAllSummaries(checkout.stores)
        } else {
            checkoutStores = emptyList()
            orderSubmitSourceType = 1
            orderSubmitCartType = 1
            isBuyerShowcaseOrder = true
            tradeSubmitChannel = null
            tradeSubmitSessionId = null
            tradeSubmitRequestId = null
            // Hides the rows that refreshAllSummaries would otherwise make visible, since there is
            // nothing to total.
            binding.footerDiscountRow.isVisible = false
            binding.freightContainer.isVisible = false
            binding.pointsContainer.isVisible = false
            binding.promoCard.isVisible = false
        }
    }

    /** 由结算来源 sourceType / cartType 得出下单用的 sourceType、cartType 与是否寄售单 */
    private fun applyCheckoutSubmitParams(checkout: CheckoutSelectionPayload) {
        when (checkout.sourceType) {
            // Source 1 or 3 maps to source 1. A missing cart type defaults to 3 for source 3 and 1
            // otherwise, and only cart type 3 counts as a showcase order; for example, source 3
            // with no cart type gives cart 3 and a showcase order.
            1, 3 -> {
                orderSubmitSourceType = 1
                val ct = checkout.cartType ?: if (checkout.sourceType == 3) 3 else 1
                orderSubmitCartType = ct
                isBuyerShowcaseOrder = ct == 3
            }

            // Source 2 or 4 maps to source 2 with no cart type; it is a showcase order if the
            // source is 4, the cart type is 3, or any store has a positive seller user id.
            2, 4 -> {
                orderSubmitSourceType = 2
                orderSubmitCartType = null
                isBuyerShowcaseOrder = checkout.sourceType == 4 ||
                    checkout.cartType == 3 ||
                    checkout.stores.any { (it.spiritUserId ?: 0L) > 0L }
            }

            else -> {
                orderSubmitSourceType = 1
                val ct = checkout.cartType ?: 1
                orderSubmitCartType = ct
                isBuyerShowcaseOrder = ct == 3
            }
        }
    }

    /**
     * Returns null for blank input and for any exception thrown while parsing the JSON, so a
     * malformed payload looks the same as a missing one.
     */
    private fun parseCheckoutPayload(rawJson: String): CheckoutSelectionPayload? {
        if (rawJson.isBlank()) {
            return null
        }
        return runCatching {
            JsonHelper.fromJsonType(
                rawJson,
                object : TypeToken<CheckoutSelectionPayload>() {}
            )
        }.getOrNull()
    }

    /**
     * Uses the first store only and shows "—" when its name is blank.
     */
    private fun bindSpiritHeader(store: CheckoutStorePayload?) {
        val spiritDisplayName = store?.storeName?.trim().orEmpty()
        binding.spiritName.text = getString(R.string.mall_spirit_care_header, spiritDisplayName.ifEmpty { "—" })
        bindSpiritAvatar(store?.shopImageUrl?.trim().orEmpty())
    }

    /**
     * An empty url is passed as null; both drawable arguments are the default avatar.
     */
    private fun bindSpiritAvatar(url: String) {
        val display = url.takeIf { it.isNotEmpty() }
        loadCenterCropImageDefaults(
            this,
            display,
            binding.ivSpiritAvatar,
            R.drawable.icon_avatar_default,
            R.drawable.icon_avatar_default
        )
    }

    /**
     * Overrides the header only with non-blank profile fields, so a partial profile keeps the name
     * or image taken from the payload.
     */
    fun bindSpiritHeaderFromProfile(profile: SpiritProfileData) {
        val name = profile.nickname.orEmpty().trim()
        if (name.isNotEmpty()) {
            binding.spiritName.text = getString(R.string.mall_spirit_care_header, name)
        }
        val avatar = profile.avatar.orEmpty().trim()
        if (avatar.isNotEmpty()) {
            bindSpiritAvatar(avatar)
        }
    }

    fun selectDeliveryType(type: Int) {
        // Any value other than 2 is treated as immediate. The field is set before the branches, so
        // applyImmediateTimesFromFreight sees the new mode.
        selectedDeliveryTimeType = if (type == 2) 2 else 1
        val immediate = selectedDeliveryTimeType == 1
        binding.immediateBtn.setBackgroundResource(if (immediate) R.drawable.shape_mall_delivery_option_selected else R.drawable.shape_mall_delivery_option)
        binding.preorderBtn.setBackgroundResource(if (!immediate) R.drawable.shape_mall_delivery_option_selected else R.drawable.shape_mall_delivery_option)
        binding.deliveryEtaTv.setTextColor(ContextCompat.getColor(this, if (immediate) R.color.color_text_white else R.color.color_primary))
        binding.scheduleTv.setTextColor(ContextCompat.getColor(this, if (!immediate) R.color.color_text_white else R.color.color_primary))
        // Immediate mode copies the freight window into the submit times. An earlier slot label
        // stays stored; only the text falls back to the placeholder when no label exists.
        if (immediate) {
            applyImmediateTimesFromFreight(viewModel.freightResult.value)
            refreshDeliveryEta()
            if (selectedScheduleDisplay.isNullOrBlank()) {
                binding.scheduleTv.text = getString(R.string.mall_delivery_time_placeholder)
            }
        } else {
            // Appointment mode only shows the label; the times must already have been set by the
            // slot picker before this call.
            binding.scheduleTv.text = selectedScheduleDisplay ?: getString(R.string.mall_delivery_time_placeholder)
        }
    }

    /**
     * Shows the freight's immediate window as hours and minutes. If either end is missing, it
     * shows now plus 40 to now plus 80 minutes, for example 14:10 to 14:50 at 13:30. That fallback
     * is display only: the submit times still come from freight.
     */
    fun refreshDeliveryEta() {
        val freight = viewModel.freightResult.value
        val start = freightDateTimeDisplayHm(freight?.immediateStartTime)
        val end = freightDateTimeDisplayHm(freight?.immediateEndTime)
        val etaText = if (!start.isNullOrBlank() && !end.isNullOrBlank()) {
            getString(R.string.mall_delivery_daorushijian, start, end)
        } else {
            val fallbackStart = Calendar.getInstance().apply { add(Calendar.MINUTE, 40) }
            val fallbackEnd = Calendar.getInstance().apply { add(Calendar.MINUTE, 80) }
            getString(
                R.string.mall_delivery_daorushijian,
                String.format(
                    Locale.CHINA, "%02d:%02d", fallbackStart.get(Calendar.HOUR_OF_DAY), fallbackStart.get(Calendar.MINUTE)
                ),
                String.format(
                    Locale.CHINA, "%02d:%02d", fallbackEnd.get(Calendar.HOUR_OF_DAY), fallbackEnd.get(Calendar.MINUTE)
                ),
            )
        }
        binding.deliveryEtaTv.text = etaText
    }

    /**
     * Shows the first store's note, or the empty-note text in the tertiary color.
     */
    fun bindNoteValue() {
        val note = checkoutStores.firstOrNull()?.buyerNote?.trim().orEmpty()
        if (note.isEmpty()) {
            binding.noteValueTv.text = getString(R.string.mall_note_value_empty)
            binding.noteValueTv.setTextColor(ContextCompat.getColor(this@MallSpiritConfirmOrderActivity, R.color.color_text_tertiary))
        } else {
            binding.noteValueTv.text = note
            binding.noteValueTv.setTextColor(ContextCompat.getColor(this@MallSpiritConfirmOrderActivity, R.color.color_text_secondary))
        }
    }

    /**
     * Runs at most one fetch per activity instance. If stores are still empty, the flag stays
     * false, so a later onStart can try again.
     */
    private fun orderCouponsPrefetchIfNeeded() {
        if (orderCouponsPrefetchAttempted || checkoutStores.isEmpty()) {
            return
        }
        orderCouponsPrefetchAttempted = true
        lifecycleScope.launch {
            viewModel.fetchOrderAvailableCoupons(resolveCouponUserId(), buildOrderCouponShopItems())
        }
    }

    /**
     * Only requests the coupons for the current stores; this method does not open a sheet.
     */
    private fun showPromoDialog() {
        if (checkoutStores.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_order_submit_products_invalid))
            return
        }
        val userId = resolveCouponUserId()
        viewModel.fetchOrderAvailableCoupons(userId, buildOrderCouponShopItems())
    }

    /**
     * A null pick from the sheet clears both the discount and the coupon id, and the totals are
     * recomputed either way.
     */
    fun showPromoDialogAfterCouponsLoaded() {
        ConfirmOrderPromoSheet().apply {
            // The picked coupon's discount and id, as ButtonClickListener's case 14 (left out) applies them.
            onPromoChanged = { coupon, _ ->
                appliedPromoDiscount = coupon?.expectedDiscountAmount ?: 0.0
                appliedCouponId = coupon?.couponId?.trim()?.takeIf { it.isNotEmpty() }
                refreshAllSummaries(checkoutStores)
            }
        }.show(supportFragmentManager, "MallConfirmOrderPromoDialog")
    }

    fun resolveCouponUserId(): String = AuthSession.getUserIdString()

    /**
     * Each store's amount is the sum of activityPrice times the quantity raised to at least 1, the
     * same formula as the product total; lines of 12.5 × 2 and 8 × 0 give 33.0.
     */
    fun buildOrderCouponShopItems(): List<OrderAvailableCouponShopItem> =
        checkoutStores.map { store ->
            OrderAvailableCouponShopItem(
                shopId = store.storeId,
                shopAmount = store.products.sumOf { line ->
                    line.activityPrice * line.quantity.coerceAtLeast(1)
                },
            )
        }

    /**
     * Takes the first coupon in display order across all groups. With none, it clears any applied
     * discount, so a stale coupon is not kept.
     */
    fun applyPromoFromFirstAvailableCoupon() {
        val first = viewModel.orderCouponGroups.value.flattenCouponsInDisplayOrder().firstOrNull()
        if (first == null) {
            appliedPromoDiscount = 0.0
            appliedCouponId = null
            refreshAllSummaries(checkoutStores)
            return
        }
        appliedPromoDiscount = first.expectedDiscountAmount ?: 0.0
        appliedCouponId = first.couponId?.trim()?.takeIf { it.isNotEmpty() }
        refreshAllSummaries(checkoutStores)
    }

    /**
     * Applies the edited text to the store with the given id through copy(), replacing the whole
     * store list, and then refreshes the note row.
     */
    private fun showOrderNoteDialog(storeId: String, initial: String) {
        ConfirmOrderNoteSheet().apply {
            noteText = initial
            callback = { text ->
                checkoutStores = checkoutStores.map { if (it.storeId == storeId) it.copy(buyerNote = text) else it }
                bindNoteValue()
            }
        }.show(supportFragmentManager, "MallConfirmOrderNoteDialog")
    }

    /**
     * Uses the multi-product text when there is more than one line across all stores; a single
     * line uses its trimmed title, and a blank or missing title falls back to the multi text.
     */
    private fun resolvePayDescription(): String {
        val products = checkoutStores.flatMap { it.products }
        return if (products.size > 1) {
            getString(R.string.mall_order_checkout_description_multi)
        } else {
            products.firstOrNull()?.title?.trim()?.ifEmpty { null }
                ?: getString(R.string.mall_order_checkout_description_multi)
        }
    }

    /**
     * Drops the freight result, recomputes totals with a delivery fee of 0 when stores exist, and
     * loads pay channels through the no-freight path.
     */
    private fun clearFreightAndRefresh() {
        viewModel.clearFreightResult()
        if (checkoutStores.isNotEmpty()) {
            refreshAllSummaries(checkoutStores)
        }
        reloadPayChannelsFromFreight(null)
    }

    /**
     * Builds an address from the add or select result extras. Region and detail are joined only
     * for display; the stored detail is the detail text alone.
     */
    private fun renderAddressFromAddResult(data: Intent) {
        val addrId = data.getStringExtra("address_id").orEmpty()
        val receiverName = data.getStringExtra("receiver_name").orEmpty()
        val receiverPhone = data.getStringExtra("receiver_phone").orEmpty()
        val detailOnly = data.getStringExtra("address_detail").orEmpty()
        val regionOnly = data.getStringExtra("receiver_region")
        val addressDetail = listOf(regionOnly.orEmpty(), detailOnly).filter { it.isNotBlank() }.joinToString(" ")
        val parsed =
            AddressData(
                addressId = addrId,
                receiverName = receiverName,
                receiverPhone = receiverPhone,
                provinceId = data.getStringExtra("province_id").orEmpty(),
                cityId = data.getStringExtra("city_id").orEmpty(),
                districtId = data.getStringExtra("district_id").orEmpty(),
                addressDetail = detailOnly,
                isDefault = data.getIntExtra("is_default", 0),
            )
        // Only a positive numeric id replaces currentAddress; for example, an id of "abc" or "0"
        // leaves it unchanged.
        val idOk = (addrId.toLongOrNull() ?: 0L) > 0L
        if (idOk) {
            currentAddress = parsed
        }
        // Without a usable id, the phone number is kept so the next address-list emission can pick
        // the new row by phone.
        pendingAddressMatchPhone = when {
            idOk -> null
            receiverPhone.isNotBlank() -> receiverPhone
            else -> null
        }
        bindFilledAddressUi(
            receiverName = receiverName,
            receiverPhone = receiverPhone,
            detailLine = if (addressDetail.isBlank()) detailOnly else addressDetail,
        )
        // Freight is requested against whatever currentAddress holds after the steps above.
        requestFreightCalculate()
    }

    /**
     * Picks one address from the list, binds it and requests freight. With rows empty, it clears
     * the address, the pending phone and the freight.
     */
    fun renderAddressSection(
        rows: List<AddressData>,
        addressApiResolved: Boolean = true,
    ) {
        if (addressApiResolved) {
            addressListResolved = true
        }
        if (rows.isEmpty()) {
            currentAddress = null
            pendingAddressMatchPhone = null
            bindEmptyAddressUi()
            clearFreightAndRefresh()
            return
        }
        // Normalizes the current id to a positive number in text form, for example " 0042 "
        // becomes "42", which must then equal a row's addressId exactly.
        val curIdValid = currentAddress?.addressId?.trim()?.takeIf { it.isNotEmpty() }?.toLongOrNull()?.takeIf { it > 0L }?.toString()
        val phone = pendingAddressMatchPhone?.trim()?.takeIf { it.isNotEmpty() }
        // 优先按当前地址 id，其次按暂存手机号，再取默认地址，最后取第一条
        val row =
            rows.firstOrNull { curIdValid != null && it.addressId == curIdValid }
                ?: phone?.let { p -> rows.firstOrNull { it.receiverPhone?.trim() == p } }
                ?: rows.firstOrNull { it.isDefault == 1 }
                ?: rows.firstOrNull()
        if (row == null) {
            currentAddress = null
            bindEmptyAddressUi()
            clearFreightAndRefresh()
            return
        }
        currentAddress = row
        // The pending phone is dropped only once a row with that phone has actually been chosen.
        if (phone != null && row.receiverPhone?.trim() == phone) {
            pendingAddressMatchPhone = null
        }
        bindFilledAddressUi(
            receiverName = row.receiverName.orEmpty(),
            receiverPhone = row.receiverPhone.orEmpty(),
            detailLine = row.addressDetail.orEmpty(),
        )
        requestFreightCalculate()
    }

    private fun bindEmptyAddressUi() {
        binding.receiverName.text = getString(R.string.mall_checkout_add_address)
        binding.receiverName.setTextColor(ContextCompat.getColor(this@MallSpiritConfirmOrderActivity, R.color.color_text_name))
        binding.receiverDetail.isVisible = false
    }

    private fun bindFilledAddressUi(
        receiverName: String,
        receiverPhone: String,
        detailLine: String,
    ) {
        // Name and phone share one line, with blank parts left out.
        binding.receiverName.text = listOf(receiverName, receiverPhone).filter { it.isNotBlank() }.joinToString(" ")
        binding.receiverName.setTextColor(ContextCompat.getColor(this@MallSpiritConfirmOrderActivity, R.color.color_text_primary))
        if (detailLine.isNotBlank()) {
            binding.receiverDetail.isVisible = true
            binding.receiverDetail.text = detailLine
        } else {
            binding.receiverDetail.isVisible = false
        }
    }

    /**
     * Builds freight groups: lines with a non-positive product or SKU id are dropped, and so are
     * stores left with no lines or without a positive seller id or numeric store id. Unlike
     * submit, bad lines here are skipped, not reported.
     */
    private fun buildFreightShopGroups(): List<OrderFreightShopGroup> =
        checkoutStores.mapNotNull { store ->
            val products =
                store.products.map { line ->
                    val pid = line.productId
                    val sku = line.skuId
                    if (pid <= 0L || sku <= 0L) {
                        return@map null
                    }
                    OrderFreightProductLine(
                        productId = pid,
                        skuId = sku,
                        quantity = line.quantity.coerceAtLeast(1),
                    )
                }
            val converted = products.filterNotNull()
            if (converted.isEmpty()) {
                return@mapNotNull null
            }
            // Prefers the store's seller user id and falls back to the store id parsed as a
            // number.
            val sid =
                store.spiritUserId?.takeIf { it > 0L }
                    ?: store.storeId.trim().toLongOrNull()?.takeIf { it > 0L }
                    ?: return@mapNotNull null
            OrderFreightShopGroup(
                spiritUserId = sid,
                products = converted,
            )
        }

    /**
     * Returns null unless province, city and district are present, with city and district numeric;
     * the detail may be missing. Other methods use a non-null result as the test for a usable
     * address.
     */
    private fun buildFreightAddress(): OrderFreightAddress? {
        val cur = currentAddress ?: return null
        val provinceId = cur.provinceId?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val cityId = cur.cityId?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val cityLong = cityId.toLongOrNull() ?: return null
        val districtId = cur.districtId?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val districtLong = districtId.toLongOrNull() ?: return null
        val detail = cur.addressDetail?.trim()?.takeIf { it.isNotEmpty() }
        return OrderFreightAddress(
            provinceId = provinceId,
            cityId = cityLong,
            districtId = districtLong,
            addressDetail = detail,
        )
    }

    private fun requestFreightCalculate() {
        // With no stores it only clears the result, without recomputing the totals.
        if (checkoutStores.isEmpty()) {
            viewModel.clearFreightResult()
            return
        }
        val freightAddress = buildFreightAddress()
        if (freightAddress == null) {
            clearFreightAndRefresh()
            return
        }
        val shopGroups = buildFreightShopGroups()
        if (shopGroups.isEmpty()) {
            clearFreightAndRefresh()
            return
        }
        // The seller id is sent only for showcase orders with source type 2, taken from the first
        // group with a positive id; a showcase order on cart type 3 with source 1 sends null.
        val shopUserId =
            if (!isBuyerShowcaseOrder) {
                null
            } else {
                shopGroups.firstNotNullOfOrNull { it.spiritUserId?.takeIf { id -> id > 0L } }?.takeIf {
                    orderSubmitSourceType == 2
                }
            }
        // Cart type goes out only for source type 1, matching the submit request.
        val cartTypeForRequest =
            when (orderSubmitSourceType) {
                1 -> orderSubmitCartType
                else -> null
            }
        viewModel.calculateOrderFreight(
            OrderFreightCalculateRequest(
                sourceType = orderSubmitSourceType,
                cartType = cartTypeForRequest,
                spiritUserId = shopUserId,
                address = freightAddress,
                shopGroups = shopGroups,
            ),
        )
    }

    /**
     * Loads the profile for the first store with a positive seller id, or else the first store's
     * numeric store id; with neither, nothing is requested.
     */
    private fun maybeLoadSpiritProfile(stores: List<CheckoutStorePayload>) {
        val uid =
            stores.firstOrNull { (it.spiritUserId ?: 0L) > 0L }?.spiritUserId
                ?: stores.firstOrNull()?.storeId?.toLongOrNull()?.takeIf { it > 0L }
                ?: return
        viewModel.loadSpiritProfile(uid)
    }

    /**
     * Checks in order: pay method and channel, user id, full address, stores, then delivery times.
     * The first failure shows a toast and stops.
     */
    private fun submitTradeOrderFromUi() {
        val payType = resolvedPayMethodForTrade()
        val channelCode = resolvedPayChannelCodeForTrade()
        if (payType == null || channelCode == null) {
            ToastHelper.showMessage(this, getString(R.string.mall_order_submit_pay_empty))
            return
        }
        val userId = currentTradeUserId()
        if (userId == null) {
            ToastHelper.showMessage(this, getString(R.string.mall_order_submit_user_invalid))
            return
        }
        val submitAddress = buildTradeSubmitAddress()
        if (submitAddress == null) {
            ToastHelper.showMessage(this, getString(R.string.mall_order_submit_address_invalid))
            return
        }
        if (checkoutStores.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_order_submit_products_invalid))
            return
        }
        // For immediate mode the times come from freight, which needs an address, so the address
        // message is shown there; appointment mode shows its own message.
        if (selectedDeliveryTimeStart.isNullOrBlank() || selectedDeliveryTimeEnd.isNullOrBlank()) {
            ToastHelper.showMessage(
                this,
                if (selectedDeliveryTimeType == 2) {
                    getString(R.string.mall_trade_delivery_preorder_invalid)
                } else {
                    getString(R.string.mall_order_submit_address_invalid)
                },
            )
            return
        }
        val shopGroups =
            checkoutStores.mapNotNull { store ->
                val products =
                    store.products.map { line ->
                        if (line.productId <= 0L || line.skuId <= 0L) {
                            ToastHelper.showMessage(this, getString(R.string.mall_order_submit_product_sku_invalid))
                            return
                        }
                        TradeOrderSubmitProductLine(
                            cartId = resolveTradeCartId(line),
                            productId = line.productId,
                            skuId = line.skuId,
                            quantity = line.quantity.coerceAtLeast(1),
                        )
                    }
                if (products.isEmpty()) {
                    return@mapNotNull null
                }
                // A blank note is sent as null.
                val note = store.buyerNote.trim().takeIf { it.isNotEmpty() }
                // Same shop id rule as the freight groups, but a store without one aborts the
                // submit with a toast.
                val shopId =
                    store.spiritUserId?.takeIf { it > 0L }
                        ?: store.storeId.trim().toLongOrNull()?.takeIf { it > 0L }
                        ?: run {
                            ToastHelper.showMessage(this, getString(R.string.mall_order_submit_shop_invalid))
                            return
                        }
                // The same applied coupon id goes on every shop group; an id that is not numeric
                // is sent as null.
                TradeOrderSubmitShopGroup(
                    shopId = shopId,
                    couponId = appliedCouponId?.toLongOrNull(),
                    buyerRemark = note,
                    products = products,
                )
            }
        if (shopGroups.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_order_submit_products_invalid))
            return
        }
        // Seckill fields are sent only when the channel equals SECKILL ignoring case and a session
        // id exists; the request id then goes with them even if it is null.
        val seckillTrade =
            tradeSubmitChannel?.equals("SECKILL", ignoreCase = true) == true && !tradeSubmitSessionId.isNullOrBlank()
        val cartTypeMatchesRecord = if (orderSubmitSourceType == 1) orderSubmitCartType else null
        viewModel.submitTradeOrder(
            TradeOrderSubmitRequest(
                userId = userId,
                sourceType = orderSubmitSourceType,
                cartType = cartTypeMatchesRecord,
                deliveryTimeType = selectedDeliveryTimeType,
                deliveryTimeStart = selectedDeliveryTimeStart,
                deliveryTimeEnd = selectedDeliveryTimeEnd,
                address = submitAddress,
                payMethod = payType,
                channelCode = channelCode,
                shopGroups = shopGroups,
                channel = if (seckillTrade) "SECKILL" else null,
                sessionId = if (seckillTrade) tradeSubmitSessionId else null,
                requestId = if (seckillTrade) tradeSubmitRequestId else null,
            ),
        )
    }

    /**
     * A positive numeric user id, or null when the session id is empty or not a number.
     */
    private fun currentTradeUserId(): Long? =
        AuthSession.getUserIdString().takeIf { it.isNotEmpty() }?.toLongOrNull()?.takeIf { it > 0L }

    private fun resolvedPayChannelCodeForTrade(): String? = binding.paymentMethodView.selectedChannelCode?.trim()?.takeIf { it.isNotEmpty() }

    private fun resolvedPayMethodForTrade(): String? = binding.paymentMethodView.selectedPayMethod?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Blank ids and ids starting with "direct_" give null, as does any non-numeric text;
     * "direct_17" gives null and "305" gives 305.
     */
    private fun resolveTradeCartId(line: CheckoutProductPayload): Long? {
        val rawCartId = line.cartId?.trim().orEmpty()
        if (rawCartId.isEmpty() || rawCartId.startsWith("direct_")) {
            return null
        }
        return rawCartId.toLongOrNull()
    }

    /**
     * Stricter than buildFreightAddress: it also needs a positive address id, a receiver name, a
     * phone and a detail line. An address that gets freight can therefore still fail at submit,
     * for example when its detail is blank.
     */
    private fun buildTradeSubmitAddress(): TradeOrderSubmitAddress? {
        val cur = currentAddress ?: return null
        val addressId = cur.addressId?.trim()?.toLongOrNull()?.takeIf { it > 0L } ?: return null
        val receiverName = cur.receiverName?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val receiverPhone = cur.receiverPhone?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val provinceId = cur.provinceId?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val cityId = cur.cityId?.trim()?.takeIf { it.isNotEmpty() }?.toLongOrNull() ?: return null
        val districtId = cur.districtId?.trim()?.takeIf { it.isNotEmpty() }?.toLongOrNull() ?: return null
        val addressDetail = cur.addressDetail?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return TradeOrderSubmitAddress(
            addressId = addressId,
            receiverName = receiverName,
            receiverPhone = receiverPhone,
            provinceId = provinceId,
            cityId = cityId,
            districtId = districtId,
            addressDetail = addressDetail,
        )
    }

    /**
     * No-op in appointment mode. Otherwise it overwrites the submit times with the normalized
     * freight window, so a chosen slot's times are replaced when switching back to immediate.
     */
    fun applyImmediateTimesFromFreight(freight: OrderFreightCalculateData?) {
        if (selectedDeliveryTimeType != 1) {
            return
        }
        selectedDeliveryTimeStart = freightSubmitDateTimeNormalize(freight?.immediateStartTime)
        selectedDeliveryTimeEnd = freightSubmitDateTimeNormalize(freight?.immediateEndTime)
    }

    /**
     * OrderCreated enables the button again so the existing order can be paid without a new
     * submit; phases not listed here leave the button as it is.
     */
    fun applyPayButtonForPhase(phase: MallCheckoutPhase) {
        when (phase) {
            MallCheckoutPhase.Idle -> {
                binding.payBtn.isEnabled = true
                binding.payBtn.text = getString(R.string.mall_checkout_pay_button)
            }

            MallCheckoutPhase.Submitting -> {
                binding.payBtn.isEnabled = false
                binding.payBtn.text = getString(R.string.mall_checkout_pay_button_paying)
            }

            is MallCheckoutPhase.OrderCreated -> {
                binding.payBtn.isEnabled = true
                binding.payBtn.text = getString(R.string.mall_checkout_pay_button)
            }

            is MallCheckoutPhase.Paying -> {
                binding.payBtn.isEnabled = false
                binding.payBtn.text = getString(R.string.mall_checkout_pay_button_loading)
            }

            else -> return
        }
    }

    /**
     * Reloads pay channels while keeping the prior choice, identified by channel code or else pay
     * method. With freight, the choice is limited to its channel types, and an empty type list is
     * sent as null.
     */
    fun reloadPayChannelsFromFreight(freight: OrderFreightCalculateData?) {
        val prior = binding.paymentMethodView.selectedChannelCode ?: binding.paymentMethodView.selectedPayMethod
        if (freight != null) {
            binding.paymentMethodView.collectPayMethods(
                activity = this,
                prodChannelTypes = freight.prodChannelTypes?.takeIf { it.isNotEmpty() },
                priorSelectedIdentifier = prior,
                source = { types, priorId ->
                    viewModel.collectPayMethodsRawFromUnipay(types, priorId)
                },
            )
            return
        }
        // Without freight, unfiltered channels are loaded only after the address list has arrived
        // and the current address cannot produce freight. A usable address means a freight result
        // will come and trigger the reload instead.
        if (!addressListResolved) {
            return
        }
        if (buildFreightAddress() != null) {
            return
        }
        binding.paymentMethodView.collectPayMethods(
            activity = this,
            priorSelectedIdentifier = prior,
            source = { types, priorId ->
                viewModel.collectPayMethodsRawFromUnipay(types, priorId)
            },
        )
    }

    /**
     * After a new schedule arrives, keeps an appointment only if its start and end still match
     * some slot, converted with the same helper the picker uses. Otherwise it clears the slot and
     * switches to immediate, which takes the freight window.
     */
    fun invalidateSelectedScheduleIfNeeded(schedule: List<FreightAppointmentDay>) {
        if (selectedDeliveryTimeType != 2) {
            return
        }
        val start = selectedDeliveryTimeStart?.trim().orEmpty()
        val end = selectedDeliveryTimeEnd?.trim().orEmpty()
        if (start.isEmpty() || end.isEmpty()) {
            return
        }
        val stillListed =
            schedule.any { day ->
                val dateStr = day.date.trim()
                day.slots.any { slot ->
                    freightAppointmentSubmitDateTime(dateStr, slot.startTime) == start &&
                        freightAppointmentSubmitDateTime(dateStr, slot.endTime) == end
                }
            }
        if (!stillListed) {
            selectedScheduleDisplay = null
            selectedDeliveryTimeStart = null
            selectedDeliveryTimeEnd = null
            selectDeliveryType(1)
        }
    }

    /**
     * Needs an address usable for freight and at least one slot in the latest freight schedule;
     * otherwise it shows a toast.
     */
    private fun openAppointmentSchedulePicker() {
        if (buildFreightAddress() == null) {
            ToastHelper.showMessage(this, getString(R.string.mall_order_submit_address_invalid))
            return
        }
        val days = viewModel.freightResult.value?.appointmentSchedule.orEmpty()
        val hasSlots = days.any { it.slots.isNotEmpty() }
        if (hasSlots && days.isNotEmpty()) {
            // The tag check stops a second tap from stacking another picker.
            if (supportFragmentManager.findFragmentByTag("MallSpiritDeliveryTime") == null) {
                FreightAppointmentDialog().apply {
                    this.days = days
                    // The times are set before selectDeliveryType(2), because that call only shows
                    // the label.
                    onSlotChosen = { d, s ->
                        selectedScheduleDisplay = buildString {
                            append(d.date)
                            append(' ')
                            append(s.startTime)
                            append('-')
                            append(s.endTime)
                        }
                        selectedDeliveryTimeStart = freightAppointmentSubmitDateTime(d.date, s.startTime)
                        selectedDeliveryTimeEnd = freightAppointmentSubmitDateTime(d.date, s.endTime)
                        selectDeliveryType(2)
                    }
                }.show(supportFragmentManager, "MallSpiritDeliveryTime")
            }
            return
        }
        ToastHelper.showMessage(this, getString(R.string.mall_trade_delivery_no_appointment_slots))
    }

    /**
     * Checks the submit response: the order number must be present and the amount finite and
     * positive, otherwise it shows a toast. A differing amount opens the price-change sheet before
     * payment.
     */
    fun handleSubmitOrderSuccess(order: TradeOrderSubmitResponse) {
        val tradeNo = order.orderNo?.trim().orEmpty()
        if (tradeNo.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_order_submit_order_no_empty))
            return
        }
        val servicePayAmount =
            order.amount?.takeIf { !it.isInfinite() && !it.isNaN() && it > 0.0 }
                ?: run {
                    ToastHelper.showMessage(this, getString(R.string.mall_order_pay_request_failed))
                    return
                }
        lastOrderPayAmount = servicePayAmount
        // 有限值按分比较，否则直接比较
        val amountsDiffer =
            if (lastPayableAmount.isInfinite() || lastPayableAmount.isNaN() ||
                servicePayAmount.isInfinite() || servicePayAmount.isNaN()
            ) {
                lastPayableAmount != servicePayAmount
            } else {
                // Rounds both amounts to cents: local 99.994 and server 99.99 both give 9999 and
                // go straight to pay, while 100.00 against 98.50 opens the sheet.
                round(lastPayableAmount * 100.0).toLong() != round(servicePayAmount * 100.0).toLong()
            }
        if (amountsDiffer) {
            showPriceChangeSheet(lastPayableAmount, servicePayAmount, order)
            return
        }
        proceedToPay(order)
    }

    /**
     * Prefers the server message. When it is blank, code 50013 gets the real-name text and other
     * codes the generic one.
     */
    fun handleSubmitOrderFailed(event: MallConfirmOrderUiEvent.SubmitOrderFailed) {
        val message = event.message.trim().ifEmpty {
            if (event.code == 50013) {
                getString(R.string.mall_order_submit_real_name_required)
            } else {
                getString(R.string.mall_order_submit_fail_message)
            }
        }
        ToastHelper.showMessage(this, message)
        // Code 50013 opens real-name verification; an OK result from it submits again if the phase
        // is still Idle.
        if (event.code == 50013) {
            AppHelper.getInstance().navigation("/user/real_name_auth")
                .navigation(this, REQUEST_REAL_NAME_AUTH)
        }
    }

    /**
     * Confirm pays the order that was already created; back goes to handlePriceChangeBackToCart.
     */
    private fun showPriceChangeSheet(
        localAmount: Double,
        remoteAmount: Double,
        order: TradeOrderSubmitResponse,
    ) {
        val sheet =
            AppHelper.newPaymentFragment(
                localProductsAmount = localAmount,
                remoteProductsAmount = remoteAmount,
                confirmCallback = { proceedToPay(order) },
                backCallback = { handlePriceChangeBackToCart() },
            )
        sheet.show(supportFragmentManager, "MallOrderPriceChangeBottomSheetDialog")
    }

    fun handlePriceChangeBackToCart() {
        // Source type 1 sets result 19716 before finishing; other sources finish without setting a
        // result.
        when (orderSubmitSourceType) {
            1 -> {
                setResult(19716)
                finish()
            }

            else -> finish()
        }
    }

    /**
     * Tries the merged request first and falls back to a single request for the whole order when
     * it returns null, for example when there is only one sub-order. The amount actually requested
     * is stored for launchPay.
     */
    fun proceedToPay(order: TradeOrderSubmitResponse) {
        // Several sub-orders are paid as one merged payment, split per shop.
        buildUnipayMergePayRequest(order)?.let {
            lastOrderPayAmount = it.totalAmount
            viewModel.requestUnipayMergePayOrder(it)
            return
        }
        val requestParam = buildUnipayPayRequest(order)
        if (requestParam == null) {
            ToastHelper.showMessage(this, getString(R.string.mall_order_pay_request_failed))
            return
        }
        lastOrderPayAmount = requestParam.amount
        viewModel.requestUnipayPayOrder(requestParam)
    }

    /**
     * Needs an order number, a pay channel and method, a finite positive total, and more than one
     * sub-order.
     */
    private fun buildUnipayMergePayRequest(order: TradeOrderSubmitResponse): UnipayMergePayRequest? {
        val mergedPaymentId =
            order.orderNo?.trim().orEmpty()
                .ifEmpty { return null }
        val channelCode =
            resolvedPayChannelCodeForTrade()
                ?: return null
        val payMethodId =
            resolvedPayMethodForTrade()
                ?: return null
        val totalAmount =
            order.amount?.takeIf { !it.isNaN() && !it.isInfinite() && it > 1e-9 }
                ?: return null
        val subOrders =
            order.subOrders.orEmpty()
                .takeIf { it.size > 1 }
                ?: return null
        val fallbackSubject = getString(R.string.mall_order_checkout_description_multi)
        // Each sub-order needs a number, a positive numeric shop id and a finite positive amount.
        // A missing title uses the multi-product text, a missing settle period uses "30d", and a
        // missing royaltyFreeze is true.
        val splitDetail =
            subOrders.mapNotNull { sub ->
                val subOrderNo = sub.subOrderNo?.trim().orEmpty()
                val shopId = sub.shopId?.trim()?.toLongOrNull()?.takeIf { it > 0L } ?: return@mapNotNull null
                val orderAmount =
                    sub.amount?.takeIf { !it.isNaN() && !it.isInfinite() && it > 1e-9 }
                        ?: return@mapNotNull null
                if (subOrderNo.isEmpty()) {
                    return@mapNotNull null
                }
                UnipayMergePayDetail.of(
                    subOrderNo = subOrderNo,
                    shopId = shopId,
                    amount = orderAmount,
                    title = sub.title?.trim().orEmpty().ifEmpty { fallbackSubject },
                    settlePeriodTime = sub.settlePeriodTime?.trim().orEmpty().ifEmpty { "30d" },
                    royaltyFreeze = sub.royaltyFreeze ?: true,
                )
            }
        // If any sub-order was dropped, the merged request is abandoned; for example, three
        // sub-orders with one bad shop id give two details, and the call returns null.
        if (splitDetail.size != subOrders.size) {
            return null
        }
        return UnipayMergePayRequest.of(
            bizOrderNo = mergedPaymentId,
            channel = channelCode,
            method = payMethodId,
            totalAmount = totalAmount,
            currency = "CNY",
            details = splitDetail,
            notifyUrl = order.notifyUrl?.trim().orEmpty(),
            expiredTime = order.expiredTime?.trim().orEmpty(),
        )
    }

    /**
     * Needs an order number, channel, method, a finite positive amount and a valid user id. The
     * request uses a fixed first argument, the device's local IP, CNY, and leaves its four
     * trailing arguments null.
     */
    private fun buildUnipayPayRequest(order: TradeOrderSubmitResponse): UnipayPayRequest? {
        val subOrderNo =
            order.orderNo?.trim().orEmpty()
                .ifEmpty { return null }
        val channelCode =
            resolvedPayChannelCodeForTrade()
                ?: return null
        val payMethodId =
            resolvedPayMethodForTrade()
                ?: return null
        val payAmount =
            order.amount?.takeIf { !it.isNaN() && !it.isInfinite() && it > 1e-9 }
                ?: return null
        val userId =
            currentTradeUserId()
                ?: return null
        return UnipayPayRequest.of(
            "MIHUA",
            LocalAddress.getLocalIpAddress(),
            userId,
            subOrderNo,
            getString(R.string.mall_order_submit_subject_default),
            resolvePayDescription(),
            channelCode,
            payMethodId,
            payAmount,
            "CNY",
            order.expiredTime?.trim().orEmpty(),
            order.notifyUrl?.trim().orEmpty(),
            null,
            null,
            null,
            null,
        )
    }

    /**
     * Pays the server amount when it is above 1e-9, or else the local estimate. The first callback
     * marks the external launch and clears the awaiting flag, the second sets that flag, and the
     * third finishes as incomplete.
     */
    fun launchPay(payMode: MallPayLaunchMode) {
        val totalToPay = lastOrderPayAmount.takeIf { it > 1e-9 } ?: lastPayableAmount
        MallPayLauncher.launchPay(
            this,
            payMode,
            totalToPay,
            getString(R.string.mall_order_submit_subject_default),
            resolvePayDescription(),
            {
                externalPayLaunched = true
                awaitingExternalPayReturn = false
            },
            { awaitingExternalPayReturn = true },
            { finishCheckoutAfterPayIncomplete() },
            { success, _ ->
                // A failed pay leaves the order payable, so the pay button comes back for a retry.
                if (success) finishCheckoutWithPaySuccess()
                else viewModel.restoreAfterPayFailed()
            },
        )
    }

    /**
     * Sets result 19715 before finishing; also used by onResume after an external payment.
     */
    fun finishCheckoutWithPaySuccess() {
        setResult(19715)
        finish()
    }

    /**
     * Sets result 19717 before finishing.
     */
    fun finishCheckoutAfterPayIncomplete() {
        setResult(19717)
        finish()
    }

    /**
     * Idle submits a new order, and OrderCreated pays the order already created without submitting
     * again; other phases ignore the tap.
     */
    fun onPayNowClicked() {
        when (val p = viewModel.phase.value) {
            MallCheckoutPhase.Idle -> submitTradeOrderFromUi()
            is MallCheckoutPhase.OrderCreated -> proceedToPay(p.order)
            else -> Unit
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results change nothing; a cancelled select keeps refreshAddressOnNextResume
        // set, so onResume reloads the list.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // After an added address, the list is reloaded; its emission reselects by the new id
            // or the stored phone.
            REQUEST_ADD_ADDRESS -> {
                if (data != null) {
                    renderAddressFromAddResult(data)
                }
                viewModel.loadAddressList(AuthSession.userIdString)
            }

            // The select result already carries the address, so the reload on resume is cancelled.
            REQUEST_SELECT_ADDRESS -> {
                refreshAddressOnNextResume = false
                if (data != null) {
                    renderAddressFromAddResult(data)
                }
            }

            REQUEST_REAL_NAME_AUTH -> {
                if (viewModel.phase.value is MallCheckoutPhase.Idle) {
                    submitTradeOrderFromUi()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Prefetches coupons once stores exist; see orderCouponsPrefetchIfNeeded.
        orderCouponsPrefetchIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Both flags set means an external payment was launched and the user came back, which is
        // treated as success.
        if (awaitingExternalPayReturn && externalPayLaunched) {
            awaitingExternalPayReturn = false
            externalPayLaunched = false
            finishCheckoutWithPaySuccess()
            return
        }
        if (refreshAddressOnNextResume) {
            refreshAddressOnNextResume = false
            viewModel.loadAddressList(AuthSession.userIdString)
        }
    }

    /**
     * Transparent status bar with light icons, white navigation bar with dark icons; skipped when
     * the base class disables the immersion bar.
     */
    override fun setupImmersionBar() {
        if (!isImmersionBarEnabled()) {
            return
        }
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(false)
            statusBarColor(android.R.color.transparent)
            navigationBarColor(android.R.color.white)
            navigationBarDarkIcon(true)
            init()
        }.init()
    }

    /**
     * Money with grouping and two decimals, for example 12345.6 becomes "¥12,345.60".
     */
    private fun formatMoney(amount: Double): String = String.format(Locale.CHINA, "¥%,.2f", amount)

    /**
     * Values at or below 1e-6, negatives included, show "-¥0.00".
     */
    private fun formatDiscount(value: Double): String =
        if (value <= 1e-6) String.format(Locale.CHINA, "-¥%,.2f", 0.0) else String.format(Locale.CHINA, "-¥%,.2f", value)

    /**
     * Values at or below 1e-6 show the plain points text; whole values show "+N", for example 12.0
     * gives "+12", and fractional values such as 12.5 use the fraction resource.
     */
    private fun formatEarnedPoints(value: Double): String =
        if (value <= 1e-6) {
            getString(R.string.mall_order_points_value)
        } else {
            val rounded = value.toLong()
            if (kotlin.math.abs(value - rounded) < 1e-6) {
                String.format(Locale.CHINA, "+%d", rounded)
            } else {
                getString(R.string.mall_order_points_value_fraction, value)
            }
        }

    /**
     * Uses rewardPoints when positive and givePointValue otherwise, times the quantity given.
     */
    private fun resolveCheckoutLineRewardPoints(line: CheckoutProductPayload, quantity: Int): Double {
        val perUnit = when {
            line.rewardPoints > 0.0 -> line.rewardPoints
            else -> line.givePointValue
        }
        return perUnit * quantity
    }

    /**
     * Recomputes every total from the given stores, the freight result at call time and the
     * applied coupon.
     */
    fun refreshAllSummaries(stores: List<CheckoutStorePayload>) {
        val products = stores.flatMap { it.products }
        val productsAmount = products.sumOf { line ->
            line.activityPrice * line.quantity.coerceAtLeast(1)
        }
        val estimatedPoints = products.sumOf { line ->
            resolveCheckoutLineRewardPoints(line, line.quantity.coerceAtLeast(1))
        }
        val freight = viewModel.freightResult.value
        val deliveryFee = if (freight != null) AmountUtils.orZero(freight.totalFreightAmount) else 0.0

        val couponDiscount = appliedPromoDiscount
        val totalDiscount = 0.0 + couponDiscount

        // Products plus delivery minus discount, clamped at 0 below: 120 + 8 − 15 gives 113, and a
        // 200 discount on the same order gives 0.
        val estimatedTotal = productsAmount + deliveryFee - totalDiscount

        binding.productTotal.text = formatMoney(productsAmount)
        // These rows are made visible here, undoing the empty-payload hiding in initData.
        binding.freightContainer.isVisible = true
        binding.deliveryFeeTv.text = formatMoney(deliveryFee)
        binding.pointsContainer.isVisible = true
        binding.pointsTv.text = formatEarnedPoints(estimatedPoints)
        binding.promoCard.isVisible = true
        binding.promoValueTv.text = formatDiscount(couponDiscount)
        lastPayableAmount = max(0.0, estimatedTotal)
        binding.payTotal.text = buildFooterPayableSpan(lastPayableAmount)
        binding.footerDiscountTv.text = formatMoney(totalDiscount)
        binding.footerDiscountRow.isVisible = totalDiscount > 1e-6
    }

    /**
     * Sets the sizes of the footer amount: the currency sign at 12sp, the integer part at 18sp and
     * the decimals from the dot at 12sp. For "¥1,234.50" that is 0–1, 1–6 and 6–9.
     */
    private fun buildFooterPayableSpan(amount: Double): SpannableString {
        val base = String.format(Locale.CHINA, "¥%,.2f", amount)
        val span = SpannableString(base)
        span.setSpan(
            AbsoluteSizeSpan(12, true),
            0,
            1.coerceAtMost(base.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        if (base.length <= 1) {
            return span
        }
        val dot = base.indexOf('.')
        // Without a dot after the sign, everything after the sign is 18sp.
        if (dot > 1) {
            span.setSpan(AbsoluteSizeSpan(18, true), 1, dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(AbsoluteSizeSpan(12, true), dot, base.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            span.setSpan(AbsoluteSizeSpan(18, true), 1, base.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /**
     * Static click handlers, each receiving the activity and the clicked view, plus the request
     * codes used in onActivityResult.
     */
    companion object {
        @JvmStatic fun `bindViews$lambda$3`(a: MallSpiritConfirmOrderActivity, view: View) = a.finish()
        @JvmStatic fun `bindViews$lambda$4`(a: MallSpiritConfirmOrderActivity, view: View) = a.finish()
        /**
         * With no address, opens the add screen. Otherwise it sets the reload flag first and then
         * opens the list in select mode, so backing out still refreshes the address.
         */
        @JvmStatic fun `bindViews$lambda$5`(a: MallSpiritConfirmOrderActivity, view: View) {
            if (a.currentAddress == null) {
                AppHelper.getInstance().navigation("/mall/shipping_address/add")
                    .navigation(a, REQUEST_ADD_ADDRESS)
            } else {
                a.refreshAddressOnNextResume = true
                AppHelper.getInstance().navigation("/mall/shipping_address").withBoolean("select_address_mode", true)
                    .navigation(a, REQUEST_SELECT_ADDRESS)
            }
        }
        @JvmStatic fun `bindViews$lambda$6`(a: MallSpiritConfirmOrderActivity, view: View) = a.selectDeliveryType(1)
        @JvmStatic fun `bindViews$lambda$7`(a: MallSpiritConfirmOrderActivity, view: View) = a.openAppointmentSchedulePicker()
        @JvmStatic fun `bindViews$lambda$8`(a: MallSpiritConfirmOrderActivity, view: View) {
            // The tag check keeps a second tap from stacking another service sheet.
            if (a.supportFragmentManager.findFragmentByTag("MallSpiritExclusiveService") == null) {
                ExclusiveServiceBottomSheet().show(a.supportFragmentManager, "MallSpiritExclusiveService")
            }
        }
        @JvmStatic fun `bindViews$lambda$9`(a: MallSpiritConfirmOrderActivity, view: View) = SpiritFreightInfoSheet.show(a)
        /**
         * The note dialog edits the first store only; with no stores, the tap does nothing.
         */
        @JvmStatic fun `bindViews$lambda$10`(a: MallSpiritConfirmOrderActivity, view: View) {
            val store = a.checkoutStores.firstOrNull() ?: return
            a.showOrderNoteDialog(store.storeId, store.buyerNote)
        }
        @JvmStatic fun `bindViews$lambda$11`(a: MallSpiritConfirmOrderActivity, view: View) = a.showPromoDialog()
        /**
         * The pay tap goes through ClickGuard.check before onPayNowClicked runs.
         */
        @JvmStatic fun `bindViews$lambda$15`(a: MallSpiritConfirmOrderActivity, view: View) = ClickGuard.check(a, 10) { a.onPayNowClicked() }
        /**
         * Request codes matched in onActivityResult; each one must stay distinct.
         */
        private const val REQUEST_ADD_ADDRESS = 10021
        private const val REQUEST_SELECT_ADDRESS = 10022
        private const val REQUEST_REAL_NAME_AUTH = 10023
    }
}
