/*
 * Shows the user's orders as a paged list under a horizontal row of status chips, with an added
 * empty-state view and swipe-to-refresh. Chip taps, refresh, paging, resume and the write-review
 * result all call the list view model with the current user id string and the activity-shared time
 * range, and adapter callbacks turn card buttons into view-model calls, dialogs or ARouter/Router
 * navigation. The initial status from the arguments is read in onCreate but applied only after
 * initView has built the chips, since chip selection works by child index. onResume attaches the
 * adapter's countdown list and delayed preloader; onPause detaches both.
 */
package app.mall.order

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import app.location2.InsetsPaddingListener
import app.location2.ToastHelper
import app.pay.PaySheetLauncher
import app.ui.binding.EmptyStateBinding
import app.ui.support.EmptyStateType as EmptyStateKind
import app.ui.support.ThemeMode as EmptyStateTheme
import app.util3.CommonUtils
import app.util3.textOrDefault
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.mall.adapter.order.MallOrderListAdapter
import com.ixrivel.feature.mall.data.MallOrderListRow
import com.ixrivel.feature.mall.data.MallPaySheetConfig
import com.ixrivel.feature.mall.data.displayAmountYuan
import com.ixrivel.feature.mall.data.paySheetDescription
import com.ixrivel.feature.mall.data.isAfterSaleListFilter
import com.ixrivel.feature.mall.data.isSpiritOrder
import com.ixrivel.feature.mall.data.resolveAftersaleNo
import com.ixrivel.feature.mall.data.tradeShopId
import com.ixrivel.feature.mall.model.MallOrderListSharedViewModel
import com.ixrivel.feature.mall.model.MallOrderListViewModel
import kotlinx.coroutines.launch
import android.content.Intent
import app.location2.ConfirmDialog
import app.util3.AuthSession
import apputil.showRefundReasonDialog
import app.util3.MallCommonUtils
import app.util3.Router
import app.util3.trimmed
import com.ixrivel.feature.mall.data.MallOrderListAction
import com.ixrivel.feature.mall.data.OrderItem
import com.ixrivel.feature.mall.data.WriteReviewProductPayload
import com.ixrivel.feature.mall.data.canDeleteOrder
import com.ixrivel.feature.mall.data.canShowReviewOnBottom
import com.ixrivel.feature.mall.data.isSpiritBuyerRefunded
import com.ixrivel.feature.mall.data.resolveItemShopId
import com.ixrivel.feature.mall.data.resolveReviewTargetProduct
import com.ixrivel.feature.mall.data.resolveSpiritWriteReviewProducts
import com.ixrivel.feature.mall.data.shopDisplayName
import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity
import com.ixrivel.service.im.protocol.ImConversationIds

/**
 * 我的订单：订单状态 chip + 订单列表
 * 可通过 apply_initial_status / initial_order_status 指定初始状态 Tab
 */
class MallOrderListFragment : MallFragmentBase() {

    /**
     * The list view model belongs to this fragment, while sharedViewModel belongs to the host
     * activity, so its timeRange is the value every load call here passes along.
     */
    val viewModel by viewModels<MallOrderListViewModel>()
    val sharedViewModel by activityViewModels<MallOrderListSharedViewModel>()
    /**
     * Last seen AfterSaleEventBus.PENDING_COUNT; e.g. stored 2 and counter 3 makes onResume
     * refresh and store 3, and a later resume at 3 only loads the first page.
     */
    private var lastRefreshCount = 0

    /**
     * Assigned in initView before the first bindEmptyState call; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var emptyBinding: EmptyStateBinding
    /**
     * Set from apply_initial_status in onCreate and reset the first time applyPendingInitialStatus
     * gets past its guard, so the initial tab is applied at most once.
     */
    private var applyInitialStatus: Boolean = false
    /** 外部指定的初始订单状态 Tab（由 applyPendingInitialStatus 消费后立即清空） */
    private var pendingOrderStatus: Int? = null
    /** chips 是否已在 initView 中布局完成 */
    private var chipsLaidOut = false

    internal val orderAdapter = MallOrderListAdapter()
    internal var orderItems: List<MallOrderListRow> = emptyList()

    /**
     * Registered as a property so it exists before the fragment starts, as the Activity Result API
     * requires; the result is ignored and any return reloads the list.
     */
    val writeReviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refresh(getPushRegistrationId(), sharedViewModel.timeRange.value)
    }

    override fun initData() {}

    override fun initView() {
        // 加载空状态
        val flOrderListRoot = binding.flOrderListRoot
        // Inflated without attaching, then added with MATCH_PARENT frame params so the empty view
        // fills the root frame.
        val emptyState = EmptyStateBinding.inflate(LayoutInflater.from(flOrderListRoot.context), flOrderListRoot, false)
        emptyState.root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        flOrderListRoot.addView(emptyState.root)
        emptyBinding = emptyState
        bindEmptyState(R.string.discover_empty)
        CommonUtils.updateEmptyState(emptyBinding, binding.rvOrders, false)

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.color_primary))
        // Pull-to-refresh clears the adapter's expiredNotified flag, as onPause and onResume also
        // do, before reloading.
        binding.swipeRefresh.setOnRefreshListener {
            orderAdapter.expiredNotified = false
            viewModel.refresh(getPushRegistrationId(), sharedViewModel.timeRange.value)
        }
        orderAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadMore(getPushRegistrationId(), sharedViewModel.timeRange.value)
        }
        // The PAY case of ButtonClickListener (kept whole, still left out): the pay sheet, whose
        // confirmed method and channel pay the row (FragmentRowCallback's case 20).
        orderAdapter.payListener = { row ->
            val config = MallPaySheetConfig(
                row.displayAmountYuan(),
                row.paySheetDescription(),
                row.payExpireAtMillis,
                null,
                row.order.prodChannelTypes,
            )
            activity?.let { activity ->
                PaySheetLauncher.create(config) { selection -> viewModel.payOrder(row, selection) }
                    .show(activity.supportFragmentManager, PayBottomSheetFragment::class.java.simpleName)
            }
        }
        // Position 0 maps to OrderListRowClickHandler mode 1 and every other position to mode 0; a
        // new handler is built per click.
        orderAdapter.clickListener = { row, position -> OrderListRowClickHandler(this, if (position == 0) 1 else 0)(row) }
        orderAdapter.cancelListener = { row ->
            viewModel.cancelOrder(getPushRegistrationId(), sharedViewModel.timeRange.value, row.order.orderNo.textOrDefault())
        }
        // Receipt confirmation passes 2 for a spirit order and 1 otherwise, with the shop id from
        // resolveShopId's fallback chain.
        orderAdapter.confirmListener = { row ->
            viewModel.confirmReceive(
                getPushRegistrationId(),
                sharedViewModel.timeRange.value,
                row.order.orderNo.textOrDefault(),
                if (row.isSpiritOrder()) 2 else 1,
                resolveShopId(row),
                row.shop.spiritUserId.textOrDefault(),
            )
        }
        orderAdapter.actionListener = ::onCardAction
        orderAdapter.onAllExpired = {
            viewModel.refresh(getPushRegistrationId(), sharedViewModel.timeRange.value)
        }

        binding.rvOrders.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = orderAdapter
            // 关闭默认 ItemAnimator
            itemAnimator = null
            // Added only when the list has no decoration yet, so running initView again on the
            // same RecyclerView does not stack gaps.
            if (itemDecorationCount == 0) {
                // 固定 10dp 间距
                addItemDecoration(SpacingItemDecoration(10f, resources.displayMetrics.density))
            }
        }
        orderAdapter.setNewInstance(ArrayList())

        binding.rvOrders.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // An open "more" popup would stay behind while its card scrolls away.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) ActionPopStack.dismissAll()
            }
        })

        // 订单状态 chip，选中样式由 updateStatusChips 更新
        val chipsColumn = binding.layoutOrderStatusChips
        // Cleared first because updateStatusChips pairs chips with tabs by child index, so
        // leftover children would shift every match.
        chipsColumn.removeAllViews()
        val dp = resources.displayMetrics
        // dp values scale by screen density and toInt truncates: at density 3.0 a chip is 190 by
        // 84 px (63.4 × 3 = 190.2) with 36 px between chips.
        val chipHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, dp).toInt()
        val chipWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 63.4f, dp).toInt()
        val marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, dp).toInt()
        createStatusTabs().forEachIndexed { index, tab ->
            val label = TextView(requireContext()).apply {
                text = getString(tab.labelRes)
                gravity = Gravity.CENTER
                textSize = 14f
                setSingleLine()
            }
            val params = LinearLayout.LayoutParams(chipWidth, chipHeight)
            if (index > 0) params.marginStart = marginStart
            label.layoutParams = params
            label.setOnClickListener { onTabClicked(tab) }
            chipsColumn.addView(label)
        }
        // Must be set before applyPendingInitialStatus, which returns early while the chips are
        // not built.
        chipsLaidOut = true
        // Highlights the chip matching the view model's current status before any pending initial
        // status replaces it.
        updateStatusChips(viewModel.orderStatus.value)

        applyPendingInitialStatus()
        applyPendingInitialStatus()

        val root = binding.root
        val rvOrders: View = binding.rvOrders
        // The bottom padding is read once, before the insets listener runs, and handed to
        // InsetsPaddingListener; requestApplyInsets asks for a dispatch so it runs without waiting
        // for the next inset change.
        val paddingBottom = rvOrders.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(rvOrders, paddingBottom, 0))
        ViewCompat.requestApplyInsets(root)
    }

    /** 若有 pending 的状态且 chip 已布局完成，则消费掉并应用 */
    private fun applyPendingInitialStatus() {
        // Needs both the argument flag and built chips; once past here the flag is cleared so
        // later calls return at this line.
        if (!applyInitialStatus || !chipsLaidOut) return
        applyInitialStatus = false
        // A missing or Int.MIN_VALUE initial_order_status leaves this null, which selects the All
        // tab.
        var newStatus = pendingOrderStatus
        // 清空 pending，避免重复消费
        pendingOrderStatus = null
        // An after-sale filter status falls back to null, the All tab, when biz_type parses to 2,
        // the biz type for which createStatusTabs leaves out its last tab.
        if (isAfterSaleListFilter(newStatus)) {
            val bizType = MallOrderListViewModel.parseBizTypeArg(arguments?.getString("biz_type").orEmpty())
            if (bizType == 2) {
                newStatus = null
            }
        }
        updateStatusChips(newStatus)
        viewModel.setOrderStatus(newStatus)
    }

    internal fun bindEmptyState(textRes: Int) {
        // 默认空文案额外展示操作按钮
        val showAction = textRes == R.string.discover_empty
        z6_2.c(
            emptyBinding,
            EmptyStateTheme.LIGHT,
            EmptyStateKind.DATA,
            textRes,
            if (showAction) R.string.mall_order_empty_action else null
        )
    }

    override fun initObserver() {
        // Base events are registered before the collectors start; the launch uses the view
        // lifecycle's scope, so the collectors end when the view is destroyed.
        registerBaseEvents(viewModel)

        // The eight collectors run while the view is STARTED (StartObserversCoroutine launches them).
        viewLifecycleOwner.lifecycleScope.launch { lifecycleCollectJob(this@MallOrderListFragment) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyInitialStatus = arguments?.getBoolean("apply_initial_status", false) == true
        // Int.MIN_VALUE 表示未指定
        if (arguments?.containsKey("initial_order_status") == true)
            // The key is checked first because getInt returns 0 for an absent key; a stored
            // Int.MIN_VALUE becomes null and any other value, e.g. 5, becomes the pending status.
            pendingOrderStatus = (arguments?.getInt("initial_order_status") ?: Int.MIN_VALUE)
                .takeIf { it != Int.MIN_VALUE }
    }

    override fun onPause() {
        // Closes card popups, cancels the pending preloader post, detaches the list from the
        // countdown and clears expiredNotified; onResume reattaches, resets and reposts.
        ActionPopStack.dismissAll()
        orderAdapter.mainHandler.removeCallbacks(orderAdapter.itemPreloader)
        orderAdapter.countdownRecyclerView = null
        orderAdapter.expiredNotified = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Only a counter above lastRefreshCount forces refresh; an equal or lower value just loads
        // the first page.
        val count = AfterSaleEventBus.PENDING_COUNT.get()
        if (count > lastRefreshCount) {
            lastRefreshCount = count
            viewModel.refresh(getPushRegistrationId(), sharedViewModel.timeRange.value)
        } else {
            viewModel.loadFirstPage(getPushRegistrationId(), sharedViewModel.timeRange.value)
        }
        // 持有 recyclerView，刷新倒计时 UI 并延迟启动预加载
        val rv = binding.rvOrders
        // The preloader is removed before being posted again 1000 ms later, so repeated resumes
        // leave at most one pending run.
        orderAdapter.apply {
            countdownRecyclerView = rv
            mainHandler.removeCallbacks(itemPreloader)
            expiredNotified = false
            refreshPayCountdowns()
            mainHandler.postDelayed(itemPreloader, 1000)
        }
    }

    /** The rest of ButtonClickListener's case 13 (kept whole, still left out) in the forms that compile. */
    private fun onCardAction(row: MallOrderListRow, action: MallOrderListAction) {
        // Used by the delete, review, refund, logistics and review-view branches; REMIND_SHIP
        // passes the untrimmed order number instead.
        val orderNo = row.order.orderNo.trimmed()
        val spirit = row.isSpiritOrder()
        fun toast(res: Int) = ToastHelper.showMessage(requireContext(), getString(res))
        when (action) {
            MallOrderListAction.DELETE_ORDER -> {
                val status = row.order.orderStatus
                val itemNo = row.product.orderItemNo.trimmed()
                val refunded = row.isSpiritBuyerRefunded()
                // An empty item number is passed as null; failing conditions show a toast,
                // otherwise the dialog gets an OrderListDeleteAction holding order number, status,
                // item number and refund flag.
                if (!canDeleteOrder(status, orderNo, itemNo.ifEmpty { null }, refunded)) return toast(R.string.mall_order_delete_conditions_unmet)
                ConfirmDialog(requireContext()).apply {
                    bind(getString(R.string.mall_order_delete_confirm), getString(R.string.mall_order_delete_message), getString(R.string.mall_cancel),
                        getString(R.string.mall_confirm), null, OrderListDeleteAction(this@MallOrderListFragment, orderNo, status, itemNo, refunded))
                }.show()
            }
            MallOrderListAction.BUY_AGAIN -> {
                // Each id must parse to a positive Long, so "0", "-3" or "abc" become null; a
                // spirit order takes the shop id straight from the product and also needs a spirit
                // user id.
                val productId = row.product.productId.trimmed().toLongOrNull()?.takeIf { it > 0L }
                val spiritUserId = row.shop.spiritUserId.trimmed().toLongOrNull()?.takeIf { it > 0L }
                val shopId = (if (spirit) row.product.shopId.trimmed() else resolveShopId(row)).toLongOrNull()?.takeIf { it > 0L }
                if (productId == null || shopId == null || spirit && spiritUserId == null) return toast(R.string.mall_product_not_found)
                val card = ARouter.getInstance().build("/mall/product_detail").withLong("product_id", productId).withLong("shop_id", shopId)
                // spiritUserId!! cannot throw here because a spirit order without it returned at
                // the check above; cart_type 3 is added only for spirit orders.
                if (spirit) card.withInt("cart_type", 3).withLong("spirit_user_id", spiritUserId!!)
                card.navigation()
            }
            MallOrderListAction.REVIEW -> {
                if (!row.canShowReviewOnBottom()) return
                val items = if (spirit) row.resolveSpiritWriteReviewProducts() else listOf(row.resolveReviewTargetProduct())
                // Yields null unless product id and shop id parse to positive Longs and the item
                // number is non-empty; resolveItemShopId receives the row's resolved shop id.
                fun payload(item: OrderItem): WriteReviewProductPayload? {
                    val productId = item.productId.trimmed().toLongOrNull()?.takeIf { it > 0L } ?: return null
                    val shopId = item.resolveItemShopId(resolveShopId(row)).toLongOrNull()?.takeIf { it > 0L } ?: return null
                    return WriteReviewProductPayload(productId, shopId, item.orderItemNo.trimmed().ifEmpty { return null },
                        item.productName.trim(), item.primaryImageUrl.trim(), item.specText.trim())
                }
                // Only the first item fills the single-product extras; a spirit order sends the full list as well.
                val first = items.firstOrNull()?.let(::payload)
                if (first == null || orderNo.isEmpty()) return toast(R.string.mall_order_review_product_not_found)
                val spiritUserId = row.shop.spiritUserId.trimmed().toLongOrNull()
                if (spirit && (spiritUserId == null || spiritUserId <= 0L)) return toast(R.string.mall_shop_spirit_not_found)
                // Going through writeReviewLauncher reloads the list on return; spirit orders also
                // send spirit_user_id and every valid payload, mapNotNull dropping invalid items.
                writeReviewLauncher.launch(Intent(requireContext(), MallProductWriteReviewActivity::class.java).apply {
                    putExtra("product_id", first.productId)
                    putExtra("shop_id", first.shopId)
                    putExtra("order_item_no", first.orderItemNo)
                    putExtra("order_no", orderNo)
                    putExtra("biz_type", row.order.bizType)
                    putExtra("product_name", first.productName)
                    putExtra("product_image_url", first.imageUrl)
                    putExtra("product_spec", first.spec)
                    if (spirit) {
                        putExtra("spirit_user_id", spiritUserId!!)
                        putExtra("write_review_products", ArrayList(items.mapNotNull(::payload)))
                    }
                })
            }
            MallOrderListAction.VIEW_REVIEW ->
                if (orderNo.isEmpty()) toast(R.string.mall_order_review_product_not_found) else Router.navigate("/mall/spirit/view_review", mapOf<String, Any>("order_no" to orderNo))
            // A spirit order's refund asks for a reason (a non-spirit one is the adapter's after-sale form).
            MallOrderListAction.APPLY_REFUND -> {
                val userId = AuthSession.getUserIdString()
                // Checks run in order: logged in, not already refunded (spirit buyer flag or any
                // refunded product), then a non-empty order number; only then does the reason
                // dialog open.
                when {
                    userId.isEmpty() -> toast(R.string.mall_login_first)
                    row.isSpiritBuyerRefunded() || row.products.any { it.isRefund } -> toast(R.string.mall_order_refund_apply_done)
                    orderNo.isEmpty() -> toast(R.string.mall_refund_conditions_unmet)
                    else -> showRefundReasonDialog(requireActivity(), row.order.orderStatus) { dialog, reason ->
                        viewModel.applySpiritRefund(userId, sharedViewModel.timeRange.value, orderNo, reason)
                        // The dialog closes once the chosen reason has been passed to
                        // applySpiritRefund.
                        dialog.dismiss()
                    }
                }
            }
            MallOrderListAction.CONTACT_SPIRIT -> {
                val spiritUserId = row.shop.spiritUserId.trimmed().toLongOrNull()
                val me = AuthSession.getUserId()
                // Both ids must be positive; the conversation id comes from buildP2p with the
                // current user first and the spirit user second.
                if (spiritUserId == null || spiritUserId <= 0L || me <= 0L) return toast(R.string.mall_shop_spirit_not_found)
                ARouter.getInstance().build("/im/chat_detail_activity")
                    .withString("conversationId", ImConversationIds.buildP2p(me, spiritUserId))
                    .withInt("conversationType", 0)
                    .withString("userName", row.shopDisplayName())
                    .navigation()
            }
            MallOrderListAction.VIEW_LOGISTICS ->
                if (orderNo.isEmpty()) toast(R.string.mall_order_no_not_found)
                else ARouter.getInstance().build("/mall/order/deliver_detail").withString("order_no", orderNo).navigation()
            MallOrderListAction.REMIND_SHIP -> MallCommonUtils.showShipRemindToast(requireContext(), row.order.orderNo, spirit)
            // Both open order detail, or after-sale detail while an after-sale filter is selected.
            MallOrderListAction.VIEW_PROGRESS, MallOrderListAction.VIEW_ENTER -> openOrderDetail(row, this)
            else -> toast(R.string.mall_order_action_not_supported)
        }
    }

    /**
     * Navigates only when the row resolves an after-sale number; otherwise a missing-number toast
     * is shown.
     */
    private fun openAfterSaleDetail(row: MallOrderListRow) {
        val aftersaleNo = row.resolveAftersaleNo()
        if (aftersaleNo.isEmpty()) {
            val context = requireContext()
            ToastHelper.showMessage(context, getString(R.string.mall_aftersale_no_missing))
            return
        }
        ARouter.getInstance().build("/mall/order/after_sale_detail")
            .withString("after_sale_no", aftersaleNo)
            .withString("order_no", row.order.orderNo.textOrDefault())
            .navigation()
    }

    /**
     * Tab order must match the chips built in initView, since updateStatusChips pairs tab and
     * child by index; seven tabs normally, six when biz_type parses to 2.
     */
    private fun createStatusTabs(): List<StatusFilter> = buildList {
        add(StatusFilter(R.string.mall_order_tab_all, null))
        add(StatusFilter(R.string.mall_order_tab_pending_pay, 0))
        add(StatusFilter(R.string.mall_order_tab_pickup, 4))
        add(StatusFilter(R.string.mall_order_tab_shipped, 5))
        add(StatusFilter(R.string.mall_order_tab_signed, 7))
        add(StatusFilter(R.string.mall_order_tab_review, 6))
        val viewModelBizTypeArg = MallOrderListViewModel.parseBizTypeArg(arguments?.getString("biz_type").orEmpty())
        val isOrderDownloadPage = viewModelBizTypeArg == 2
        if (!isOrderDownloadPage) add(StatusFilter(R.string.mall_order_tab_download, 9))
    }

    /**
     * Styles the chips, sets the status and reloads the first page; tapping the already selected
     * chip reloads as well.
     */
    private fun onTabClicked(tab: StatusFilter) {
        updateStatusChips(tab.status)
        viewModel.setOrderStatus(tab.status)
        viewModel.loadFirstPage(getPushRegistrationId(), sharedViewModel.timeRange.value)
    }

    fun updateStatusChips(selectedStatus: Int?) {
        val container = binding.layoutOrderStatusChips
        // Stays -1 when no tab matches the status, and then no scrolling happens.
        var containerIndex = -1

        // Missing or non-TextView children are skipped; for selectedStatus 5 the chip at index 3
        // is styled selected and the rest unselected, and null selects All.
        createStatusTabs().forEachIndexed { index, tab ->
            val child = container.getChildAt(index) as? TextView ?: return@forEachIndexed
            val isSelected = tab.status == selectedStatus
            if (isSelected) containerIndex = index

            child.setBackgroundResource(
                if (isSelected) R.drawable.bg_mall_order_filter_chip_selected
                else R.drawable.bg_mall_order_filter_chip
            )
            child.setTextColor(
                ContextCompat.getColor(requireContext(),
                    if (isSelected) R.color.color_text_selected
                    else R.color.color_text_secondary
                )
            )
            child.setTypeface(if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        }

        if (containerIndex >= 0) {
            val hsv = binding.scrollOrderStatus
            val chips = binding.layoutOrderStatusChips
            val targetChip = chips.getChildAt(containerIndex)
            // The scroll is posted on the chip's view, so it runs on a later turn of the UI thread
            // rather than inside this call.
            targetChip?.post(ScrollToChipRunnable(targetChip, chips, hsv, 0))
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /** 售后筛选下进入售后详情，其余进入订单详情 */
        fun openOrderDetail(row: MallOrderListRow, fragment: MallOrderListFragment) {
            if (isAfterSaleListFilter(fragment.viewModel.orderStatus.value)) {
                fragment.openAfterSaleDetail(row)
                return
            }

            val orderNo = row.order.orderNo.textOrDefault()
            val shopIdLong = resolveShopId(row).toLongOrNull()
            // Order detail needs a non-empty order number and a shop id parsing to a positive
            // Long; a shop id of "0" shows the missing-argument toast.
            if (orderNo.isEmpty() || shopIdLong == null || shopIdLong <= 0) {
                val context = fragment.requireContext()
                ToastHelper.showMessage(context, fragment.getString(R.string.mall_order_detail_missing_argument))
            } else {
                ARouter.getInstance().build("/mall/order/detail")
                    .withString("order_no", orderNo)
                    .withLong("shop_id", shopIdLong)
                    .navigation()
            }
        }

        /**
         * Falls back in order: trade shop id, the row product's shop id, the first product with a
         * non-empty shop id, else an empty string; e.g. empty trade id and product id "12" give
         * "12".
         */
        internal fun resolveShopId(row: MallOrderListRow): String =
            row.tradeShopId().textOrDefault().takeIf { it.isNotEmpty() }
                ?: row.product.shopId.textOrDefault().takeIf { it.isNotEmpty() }
                ?: row.products.firstOrNull { it.shopId.textOrDefault().isNotEmpty() }?.shopId?.textOrDefault().orEmpty()

        /**
         * Returns AuthSession's user id string, or an empty string when there is none; the list
         * loads here pass it first.
         */
        @JvmStatic fun getPushRegistrationId(): String {
            val id = AuthSession.getUserIdString()
            return if (id.isEmpty()) "" else id
        }
    }
}
