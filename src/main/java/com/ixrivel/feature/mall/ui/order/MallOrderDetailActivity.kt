/*
 * Shows the detail screen for one mall order and routes every action a user can take on it. The
 * view model loads and refreshes the order. While the screen is started, a combined
 * ui/isSubmitting flow feeds the list adapter and the bottom action bar. Taps from adapter
 * callbacks and the bottom bar go through handleAction or the item helpers. These rebuild a
 * MallOrderListRow from the current detail, check ids and order state, then open a dialog, a
 * routed page or an activity for result. onResume and onPause start and stop the adapter's
 * one-second countdown ticker, and separate event collectors are launched once in initObserver.
 */
package com.ixrivel.feature.mall.ui.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import app.mall.order.OrderDetailCallbacks
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.util3.AuthSession
import androidx.core.os.bundleOf
import app.util3.MallCommonUtils
import app.util3.OrderListBinder
import app.util3.Router
import app.util3.UiUtils
import app.util3.trimmed as safeText
import apputil.showRefundReasonDialog
import apputil.showSpiritCancelDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.order.MallOrderDetailAdapter
import com.ixrivel.feature.mall.data.MallOrderListAction
import com.ixrivel.feature.mall.data.MallOrderListRow
import com.ixrivel.feature.mall.data.MallPaySheetConfig
import com.ixrivel.feature.mall.data.OrderDetailData
import com.ixrivel.feature.mall.data.OrderItem
import com.ixrivel.feature.mall.data.OrderShopGroup
import com.ixrivel.feature.mall.data.WriteReviewProductPayload
import com.ixrivel.feature.mall.data.canDeleteOrder
import com.ixrivel.feature.mall.data.canShowReviewOnBottom
import com.ixrivel.feature.mall.data.canSubmitReview
import com.ixrivel.feature.mall.data.displayAmountYuan
import com.ixrivel.feature.mall.data.effectiveShopGroups
import com.ixrivel.feature.mall.data.isSpiritBuyerRefunded
import com.ixrivel.feature.mall.data.isSpiritRefunded
import com.ixrivel.feature.mall.data.isSpiritOrder
import com.ixrivel.feature.mall.data.paySheetDescription
import com.ixrivel.feature.mall.data.resolveAddCartQuantity
import com.ixrivel.feature.mall.data.resolveAftersaleNo
import com.ixrivel.feature.mall.data.hasAftersaleApplied
import com.ixrivel.feature.mall.data.resolveItemShopId
import com.ixrivel.feature.mall.data.resolveRefundableAmount
import com.ixrivel.feature.mall.data.resolveReviewTargetProduct
import com.ixrivel.feature.mall.data.resolveSpiritWriteReviewProducts
import com.ixrivel.feature.mall.data.resolvedAddress
import com.ixrivel.feature.mall.data.shopDisplayName
import com.ixrivel.feature.mall.data.toMallOrderListRow
import com.ixrivel.feature.mall.data.tradeShopId
import com.ixrivel.feature.mall.model.MallOrderDetailViewModel
import com.ixrivel.feature.mall.ui.address.MallAddShippingAddressActivity
import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity
import com.ixrivel.service.im.data.dao.DaoUtils
import com.ixrivel.service.im.protocol.ImConversationIds
import app.location2.ConfirmDialog
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.binding2.MallOrderDetailBinding
import mall.nearby.NearbyScrollListener
import app.mall.order.AftersaleEventBus
import app.mall.order.collectRefundApplyEvents
import app.mall.order.ConfirmReceiveSheetDialog
import app.mall.order.DeleteOrderAction
import app.mall.order.MallOrderDetailActivityBase
import orderui.OrderActionSource
import app.mall.order.OrderBottomActionViews as OrderActionViews
import app.mall.order.ActionPopStack
import app.mall.order.PayBottomSheetFragment
import app.mall.order.RefundApplyBottomSheet
import app.mall.order.RefundReasonHandler
import app.mall.order.OrderDetailActionHandler
import app.mall.order.OrderItemActionHandler
import app.mall.order.OrderDetailCancelCollector
import app.mall.order.OrderDetailConfirmReceiveCollector
import app.mall.order.OrderDetailAddCartCollector
import app.mall.order.DeleteEventsCollector2
import app.mall.order.OrderDetailPayEventsCollector

/**
 * 商城订单详情页
 */
@Route(path = "/mall/order/detail")
class MallOrderDetailActivity : MallOrderDetailActivityBase<MallOrderDetailBinding>() {
    /**
     * Static helpers that take the activity explicitly; each refresh reloads the detail with the
     * current session's user id string.
     */
    companion object {
        private const val AMOUNT_DETAIL_DIALOG_TAG = "MallOrderAmountDetailDialog"
        @JvmStatic fun refreshOnInit(a: MallOrderDetailActivity) = a.viewModel.refresh(a.resolveUserId())
        /**
         * Any result code other than RESULT_OK, such as a cancelled address edit, leaves the shown
         * detail as it is.
         */
        @JvmStatic fun onModifyAddressResult(a: MallOrderDetailActivity, result: ActivityResult) { if (result.resultCode == Activity.RESULT_OK) refreshOnInit(a) }
        /**
         * Same rule as the address result: only RESULT_OK from the review screen triggers a
         * reload.
         */
        @JvmStatic fun onWriteReviewResult(a: MallOrderDetailActivity, result: ActivityResult) { if (result.resultCode == Activity.RESULT_OK) refreshOnInit(a) }
        /** 底部占位高度跟随导航栏 inset；the insets are returned unconsumed, so child views still receive them. */
        @JvmStatic fun onApplyNavigationBarInsets(a: MallOrderDetailActivity, v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            // Only the navigation-bar bottom inset counts; for example a 48 px bar makes
            // spaceBottom 48 px tall, and 0 collapses it.
            val bottomInsetPx = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            a.binding.spaceBottom.updateLayoutParams<ViewGroup.LayoutParams> { height = bottomInsetPx }
            return windowInsets
        }
    }

    /** 首次 onResume 不刷新，之后仅在存在待刷新标记时刷新。 */
    private var allowResumeRefresh = false

    /**
     * Filled from the "shop_id" long extra by the generated injector; addOrderItemToCart ignores
     * it unless it is positive.
     */
    @Autowired(name = "shop_id", required = false)
    @JvmField
    var routeShopId: Long = 0L

    /**
     * Filled from the "order_no" string extra; stays empty when the extra is missing.
     */
    @Autowired(name = "order_no", required = false)
    @JvmField
    var routeOrderNo: String = ""

    /**
     * Helpers read ui.value.detail synchronously, so actions taken before the first load see null
     * and return early or fall back to viewModel.orderNo.
     */
    val viewModel: MallOrderDetailViewModel by viewModels()
    /**
     * Owns the countdown handler and ticker that onResume starts and onPause stops.
     */
    val adapter = MallOrderDetailAdapter()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; openModifyAddress launches it.
     */
    private val modifyAddressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrderDetailCallbacks(this, 2)::onActivityResult)

    /**
     * Launched by navigateToWriteReviewForItem.
     */
    private val writeReviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrderDetailCallbacks(this, 1)::onActivityResult)

    override fun initView() {
        setBackVisible(true)
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.mall_color_primary))
        binding.swipeRefresh.setOnRefreshListener(OrderDetailCallbacks(this, 0))
        binding.rvOrderDetail.layoutManager = LinearLayoutManager(this)
        binding.rvOrderDetail.adapter = adapter
        // With no item animator, setList updates and countdown rebinds redraw rows in place
        // without change animations.
        binding.rvOrderDetail.itemAnimator = null
        binding.rvOrderDetail.addOnScrollListener(NearbyScrollListener(1))

        // Retry on the adapter opens the address editor rather than reloading.
        adapter.onRetryClick = { openModifyAddress() }
        // When a countdown expires, the detail is reloaded on the UI thread so the new order state
        // replaces the expired one.
        adapter.onExpired = { runOnUiThread { viewModel.refresh(resolveUserId()) } }
        adapter.onAddressClick = OrderDetailActionHandler(this, 2)
        // A product tap first finds the item's shop group; bizType 2 marks a spirit order for the
        // product page, and nothing happens while detail is null or no group exists.
        adapter.onItemAction = { _, item -> viewModel.ui.value.detail?.let { d -> findOrderShopGroup(d, item)?.let { openOrderProductDetail(item, it, d.bizType == 2) } } }
        adapter.onOrderAction = OrderItemActionHandler(this, 1)
        // Builds a row whose product is the tapped item: an item with an after-sale already
        // applied opens that after-sale, and any other item goes down the refund path.
        adapter.onShipAction = { _, item -> viewModel.ui.value.detail?.toMallOrderListRow(viewModel.shopId)?.copy(product = item)?.let { if (item.hasAftersaleApplied()) openAfterSaleDetail(it) else handleApplyRefundAction(it) } }
        adapter.onProductClick = OrderDetailActionHandler(this, 0)
        adapter.onShopClick = OrderDetailActionHandler(this, 1)
        // The expired-state action uses the order-level row and is dispatched as AFTER_SALE.
        adapter.onExpiredAction = { viewModel.ui.value.detail?.toMallOrderListRow(viewModel.shopId)?.let { handleAction(it, MallOrderListAction.AFTER_SALE) } }
        applyNavigationBarInset()
    }

    /**
     * 底部占位高度跟随导航栏 inset。
     */
    private fun applyNavigationBarInset() {
        // requestApplyInsets forces a fresh dispatch, so the listener runs even if insets were
        // delivered before it was set.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, OrderDetailCallbacks(this, 0))
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // The && short-circuits, so on the first resume the pending flag is left set, not
        // consumed; later resumes consume it with getAndSet(false) and reload once per flag.
        if (allowResumeRefresh && AftersaleEventBus.pendingRefresh.getAndSet(false)) {
            viewModel.refresh(resolveUserId())
        }
        allowResumeRefresh = true
        // The ticker needs the RecyclerView to rebind visible countdowns; onPause clears this
        // reference.
        adapter.tickerRecyclerView = binding.rvOrderDetail
        val handler = adapter.mainHandler
        val ticker = adapter.countdownTicker
        // Removing before posting keeps a single pending ticker even if onResume runs twice
        // without onPause in between.
        handler.removeCallbacks(ticker)
        // Cleared here and in onPause, so each resumed session starts with a fresh expiry state.
        adapter.expiryNotified = false
        // Countdowns are redrawn at once, and the ticker first fires one second later.
        adapter.refreshCountdowns()
        handler.postDelayed(ticker, 1000L)
    }

    override fun onPause() {
        // Open action popups are closed before the screen leaves the foreground.
        ActionPopStack.dismissAll()
        // Stops the ticker and drops the RecyclerView reference, so no countdown work runs while
        // paused.
        adapter.mainHandler.removeCallbacks(adapter.countdownTicker)
        adapter.tickerRecyclerView = null
        adapter.expiryNotified = false
        super.onPause()
    }

    override fun initData() {
        // Initial load only; later reloads go through viewModel.refresh.
        viewModel.loadDetail(resolveUserId())
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Each collector runs in its own lifecycleScope coroutine and stays active until the
        // activity is destroyed, unlike the ui collection below, which pauses below STARTED.
        lifecycleScope.launch { collectRefundApplyEvents() }
        lifecycleScope.launch { OrderDetailCancelCollector(this@MallOrderDetailActivity)(this) }
        lifecycleScope.launch { OrderDetailConfirmReceiveCollector(this@MallOrderDetailActivity)() }
        lifecycleScope.launch { OrderDetailAddCartCollector(this@MallOrderDetailActivity)() }
        lifecycleScope.launch { DeleteEventsCollector2(this@MallOrderDetailActivity).collect() }
        lifecycleScope.launch { OrderDetailPayEventsCollector(this@MallOrderDetailActivity).collectEvents() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Pairs ui with isSubmitting and drops equal consecutive pairs, so identical
                // emissions don't rebind the list.
                combine(
                    viewModel.ui,
                    viewModel.isSubmitting
                ) { ui, isSubmitting -> ui to isSubmitting }
                    .distinctUntilChanged()
                    .collect { (ui, isSubmitting) ->
                        binding.stateContainer.showContent()
                        // The pull-to-refresh spinner shows only when a reload runs over items
                        // already on screen; a first load with an empty list leaves it off.
                        binding.swipeRefresh.isRefreshing = ui.loading && ui.listItems.isNotEmpty()
                        adapter.setList(ui.listItems)
                        // The bottom bar is rebound only once detail exists.
                        ui.detail?.toMallOrderListRow(viewModel.shopId)?.let { bindBottomActions(it) }
                        // Loading is shown after showContent, so while submitting the loader
                        // covers the content until an emission with isSubmitting false.
                        if (isSubmitting) {
                            binding.stateContainer.showLoading()
                        }
                    }
            }
        }
    }

    /**
     * Dispatches one bottom-bar or adapter action for the given row; any action not listed shows a
     * not-supported toast.
     */
    fun handleAction(row: MallOrderListRow, action: MallOrderListAction) {
        when (action) {
            MallOrderListAction.PAY -> openPayBottomSheet(row)
            MallOrderListAction.CANCEL_ORDER -> showCancelOrderConfirmDialog()
            MallOrderListAction.CONFIRM_RECEIVE -> showConfirmReceiveDialog()
            MallOrderListAction.VIEW_REVIEW -> navigateToViewReview(row)
            MallOrderListAction.REMIND_SHIP ->
                MallCommonUtils.showShipRemindToast(this, row.order.orderNo, row.isSpiritOrder())
            MallOrderListAction.REVIEW -> navigateToWriteReview(row)
            MallOrderListAction.BUY_AGAIN -> navigateToProductDetail(row)
            MallOrderListAction.APPLY_REFUND -> handleApplyRefundAction(row)
            // AFTER_SALE goes straight to the shared after-sale page, whereas APPLY_REFUND first
            // branches on spirit orders.
            MallOrderListAction.AFTER_SALE -> UiUtils.openAfterSale(this, row)
            MallOrderListAction.DELETE_ORDER -> showDeleteOrderConfirmDialog()
            MallOrderListAction.VIEW_LOGISTICS -> openDeliverDetail(row.order.orderNo)
            // Both progress and enter open the after-sale detail, which needs an after-sale
            // number.
            MallOrderListAction.VIEW_PROGRESS, MallOrderListAction.VIEW_ENTER -> {
                openAfterSaleDetail(row)
            }
            MallOrderListAction.CONTACT_SPIRIT -> navigateToContactSpirit(row)
            else -> DaoUtils.showStringToast(this, R.string.mall_order_action_not_supported, "getString(...)", this)
        }
    }

    private fun openPayBottomSheet(row: MallOrderListRow) {
        // Amount, description, expiry millis and channel types come from the row; the fourth
        // argument is passed as null.
        val config = MallPaySheetConfig(
            row.displayAmountYuan(),
            row.paySheetDescription(),
            row.payExpireAtMillis,
            null,
            row.order.prodChannelTypes
        )
        PayBottomSheetFragment.newInstance(config, OrderDetailActionHandler(this, 3))
            .show(supportFragmentManager, PayBottomSheetFragment::class.java.simpleName)
    }

    /**
     * Spirit orders ask for a refund reason on this screen; other orders use the after-sale page.
     */
    private fun handleApplyRefundAction(row: MallOrderListRow) {
        if (row.isSpiritOrder()) {
            showSpiritRefundReasonDialog(row)
        } else {
            UiUtils.openAfterSale(this, row)
        }
    }

    private fun openAfterSaleDetail(row: MallOrderListRow) {
        val aftersaleNo = row.resolveAftersaleNo()
        // Without an after-sale number there is nothing to open, so only a toast is shown.
        if (aftersaleNo.isEmpty()) {
            DaoUtils.showStringToast(this, R.string.mall_aftersale_no_empty, "getString(...)", this)
            return
        }
        val rowOrderNo = row.order.orderNo.safeText()
        // A blank order number on the row falls back to the view model's.
        MallAfterSaleDetailActivity.open(aftersaleNo, rowOrderNo.ifEmpty { viewModel.orderNo })
    }

    fun openDeliverDetail(orderNo: String) {
        // The argument wins; a blank argument falls back to the view model's order number, and
        // with neither the page is not opened.
        val safeOrderNo = orderNo.trim().ifEmpty { viewModel.orderNo.trim() }
        if (safeOrderNo.isEmpty()) {
            DaoUtils.showStringToast(this, R.string.mall_order_no_not_found, "getString(...)", this)
            return
        }
        val targetOrderNo = safeOrderNo.trim()
        if (targetOrderNo.isNotEmpty()) {
            ARouter.getInstance()
                .build("/mall/order/deliver_detail")
                .withString("order_no", targetOrderNo)
                .navigation()
        }
    }

    private fun navigateToViewReview(row: MallOrderListRow) {
        // Only the order number is sent; a blank one stops with a toast.
        val orderNo = row.order.orderNo.safeText()
        if (orderNo.isEmpty()) {
            DaoUtils.showStringToast(this, R.string.mall_order_review_product_not_found, "getString(...)", this)
            return
        }
        Router.navigate("/mall/spirit/view_review", bundleOf("order_no" to orderNo))
    }

    private fun navigateToWriteReview(row: MallOrderListRow) {
        // The same rule that shows the review button gates this path.
        if (!row.canShowReviewOnBottom()) {
            return
        }
        if (row.isSpiritOrder()) {
            // Spirit orders pass the first product from resolveSpiritWriteReviewProducts; the
            // helper below recomputes and sends the whole list.
            val spiritProduct = row.resolveSpiritWriteReviewProducts().firstOrNull()
            if (spiritProduct == null) {
                DaoUtils.showStringToast(this, R.string.mall_order_review_product_not_found, "getString(...)", this)
                return
            }
            navigateToWriteReviewForItem(row.tradeShopId(), spiritProduct, row.copy(product = spiritProduct))
            return
        }
        // Other orders review the single target product the row resolves.
        val reviewProduct = row.resolveReviewTargetProduct()
        navigateToWriteReviewForItem(row.tradeShopId(), reviewProduct, row.copy(product = reviewProduct))
    }

    /**
     * The row comes from rowOverride, or else from the current detail with item swapped in; with
     * neither it returns silently. Ids are validated before the review screen is launched for
     * result.
     */
    private fun navigateToWriteReviewForItem(shopId: String, item: OrderItem, rowOverride: MallOrderListRow? = null) {
        val row = rowOverride ?: viewModel.ui.value.detail?.toMallOrderListRow(shopId)?.copy(product = item) ?: return
        val reviewProducts = if (row.isSpiritOrder()) {
            if (!row.canShowReviewOnBottom()) {
                return
            }
            // An empty spirit list falls back to the single passed item.
            row.resolveSpiritWriteReviewProducts().ifEmpty { listOf(item) }
        } else {
            // Non-spirit items must pass canSubmitReview for the order's status and bizType,
            // otherwise nothing happens.
            if (!item.canSubmitReview(row.order.orderStatus, row.order.bizType)) {
                return
            }
            listOf(item)
        }
        val productForDetail = reviewProducts.firstOrNull() ?: item
        val productId = productForDetail.productId.safeText().toLongOrNull()
        // The item's own shop id resolution wins; when it is empty the row's trade shop id is
        // used, so item "" and trade "123" gives 123.
        val resolvedShopId = productForDetail.resolveItemShopId(shopId)
        val finalShopId = resolvedShopId.ifEmpty { row.tradeShopId() }.toLongOrNull()
        val orderItemNo = productForDetail.orderItemNo.safeText()
        val orderNo = row.order.orderNo.safeText()
        // Every id must parse and be positive and both numbers must be non-empty; one not-found
        // toast covers all failures.
        if (productId == null || productId <= 0L || finalShopId == null || finalShopId <= 0L ||
            orderItemNo.isEmpty() || orderNo.isEmpty()
        ) {
            DaoUtils.showStringToast(this, R.string.mall_order_review_product_not_found, "getString(...)", this)
            return
        }
        if (row.isSpiritOrder()) {
            // Spirit orders also need a positive spirit user id, checked here so the toLong below
            // cannot throw.
            val spiritUserId = row.shop.spiritUserId.safeText().toLongOrNull()
            if (spiritUserId == null || spiritUserId <= 0L) {
                DaoUtils.showStringToast(this, R.string.mall_shop_spirit_not_found, "getString(...)", this)
                return
            }
        }
        val intent = Intent(this, MallProductWriteReviewActivity::class.java).apply {
            putExtra("product_id", productId)
            putExtra("shop_id", finalShopId)
            putExtra("order_item_no", orderItemNo)
            putExtra("order_no", orderNo)
            putExtra("biz_type", row.order.bizType)
            putExtra("product_name", productForDetail.productName.safeText())
            putExtra("product_image_url", productForDetail.primaryImageUrl.safeText())
            putExtra("product_spec", productForDetail.specText.safeText())
            if (row.isSpiritOrder()) {
                putExtra("spirit_user_id", row.shop.spiritUserId.safeText().toLong())
                val products = arrayListOf<WriteReviewProductPayload>()
                // Products whose ids don't parse, aren't positive or lack an order item number are
                // skipped without notice, so the list can be shorter than reviewProducts.
                for (reviewItem in reviewProducts) {
                    val reviewProductId = reviewItem.productId.safeText().toLongOrNull() ?: continue
                    val reviewShopId = reviewItem.resolveItemShopId(shopId).ifEmpty { row.tradeShopId() }
                        .toLongOrNull() ?: continue
                    val reviewOrderItemNo = reviewItem.orderItemNo.safeText()
                    if (reviewProductId > 0L && reviewShopId > 0L && reviewOrderItemNo.isNotEmpty()) {
                        products.add(
                            WriteReviewProductPayload(
                                reviewProductId,
                                reviewShopId,
                                reviewOrderItemNo,
                                reviewItem.productName.safeText(),
                                reviewItem.primaryImageUrl.safeText(),
                                reviewItem.specText.safeText()
                            )
                        )
                    }
                }
                putExtra("write_review_products", ArrayList(products))
            }
        }
        // Launched through writeReviewLauncher, which was registered at construction.
        writeReviewLauncher.launch(intent)
    }

    private fun navigateToContactSpirit(row: MallOrderListRow) {
        // Both the spirit's id and the logged-in user's id must be positive; either failure shows
        // the same toast.
        val spiritUserId = row.shop.spiritUserId.safeText().toLongOrNull()
        if (spiritUserId == null || spiritUserId <= 0L) {
            DaoUtils.showStringToast(this, R.string.mall_shop_spirit_not_found, "getString(...)", this)
            return
        }
        val currentUserId = AuthSession.getUserId()
        if (currentUserId <= 0L) {
            DaoUtils.showStringToast(this, R.string.mall_shop_spirit_not_found, "getString(...)", this)
            return
        }
        ARouter.getInstance()
            .build("/im/chat_detail_activity")
            .withString("conversationId", ImConversationIds.buildP2p(currentUserId, spiritUserId))
            .withInt("conversationType", 0)
            .withString("userName", row.shopDisplayName())
            .navigation()
    }

    private fun navigateToProductDetail(row: MallOrderListRow) {
        // Uses the row's own product and shop and flags spirit orders.
        openOrderProductDetail(row.product, row.shop, row.isSpiritOrder())
    }

    /**
     * Tries the row's spirit user id first, then viewModel.shopId parsed as a user id; a null row
     * goes straight to the fallback.
     */
    fun navigateToSpiritHome(row: MallOrderListRow?) {
        val spiritUserId = row?.shop?.spiritUserId.safeText().toLongOrNull()
            ?: viewModel.shopId.safeText().toLongOrNull()
        if (spiritUserId == null || spiritUserId <= 0L) {
            DaoUtils.showStringToast(this, R.string.mall_shop_spirit_user_not_found, "getString(...)", this)
            return
        }
        val currentUserId = AuthSession.getUserId()
        // When the target is the logged-in user, the user's own mine page opens instead of a
        // friend profile.
        if (currentUserId > 0L && spiritUserId == currentUserId) {
            Router.navigateToMainDefault("/user/mine", this, 0)
            return
        }
        ARouter.getInstance()
            .build("/user/friend_user_profile")
            .withLong("target_user_id", spiritUserId)
            .withBoolean("is_spirit_verified", true)
            .navigation()
    }

    /**
     * Opens the address editor in order-modify mode, prefilled with the current address; without a
     * loaded detail or an order number it returns without feedback.
     */
    fun openModifyAddress() {
        val detail = viewModel.ui.value.detail ?: return
        val address = detail.resolvedAddress()
        // The view model's order number is preferred over the detail's.
        val orderNo = viewModel.orderNo.trim().ifEmpty { detail.orderNo.trim() }
        if (orderNo.isEmpty()) return
        Intent(this, MallAddShippingAddressActivity::class.java).apply {
            putExtra("order_modify_address_mode", true)
            putExtra("order_no", orderNo)
            putExtra("receiver_name", address.receiverName.safeText())
            putExtra("receiver_phone", address.receiverPhone.safeText())
            putExtra("province_id", address.provinceId.safeText())
            putExtra("city_id", address.cityId.safeText())
            putExtra("district_id", address.districtId.safeText())
            putExtra("address_detail", address.addressDetail.safeText())
        }.also(modifyAddressLauncher::launch)
    }

    /**
     * Routes to the product page only with positive product and shop ids, and shows a not-found
     * toast otherwise.
     */
    fun openOrderProductDetail(product: OrderItem, shop: OrderShopGroup, isSpiritOrder: Boolean) {
        val productId = product.productId.safeText().toLongOrNull()
        if (productId == null || productId <= 0L) {
            DaoUtils.showStringToast(this, R.string.mall_product_not_found, "getString(...)", this)
            return
        }
        if (isSpiritOrder) {
            val spiritUserId = shop.spiritUserId.safeText().toLongOrNull()
            // Spirit orders try the item's own shopId before resolveItemShopId, and also send
            // cart_type 3 and the spirit user id.
            val spiritShopId = product.shopId.safeText().toLongOrNull()
                ?: product.resolveItemShopId(shop.shopId).toLongOrNull()
            if (spiritUserId == null || spiritUserId <= 0L || spiritShopId == null || spiritShopId <= 0L) {
                DaoUtils.showStringToast(this, R.string.mall_product_not_found, "getString(...)", this)
                return
            }
            ARouter.getInstance()
                .build("/mall/product_detail")
                .withLong("product_id", productId)
                .withLong("shop_id", spiritShopId)
                .withInt("cart_type", 3)
                .withLong("spirit_user_id", spiritUserId)
                .navigation()
            return
        }
        // Other orders use only resolveItemShopId against the group's shop id.
        val shopId = product.resolveItemShopId(shop.shopId).toLongOrNull()
        if (shopId == null || shopId <= 0L) {
            DaoUtils.showStringToast(this, R.string.mall_product_not_found, "getString(...)", this)
            return
        }
        ARouter.getInstance()
            .build("/mall/product_detail")
            .withLong("product_id", productId)
            .withLong("shop_id", shopId)
            .navigation()
    }

    /**
     * Callers treat an empty result as not logged in.
     */
    fun resolveUserId(): String = AuthSession.getUserIdString()

    fun addOrderItemToCart(shopId: String, item: OrderItem) {
        // Unparseable ids become 0 and are still handed to the view model as they are.
        val userId = AuthSession.getUserIdString().toLongOrNull() ?: 0L
        // 订单内店铺 id 缺失时回退到路由传入的店铺 id
        val resolvedShopId = shopId.safeText().toLongOrNull() ?: routeShopId.takeIf { it > 0L } ?: 0L
        val productId = item.productId.safeText().toLongOrNull() ?: 0L
        val skuId = item.skuId.safeText().toLongOrNull() ?: 0L
        // Quantity comes from resolveAddCartQuantity; stockQty is passed alongside.
        viewModel.addCartItem(userId, resolvedShopId, productId, skuId, item.resolveAddCartQuantity(), item.stockQty)
    }

    /**
     * Matches in three tiers: same order item number, then same productId and skuId, then the
     * first group. It returns null only when there are no groups.
     */
    fun findOrderShopGroup(detail: OrderDetailData, item: OrderItem): OrderShopGroup? {
        val groups = detail.effectiveShopGroups()
        val orderItemNo = item.orderItemNo.safeText()
        // A blank order item number skips the first tier; for example an item with no number but a
        // matching product and SKU in the second group returns that group.
        if (orderItemNo.isNotEmpty()) {
            val matched = groups.firstOrNull { group ->
                group.items.any { it.orderItemNo.safeText() == orderItemNo }
            }
            if (matched != null) {
                return matched
            }
        }
        // 按商品与 SKU 匹配，仍找不到时取第一个店铺分组
        val matched = groups.firstOrNull { group ->
            group.items.any { it.productId == item.productId && it.skuId == item.skuId }
        }
        return matched ?: groups.firstOrNull()
    }

    private fun showApplyRefundDialog(row: MallOrderListRow) {
        showApplyRefundDialogForItem(row.product, row)
    }

    /**
     * Refund sheet for a non-spirit item; login and an existing refund are checked before anything
     * else.
     */
    private fun showApplyRefundDialogForItem(item: OrderItem, rowOverride: MallOrderListRow? = null) {
        val userId = resolveUserId()
        when {
            userId.isEmpty() -> {
                DaoUtils.showStringToast(this, R.string.mall_login_first, "getString(...)", this)
                return
            }
            item.isRefund -> {
                DaoUtils.showStringToast(this, R.string.mall_order_refund_apply_done, "getString(...)", this)
                return
            }
        }

        val row = rowOverride ?: viewModel.ui.value.detail?.toMallOrderListRow(viewModel.shopId)?.copy(product = item)
        val orderNo = row?.order?.orderNo?.safeText().orEmpty().ifEmpty { viewModel.orderNo.safeText() }
        val orderItemNo = item.orderItemNo.safeText()
        // The refundable amount must be above zero; for example 0.0 blocks the sheet with the
        // conditions-unmet toast.
        val refundAmountYuan = item.resolveRefundableAmount()
        if (orderNo.isEmpty() || orderItemNo.isEmpty() || refundAmountYuan <= 0.0) {
            DaoUtils.showStringToast(this, R.string.mall_refund_conditions_unmet, "getString(...)", this)
            return
        }

        // The handler holds the user, item number and amount and receives the reason typed into
        // etRefundReason.
        val onSubmit = RefundReasonHandler(this, userId, orderItemNo, refundAmountYuan)
        val dialog = RefundApplyBottomSheet()
        // The amount reaches the sheet through its arguments bundle.
        dialog.arguments = Bundle().apply { putDouble("refund_amount", refundAmountYuan) }
        dialog.onSubmit = { onSubmit(it.etRefundReason.text.toString()) }
        dialog.show(supportFragmentManager, RefundApplyBottomSheet::class.java.simpleName)
    }

    private fun showSpiritRefundReasonDialog(row: MallOrderListRow) {
        showSpiritRefundReasonDialogForItem(row.product, row)
    }

    /**
     * A spirit refund covers the whole order: any refunded product or a buyer-refunded row blocks
     * the dialog, and applySpiritRefund receives only the user id and reason.
     */
    fun showSpiritRefundReasonDialogForItem(item: OrderItem, rowOverride: MallOrderListRow? = null) {
        val userId = resolveUserId()
        when {
            userId.isEmpty() -> {
                DaoUtils.showStringToast(this, R.string.mall_login_first, "getString(...)", this)
                return
            }
            // Checks rowOverride here; a row built from the detail is checked again below.
            item.isRefund || rowOverride?.isSpiritBuyerRefunded() == true -> {
                DaoUtils.showStringToast(this, R.string.mall_order_refund_apply_done, "getString(...)", this)
                return
            }
        }
        val row = rowOverride ?: viewModel.ui.value.detail?.toMallOrderListRow(viewModel.shopId)?.copy(product = item)
        if (row?.products?.any { it.isRefund } == true) {
            DaoUtils.showStringToast(this, R.string.mall_order_refund_apply_done, "getString(...)", this)
            return
        }
        if (row?.isSpiritBuyerRefunded() == true) {
            DaoUtils.showStringToast(this, R.string.mall_order_refund_apply_done, "getString(...)", this)
            return
        }
        val orderNo = row?.order?.orderNo?.safeText().orEmpty().ifEmpty { viewModel.orderNo.safeText() }
        if (orderNo.isEmpty()) {
            DaoUtils.showStringToast(this, R.string.mall_refund_conditions_unmet, "getString(...)", this)
            return
        }
        // Status prefers the row, then the detail, then 0.
        val orderStatus = row?.order?.orderStatus ?: (viewModel.ui.value.detail?.orderStatus ?: 0)

        showRefundReasonDialog(this, orderStatus) { dialog, reason ->
            viewModel.applySpiritRefund(userId, reason)
            // The dialog closes right after submitting, without waiting for the result.
            dialog.dismiss()
        }
    }

    private fun showDeleteOrderConfirmDialog() {
        val detail = viewModel.ui.value.detail
        val row = detail?.toMallOrderListRow(viewModel.shopId)
        val orderNo = row?.order?.orderNo?.safeText().orEmpty().ifEmpty { viewModel.orderNo.safeText() }
        // Status prefers the detail over the row and defaults to -1 when neither exists;
        // canDeleteOrder decides from it.
        val orderStatus = detail?.orderStatus ?: row?.order?.orderStatus ?: -1
        val orderItemNo = row?.product?.orderItemNo?.safeText().orEmpty()
        val isSpiritRefunded =
            detail?.isSpiritRefunded() == true || row?.isSpiritBuyerRefunded() == true

        // An empty order item number is passed as null.
        if (!canDeleteOrder(orderStatus, orderNo, orderItemNo.ifEmpty { null }, isSpiritRefunded)) {
            DaoUtils.showStringToast(this, R.string.mall_order_delete_conditions_unmet, "getString(...)", this)
            return
        }

        val dialog = ConfirmDialog(this)
        dialog.bind(
            getString(R.string.mall_order_delete_confirm),
            getString(R.string.mall_order_delete_message),
            getString(R.string.mall_cancel),
            getString(R.string.mall_confirm),
            null,
            DeleteOrderAction(this, orderStatus, orderItemNo, isSpiritRefunded)
        )
        dialog.show()
    }

    private fun showConfirmReceiveDialog() {
        val detail = viewModel.ui.value.detail
        // bizType 2 orders confirm in a bottom sheet and others in a plain dialog; both call
        // confirmReceive with the current user id.
        if (detail != null && detail.bizType == 2) {
            ConfirmReceiveSheetDialog.show(this) {
                viewModel.confirmReceive(resolveUserId())
            }
            return
        }
        val dialog = ConfirmDialog(this)
        dialog.bind(
            getString(R.string.mall_confirm_receive),
            getString(R.string.mall_confirm_receive_confirm_message),
            getString(R.string.mall_cancel),
            getString(R.string.mall_confirm),
            null
        ) {
            viewModel.confirmReceive(resolveUserId())
        }
        dialog.show()
    }

    private fun showCancelOrderConfirmDialog() {
        val detail = viewModel.ui.value.detail
        // For bizType 2 the cancel dialog collects a reason; the plain dialog cancels without one.
        if (detail != null && detail.bizType == 2) {
            showSpiritCancelDialog(this, detail.orderStatus) { reason ->
                viewModel.cancelOrder(resolveUserId(), reason)
            }
            return
        }
        val dialog = ConfirmDialog(this)
        dialog.bind(
            getString(R.string.mall_order_cancel_confirm),
            getString(R.string.mall_order_cancel_confirm_message),
            getString(R.string.mall_cancel),
            getString(R.string.mall_confirm),
            null
        ) {
            viewModel.cancelOrder(resolveUserId())
        }
        dialog.show()
    }

    /**
     * Every tapped action goes back through handleAction with the same row, using the DETAIL
     * source.
     */
    fun bindBottomActions(row: MallOrderListRow) {
        val bottom = binding.orderDetailBottom
        val bottomRoot = bottom.root
        // The binder must run first, because the container visibility below copies the visibility
        // it leaves on bottomRoot.
        OrderListBinder.bindOrderActions(
            OrderActionViews(bottomRoot, bottom.tvMore, bottom.btnAction1, bottom.btnAction2, bottom.btnAction3),
            row,
            source = OrderActionSource.DETAIL,
            onAction = { _, action -> handleAction(row, action) }
        )
        // 底栏容器随操作区显隐
        binding.layoutOrderDetailBottomBar.visibility =
            if (bottomRoot.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }
}
