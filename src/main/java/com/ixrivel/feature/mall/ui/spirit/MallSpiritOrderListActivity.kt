/*
 * Shows a filterable, paged list of spirit orders and routes each row action either to this
 * activity's helpers or to MallSpiritOrderListViewModel. The optional route status is read twice:
 * initData loads the first page only when it is absent, and otherwise applyInitialStatusIfNeeded
 * selects the matching chip, sets the filter and loads, so only one of them starts the first load.
 * The view model's flows drive the list, the refresh spinner and the load-more footer, while
 * action results return through handleSpiritOrderActionEvent as toasts, the guard prompt or the
 * share sheet. A shared order-list sync generation, compared in onResume, reloads the first page
 * after changes made elsewhere.
 */
package com.ixrivel.feature.mall.ui.spirit

import app.constants.MallActionClickListener
import app.mall.spirit.OrderListListener
import app.mall.spirit.OrderActionsCollector
import app.mall.spirit.OrderListActionHandler
import app.mall.spirit.OrderActionRunnable
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.common.error.PaddingInsetsListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.share.CoreShareFlowController
import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritOrderListAdapter
import com.ixrivel.feature.mall.data.OrderInfo
import com.ixrivel.feature.mall.data.batteryTier
import com.ixrivel.feature.mall.data.deliveryElapsedLabel
import com.ixrivel.feature.mall.data.fullAddressLine
import com.ixrivel.feature.mall.data.gpsTier
import com.ixrivel.feature.mall.data.resolvedBatteryPercent
import com.ixrivel.feature.mall.model.MallSpiritOrderActionEvent
import com.ixrivel.feature.mall.model.MallSpiritOrderListViewModel
import com.ixrivel.service.im.api.IImRealtimeService
import databinding.MallActivitySpiritOrderListBinding
import app.common.AppHelper.Companion.showRejectReasonSheet as showConfirmDialog
import app.ui.binding.EmptyStateBinding as MallLayoutEmptyBinding
import guard.showGuardStatusSheet
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.mall.spirit.InjectableOrderListActivityBase as BaseBindingActivity
import mall.StatusChipFilter
import maps.openMapNavigation
import app.base.ShareChannel
import app.base.CoreShareSheetOption as ShareLaunchOption
import app.base.CoreBottomActionSheetOption as SheetOption
import sheet.showSecurityGuardPrompt
import sync.OrderListChangeEvent
import app.location2.ToastHelper as Toaster
import app.location2.MediaPermissionHelper.getNavigationBarInset as navigationBarInset
import util.bindEmptyView
import util.navigateTo
import text.StringUtils.normalize as normalizeOrderNo
import util.nowMillis
import util.showActionSheet
import common.showShareSheet as showShareLaunchSheet
import app.mall.order.ScrollToChipRunnable
import android.widget.HorizontalScrollView

/**
 * Any spirit_order_status string extra on the launching intent is copied into
 * spiritOrderStatusParam by the Autowired injector.
 */
@Route(path = "/mall/spirit/order_list")
class MallSpiritOrderListActivity :
    BaseBindingActivity<MallActivitySpiritOrderListBinding>(app.mall.spirit.OrderListBindingInflater) {

    /**
     * Raw status text from the route, parsed by resolveInitialOrderStatus; a value such as "abc"
     * parses to null and the list opens unfiltered.
     */
    @JvmField
    @Autowired(name = "spirit_order_status", required = false)
    var spiritOrderStatusParam: String? = null

    @Inject lateinit var imService: IImRealtimeService
    /**
     * Assigned at the end of initView; every share result it reports reloads the first page.
     */
    lateinit var shareFlowController: CoreShareFlowController

    val viewModel: MallSpiritOrderListViewModel by viewModels()
    val adapter = MallSpiritOrderListAdapter()

    lateinit var emptyBinding: MallLayoutEmptyBinding
    /**
     * Parsed route status held until the chips exist, then cleared by applyInitialStatusIfNeeded.
     */
    private var pendingInitialStatus: Int? = null
    /**
     * One-shot flag: true only when a route status parsed, and cleared the first time it is
     * applied.
     */
    private var shouldApplyInitialStatus = false
    /**
     * Set by setupStatusChips; selectStatusChip indexes chips by position, so the initial status
     * must wait for them.
     */
    private var statusChipsBound = false
    /** Last seen order-list sync generation; a newer one on resume reloads the first page. */
    private var seenListSyncGeneration = 0

    override fun initData() {
        // Takes the current generation as the baseline so onResume reloads only for changes made
        // after this point.
        seenListSyncGeneration = OrderListChangeEvent.generation.get()
        // With a route status the load happens in applyInitialStatusIfNeeded instead, which avoids
        // an unfiltered load followed by a filtered one.
        if (resolveInitialOrderStatus() == null) {
            viewModel.loadFirstPage()
        }
    }

    override fun initView() {
        setTitleText(R.string.mall_spirit_order_list_title)
        setBackVisible(true)
        binding.titleBar.tvTitle.apply {
            setTextColor(ContextCompat.getColor(this@MallSpiritOrderListActivity, R.color.mall_text_primary))
            textSize = 18f
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }

        pendingInitialStatus = resolveInitialOrderStatus()
        shouldApplyInitialStatus = pendingInitialStatus != null

        val listRoot = binding.flOrderListRoot
        // Inflated without attaching and then added with match-parent params, so the empty view
        // covers the whole list area.
        val empty = MallLayoutEmptyBinding.inflate(LayoutInflater.from(listRoot.context), listRoot, false)
        empty.root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        listRoot.addView(empty.root)
        emptyBinding = empty
        bindEmptyView(empty, binding.rvOrders, false)

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.mall_orange))
        binding.swipeRefresh.setOnRefreshListener(OrderListListener(this))

        // Most row callbacks go through OrderListActionHandler with an integer code; accept,
        // refund approval, calling and ending the guard are wired inline.
        adapter.onOpenDetailListener = OrderListActionHandler(this, 5)
        adapter.onOpenNavigationListener = OrderListActionHandler(this, 0)
        // A missing address or phone becomes "", which showCallConfirmSheet turns into the
        // dial-unavailable toast.
        adapter.onCallAssigneeListener = { order -> showCallConfirmSheet(order.address?.receiverPhone.orEmpty()) }
        adapter.onContactClickListener = OrderListActionHandler(this, 10)
        adapter.onViewSecurityGuardStatusListener = OrderListActionHandler(this, 4)
        adapter.onShareSecurityTrackingListener = OrderListActionHandler(this, 3)
        adapter.onEndSecurityGuardListener = { order -> OrderActionRunnable(this, order, 5).invoke() }
        adapter.onViewReviewListener = OrderListActionHandler(this, 1)
        adapter.onLogisticsClickListener = OrderListActionHandler(this, 5)
        adapter.onDeliverClickListener = OrderListActionHandler(this, 9)
        adapter.onConfirmAcceptClickListener = { order ->
            viewModel.acceptOrder(order.orderNo)
        }
        adapter.onConfirmRejectClickListener = OrderListActionHandler(this, 6)
        adapter.onShipClickListener = OrderListActionHandler(this, 8)
        adapter.onApproveRefundClickListener = { order ->
            viewModel.approveRefund(order.orderNo)
        }

        binding.rvOrders.layoutManager = LinearLayoutManager(this)
        binding.rvOrders.adapter = adapter
        // With no animator, the whole-list replacement from pagedOrders redraws rows without
        // change animations.
        binding.rvOrders.itemAnimator = null
        adapter.setNewInstance(ArrayList())
        adapter.loadMoreModule.setOnLoadMoreListener(OrderListListener(this))
        // Asks for the next page once a downward scroll can go no further; this runs alongside the
        // load-more module's own listener, so loadMore can be requested from both.
        binding.rvOrders.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    viewModel.loadMore()
                }
            }
        })

        setupStatusChips()
        // setupStatusChips already calls this at its end, so this call returns at once because the
        // one-shot flag is already cleared.
        applyInitialStatusIfNeeded()
        applyNavigationBarInset()
        shareFlowController = CoreShareFlowController.register(
            this,
            onShareResult = { viewModel.loadFirstPage() },
        )
    }

    override fun onResume() {
        super.onResume()
        val currentGeneration = OrderListChangeEvent.generation.get()
        // Example: the baseline is 3 and another screen bumps the generation to 4, so this resume
        // reloads and stores 4; an equal value does nothing.
        if (currentGeneration > seenListSyncGeneration) {
            seenListSyncGeneration = currentGeneration
            viewModel.loadFirstPage()
        }
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // The collectors run only while STARTED and restart on each return, so every restart
            // picks up the latest state again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.ui.collect { state ->
                        binding.swipeRefresh.isRefreshing = state.isPullRefreshing
                        // The footer is reset for further paging while more remain, and marked as
                        // ended otherwise.
                        if (state.hasMore) {
                            adapter.loadMoreModule.loadMoreComplete()
                        } else {
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
                launch {
                    viewModel.pagedOrders.collect { orders ->
                        adapter.setList(orders)
                    }
                }
                launch { OrderActionsCollector(this@MallSpiritOrderListActivity).collect() }
            }
        }
    }

    private fun applyNavigationBarInset() {
        val rvOrders = binding.rvOrders
        // Captured once before any insets apply, so later inset passes add to the layout padding
        // instead of stacking.
        val basePaddingBottom = rvOrders.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(rvOrders, PaddingInsetsListener(basePaddingBottom, 10))
        ViewCompat.requestApplyInsets(rvOrders)
    }

    private fun setupStatusChips() {
        val chipContainer = binding.layoutOrderStatusChips
        // Clears earlier chips so that child index i always matches STATUS_FILTERS[i], which
        // selectStatusChip relies on.
        chipContainer.removeAllViews()
        val chipHeight = resources.getDimensionPixelSize(R.dimen.mall_detail_spirit_fee_badge_height)
        val chipMinWidth = resources.getDimensionPixelSize(R.dimen.mall_detail_spirit_fee_badge_min_width)
        val chipGap = resources.getDimensionPixelSize(R.dimen.mall_dim_spacing_8)
        val chipPaddingH = resources.getDimensionPixelSize(R.dimen.mall_detail_spirit_fee_badge_padding_h)

        STATUS_FILTERS.forEachIndexed { index, filter ->
            val chip = TextView(this).apply {
                text = getString(filter.labelRes)
                gravity = Gravity.CENTER
                textSize = 14f
                setSingleLine()
                setPadding(chipPaddingH, 0, chipPaddingH, 0)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    chipHeight
                ).apply {
                    minimumWidth = chipMinWidth
                    // Spacing goes only between chips, so the first chip sits flush with the
                    // container start.
                    if (index > 0) marginStart = chipGap
                }
                setOnClickListener(MallActionClickListener(29, this@MallSpiritOrderListActivity, filter))
            }
            chipContainer.addView(chip)
        }
        chipContainer.setPadding(
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.mall_order_list_tab_edge_padding),
            0
        )
        statusChipsBound = true
        // Shows the view model's current filter before any route status overrides it.
        selectStatusChip(viewModel.orderStatus.value)
        applyInitialStatusIfNeeded()
    }

    /**
     * Highlights the chip whose status equals the given one, with null matching "All". Example:
     * status 4 selects index 2 and scrolls to it; status 3 matches nothing, so every chip is shown
     * unselected and no scroll happens.
     */
    private fun selectStatusChip(status: Int?) {
        val chipContainer = binding.layoutOrderStatusChips
        var selectedIndex = -1
        STATUS_FILTERS.forEachIndexed { index, filter ->
            val chip = chipContainer.getChildAt(index) as? TextView ?: return@forEachIndexed
            val selected = filter.status == status
            if (selected) selectedIndex = index
            chip.setBackgroundResource(
                if (selected) R.drawable.mall_form_chip_selected else R.drawable.mall_form_chip
            )
            chip.setTextColor(
                ContextCompat.getColor(this, if (selected) R.color.mall_white else R.color.mall_text_secondary)
            )
            chip.typeface = Typeface.DEFAULT
        }
        if (selectedIndex >= 0) {
            scrollStatusChipIntoView(selectedIndex)
        }
    }

    private fun scrollStatusChipIntoView(index: Int) {
        val scrollView = binding.scrollOrderStatus
        val chipContainer = binding.layoutOrderStatusChips
        val chip = chipContainer.getChildAt(index) ?: return
        // Posted so that the widths are measured first; scrollToChip does nothing while any width
        // is still 0.
        chip.post(ScrollToChipRunnable(chip, chipContainer, scrollView, 2))
    }

    /**
     * Returns null for a missing or blank value. Example: " 4 " gives 4, and "4a" gives null.
     */
    private fun resolveInitialOrderStatus(): Int? {
        val param = spiritOrderStatusParam?.trim().orEmpty()
        if (param.isEmpty()) return null
        return param.toIntOrNull()
    }

    private fun applyInitialStatusIfNeeded() {
        if (!shouldApplyInitialStatus || !statusChipsBound) return
        // Flags are cleared before the work, so a repeat call cannot apply the status or load a
        // second time.
        shouldApplyInitialStatus = false
        val initialStatus = pendingInitialStatus
        pendingInitialStatus = null
        selectStatusChip(initialStatus)
        viewModel.setOrderStatus(initialStatus)
        viewModel.loadFirstPage()
    }

    /**
     * A blank order number does nothing at all.
     */
    fun openOrderDetail(orderNo: String) {
        val no = orderNo.trim()
        if (no.isEmpty()) return
        navigateTo(
            "/mall/spirit/order_detail",
            bundleOf("order_no" to no)
        )
    }

    fun navigateToViewReview(order: OrderInfo) {
        val orderNo = order.orderNo.trim()
        if (orderNo.isEmpty()) {
            Toaster.show(this, getString(R.string.mall_profile_order_review_placeholder))
            return
        }
        navigateTo(
            "/mall/spirit/view_review",
            bundleOf("order_no" to orderNo)
        )
    }

    fun showSecurityGuardStatusSheet(order: OrderInfo) {
        // Asks for guard location reporting before the sheet opens; the sheet's two callbacks open
        // the detail page or the guard prompt.
        viewModel.ensureGuardLocationReporting(order.orderNo)
        showGuardStatusSheet(
            this,
            order.gpsTier(this),
            order.batteryTier(this),
            order.resolvedBatteryPercent(this),
            order.deliveryElapsedLabel(this),
            { openOrderDetail(order.orderNo) },
            { showSecurityGuardSheet(order.orderNo) },
        )
    }

    fun showSecurityGuardSheet(orderNo: String) {
        // The guard starts only from the prompt's confirm callback.
        showSecurityGuardPrompt(this) {
            viewModel.startSecurityGuard(orderNo)
        }
    }

    /**
     * Maps each action outcome to user feedback. A successful shipment also opens the guard
     * prompt, and a ready guard opens the share sheet with an empty order id. A failure with a
     * blank message falls back to the generic text, and any other event is ignored.
     */
    fun handleSpiritOrderActionEvent(event: MallSpiritOrderActionEvent) {
        when (event) {
            MallSpiritOrderActionEvent.AcceptSuccess ->
                Toaster.show(this, getString(R.string.mall_order_spirit_accept_success))
            MallSpiritOrderActionEvent.RejectSuccess ->
                Toaster.show(this, getString(R.string.mall_order_spirit_reject_success))
            is MallSpiritOrderActionEvent.ShipSuccess ->
                Toaster.show(this, getString(R.string.mall_order_spirit_ship_success))
                    .also { showSecurityGuardSheet(event.orderNo) }
            MallSpiritOrderActionEvent.DeliverSuccess ->
                Toaster.show(this, getString(R.string.mall_order_spirit_deliver_success))
            MallSpiritOrderActionEvent.ApproveRefundSuccess ->
                Toaster.show(this, getString(R.string.mall_order_spirit_approve_refund_success))
            is MallSpiritOrderActionEvent.SecurityGuardReady ->
                startSecurityGuardShare(
                    orderId = "",
                    orderNo = event.orderNo,
                    token = event.token,
                    shareUrl = event.shareUrl,
                    destinationAddress = event.destinationAddress,
                )
            is MallSpiritOrderActionEvent.SecurityGuardEnded ->
                Toaster.show(this, getString(R.string.mall_order_spirit_guard_ended))
            is MallSpiritOrderActionEvent.Failed ->
                Toaster.show(
                    this,
                    event.message?.trim().orEmpty().ifEmpty { getString(R.string.mall_order_spirit_action_failed) },
                )
            else -> Unit
        }
    }

    /**
     * Builds one payload from trimmed values before showing the sheet; the chosen channel is then
     * passed to openSecurityGuard together with the untrimmed orderNo, token and shareUrl.
     */
    private fun startSecurityGuardShare(
        orderId: String,
        orderNo: String,
        token: String,
        shareUrl: String,
        destinationAddress: String = "",
    ) {
        val payload = CoreSharePayload.SecurityGuard(
            getString(R.string.mall_order_security_guard_share_desc),
            "",
            nowMillis(),
            orderId.trim(),
            orderNo.trim(),
            token.trim(),
            shareUrl.trim(),
        )
        showShareLaunchSheet(
            listOf(
                ShareLaunchOption(
                    ShareChannel.IXRIVEL_CHAT,
                    R.drawable.mall_ic_share_ixrivel,
                    getString(R.string.mall_order_security_guard_chat),
                ),
                ShareLaunchOption(
                    ShareChannel.WECHAT,
                    R.drawable.mall_ic_share_wechat,
                    getString(R.string.mall_order_security_guard_wechat),
                ),
            ),
            onChannel = { channel ->
                shareFlowController.openSecurityGuard(
                    payload,
                    channel,
                    orderNo,
                    token,
                    shareUrl,
                    destinationAddress,
                )
            }
        )
    }

    fun showCallConfirmSheet(phone: String) {
        val rawPhone = phone.trim()
        // Keeps only digits and '+'. Example: " (020) 123-4567 " becomes "0201234567", while the
        // header still shows the trimmed original text.
        val dialable = rawPhone.filter { it.isDigit() || it == '+' }
        if (dialable.isEmpty()) {
            Toaster.show(this, getString(R.string.mall_order_spirit_dial_unavailable))
            return
        }
        showActionSheet(
            options = listOf(
                SheetOption(
                    "call_now",
                    getString(R.string.mall_customer_service_call_now),
                    R.color.mall_action_call,
                ),
            ),
            headerTitle = getString(R.string.mall_share_expand_title),
            headerSubtitle = rawPhone,
            cancelText = getString(R.string.mall_share_cancel),
            onSelected = {
                dialPhone(dialable)
            },
        )
    }

    /**
     * An order number that normalizes to empty opens no dialog; the chosen reason's text is sent
     * as the reject message.
     */
    fun showRejectConfirmDialog(orderNo: String) {
        val resolvedOrderNo = normalizeOrderNo(orderNo)
        if (resolvedOrderNo.isEmpty()) return
        showConfirmDialog(this) {
            viewModel.rejectOrder(resolvedOrderNo, getString(it.messageRes))
        }
    }

    fun dialPhone(phone: String) {
        // Filters again because this method is public and can be called without going through
        // showCallConfirmSheet.
        val dialable = phone.filter { it.isDigit() || it == '+' }
        if (dialable.isEmpty()) {
            Toaster.show(this, getString(R.string.mall_order_spirit_dial_unavailable))
            return
        }
        // ACTION_DIAL only pre-fills the dialer; a failed launch, for example when no dialer app
        // exists, shows the same unavailable toast.
        runCatching {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$dialable")))
        }.onFailure {
            Toaster.show(this, getString(R.string.mall_order_spirit_dial_unavailable))
        }
    }

    fun openNavigation(order: OrderInfo) {
        // Passes the order's delivery distance together with the single-line form of its address.
        openMapNavigation(
            this,
            order.deliveryDistance,
            order.address.fullAddressLine(),
        )
    }

    companion object {
        /**
         * Scrolls the chip strip only when everything is measured and the content is wider than
         * the padded viewport. Example: with a viewport of 300, content of 800 and a chip at left
         * 400 with width 100, the centre target is 450 - 150 = 300, so left is min(400, 300) =
         * 300. The right edge of 500 fits within 300 + 300, so the target is 300, and the clamp to
         * 0..500 keeps it.
         */
        @JvmStatic fun scrollToChip(chip: View, chipContainer: LinearLayout, scrollView: HorizontalScrollView) {
            if (chip.width > 0 && chipContainer.width > 0 && scrollView.width > 0) {
                val viewportWidth = scrollView.width - scrollView.paddingStart - scrollView.paddingEnd
                val contentWidth = chipContainer.width
                if (viewportWidth > 0 && contentWidth > viewportWidth) {
                    val maxScroll = contentWidth - viewportWidth
                    if (maxScroll <= 0) return
                    // Prefer centering the chip, but never scroll past its left edge.
                    val left = minOf(chip.left, chip.width / 2 + chip.left - viewportWidth / 2)
                    val right = chip.right
                    // When the chip would overflow the viewport, its right edge is aligned with
                    // the viewport's right edge instead.
                    val target = if (right > left + viewportWidth) right - viewportWidth else left
                    scrollView.smoothScrollTo(target.coerceIn(0, maxScroll), 0)
                }
            }
        }
        @JvmStatic fun triggerReloadFromSwipe(a: MallSpiritOrderListActivity) = a.viewModel.reloadFromSwipe()
        @JvmStatic fun triggerLoadMore(a: MallSpiritOrderListActivity) = a.viewModel.loadMore()
        @JvmStatic
        fun onStatusChipClicked(activity: MallSpiritOrderListActivity, filter: StatusChipFilter, view: View) {
            activity.selectStatusChip(filter.status)
            activity.viewModel.setOrderStatus(filter.status)
            activity.viewModel.loadFirstPage()
        }

        @JvmStatic
        fun onApplyNavigationBarInset(basePaddingBottom: Int, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bottom = navigationBarInset(v, insets, 4) + basePaddingBottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
            return insets
        }

        /**
         * Chip order and child indexes follow this list, and the first entry's null status means
         * no filter.
         */
        private val STATUS_FILTERS = listOf(
            StatusChipFilter(R.string.mall_order_status_all, null),
            StatusChipFilter(R.string.mall_order_status_pending_acceptance, 1),
            StatusChipFilter(R.string.mall_order_status_in_delivery, 4),
            StatusChipFilter(R.string.mall_order_status_pending_pickup, 5),
            StatusChipFilter(R.string.mall_order_status_completed, 6),
            StatusChipFilter(R.string.mall_order_status_after_sale, 7),
            StatusChipFilter(R.string.mall_order_status_needs_reapproval, 11),
        )
    }
}
