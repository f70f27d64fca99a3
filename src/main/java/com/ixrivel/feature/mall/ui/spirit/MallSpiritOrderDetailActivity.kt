/*
 * Renders one order's detail screen for the merchant side and turns the merchant's taps into
 * ViewModel actions, dialogs, sheets and navigation. The ViewModel loads the order on start, on
 * swipe refresh and after the share flow calls back. bindDetail redraws every content section from
 * one OrderDetailData plus two expand flags, and bindBottomBar separately picks the bottom action
 * layout from the order's action-bar mode. Click handlers and the companion's static entry points
 * read viewModel.ui.value.detail at tap time instead of keeping their own copy, so a tap uses
 * whatever order the ViewModel holds at that moment. Action outcomes arrive as
 * MallSpiritOrderActionEvent values and become toasts, the guard sheet or a share sheet.
 */
package com.ixrivel.feature.mall.ui.spirit

import android.content.ClipData
import app.mall.spirit.OrderDetailSheetCallbacks
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import callbacks.CallConfirmListener
import clicks.ActionBarClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.share.CoreShareFlowController
import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.feature.mall.data.OrderDetailData
import com.ixrivel.feature.mall.data.OrderItem
import com.ixrivel.feature.mall.data.SpiritDeliveryBadgeKind
import com.ixrivel.feature.mall.data.SpiritGuardDeviceMetrics
import com.ixrivel.feature.mall.data.SpiritOrderListActionBarMode
import com.ixrivel.feature.mall.data.applySpiritOrderMetaRowMultiline
import com.ixrivel.feature.mall.data.formatDeliveryElapsedLabel
import com.ixrivel.feature.mall.data.formatSpiritOrderPaySpannable
import com.ixrivel.feature.mall.data.formatSpiritOrderYuanDetail
import com.ixrivel.feature.mall.data.formatSpiritOrderYuanFixed
import com.ixrivel.feature.mall.data.formatSpiritOrderYuanSpannable
import com.ixrivel.feature.mall.data.fullAddressLine
import com.ixrivel.feature.mall.data.hasValidDest
import com.ixrivel.feature.mall.data.isPrimaryAction
import com.ixrivel.feature.mall.data.isSpiritClosedHeader
import com.ixrivel.feature.mall.data.isSpiritCompletedHeader
import com.ixrivel.feature.mall.data.isSpiritRefundHeader
import com.ixrivel.feature.mall.data.isSpiritRefunded
import com.ixrivel.feature.mall.data.isSpiritRefunding
import com.ixrivel.feature.mall.data.isSpiritRejected
import com.ixrivel.feature.mall.data.isSpiritSecurityGuardActive
import com.ixrivel.feature.mall.data.labelRes
import com.ixrivel.feature.mall.data.local.MallSpiritAcceptSafetyTipPrefs
import com.ixrivel.feature.mall.data.resolveAmountDetail
import com.ixrivel.feature.mall.data.resolvedAddress
import com.ixrivel.feature.mall.data.showsSpiritHeaderTip
import com.ixrivel.feature.mall.data.showsSpiritServiceReviewRow
import com.ixrivel.feature.mall.data.spiritClosedSubtitle
import com.ixrivel.feature.mall.data.spiritCompletedSubtitle
import com.ixrivel.feature.mall.data.spiritDeliveryBadgeKind
import com.ixrivel.feature.mall.data.spiritDeliveryHeadlineText
import com.ixrivel.feature.mall.data.spiritDetailAddressLine
import com.ixrivel.feature.mall.data.spiritDetailItems
import com.ixrivel.feature.mall.data.spiritDistanceLabel
import com.ixrivel.feature.mall.data.spiritHeaderTipText
import com.ixrivel.feature.mall.data.spiritItemCount
import com.ixrivel.feature.mall.data.spiritListActionBarMode
import com.ixrivel.feature.mall.data.spiritMerchantListActions
import com.ixrivel.feature.mall.data.spiritOrderInfoDeliveryTimeLabelRes
import com.ixrivel.feature.mall.data.spiritOrderInfoDeliveryTimeText
import com.ixrivel.feature.mall.data.spiritPaymentMethodLabel
import com.ixrivel.feature.mall.data.spiritReceiverLine
import com.ixrivel.feature.mall.data.spiritReceiverName
import com.ixrivel.feature.mall.data.spiritRefundAmountYuan
import com.ixrivel.feature.mall.data.spiritRefundHeaderTip
import com.ixrivel.feature.mall.data.spiritRefundReasonLine
import com.ixrivel.feature.mall.data.spiritRejectReasonText
import com.ixrivel.feature.mall.data.spiritRemarkText
import com.ixrivel.feature.mall.data.spiritServiceScoreStars
import com.ixrivel.feature.mall.data.spiritStatusLabel
import com.ixrivel.feature.mall.data.timeColorRes
import com.ixrivel.feature.mall.model.MallSpiritOrderActionEvent
import com.ixrivel.feature.mall.model.MallSpiritOrderDetailViewModel
import com.ixrivel.service.im.api.IImRealtimeService
import common.finishSpiritActionButtons
import util.navigateTo
import util.nowMillis
import com.google.common.base.Strings.nullToEmpty
import app.util3.openPrivateChat as openBuyerChat
import common.prepareSpiritActionBar
import common.showActionSheet
import common.showShareChannelSheet
import common.styleSpiritActionButton
import app.binding2.ActivityMallSpiritOrderDetailBinding
import databinding.ItemSpiritOrderMetaRowBinding
import databinding.ItemSpiritOrderProductBinding
import maps.openMapNavigation
import kotlinx.coroutines.launch
import app.base.CoreBottomActionSheetOption as ActionSheetItem
import app.base.ShareChannel
import app.base.CoreShareSheetOption as ShareChannelItem
import spiritorder.SpiritActionPlacement
import spiritorder.SpiritOrderTipSheet
import spiritui.AcceptSafetyTipDialog
import app.mall.spirit.ApproveRefundConfirmDialog
import app.mall.spirit.InjectableOrderDetailActivityBase as BaseBindingActivity
import spiritui.DeliverConfirmDialog
import spiritui.RejectOrderDialog
import app.mall.spirit.SecurityGuardShareChannelHandler
import spiritui.SecurityGuardSheet
import spiritui.SecurityGuardStatusSheet
import spiritui.SpiritOrderDetailActionHandler
import spiritui.SpiritOrderDetailCallback
import media.ImageLoader as RoundedImageLoader
import app.location2.ToastHelper
import androidx.viewbinding.ViewBindings as ChildViewFinder
import app.ui.binding.EmptyStateBinding
import widgetbinding.ItemSpiritOrderThumbBinding
import app.mall.spirit.OrderDetailClickListener

/**
 * Callers reach this screen by this route path and pass the order number as the "order_no" extra,
 * which the ARouter injector for this activity copies into routeOrderNo.
 */
@Route(path = "/mall/spirit/order_detail")
class MallSpiritOrderDetailActivity : BaseBindingActivity<ActivityMallSpiritOrderDetailBinding>(ActivityMallSpiritOrderDetailBinding::inflate) {

    /**
     * Activity-scoped ViewModel that survives configuration changes; the click handlers read the
     * current detail and expand state from it rather than from fields here.
     */
    val viewModel: MallSpiritOrderDetailViewModel by viewModels()

    /**
     * Filled from the "order_no" extra by the injector; it stays null when the intent carries no
     * extras and keeps its previous value when the key is missing.
     */
    @JvmField
    @Autowired(name = "order_no", required = false)
    var routeOrderNo: String? = null

    lateinit var imService: IImRealtimeService

    /**
     * Assigned in initView; its callback reloads the detail so the screen shows fresh data once
     * the share flow reports back.
     */
    lateinit var shareFlowController: CoreShareFlowController
    /**
     * Null until initView has inflated the empty-state view and added it to the root.
     */
    var emptyBinding: EmptyStateBinding? = null

    override fun initView() {
        setBackVisible(true)
        // The title gets a medium sans-serif face at 18sp, set in code rather than taken from the
        // shared title bar's defaults.
        binding.titleBar.tvTitle.apply {
            setTextColor(ContextCompat.getColor(this@MallSpiritOrderDetailActivity, 2131100851))
            textSize = 18f
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
        // Empty state view fills the remaining height below the content.
        val root = binding.root
        // Inflated with attachToRoot false so its layout params can be replaced before it is
        // added.
        val emptyStateBinding = EmptyStateBinding.inflate(LayoutInflater.from(root.context), root, false)
        val emptyParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        val emptyView = emptyStateBinding.root
        emptyView.layoutParams = emptyParams
        emptyView.visibility = View.GONE
        // Added after the existing children, so it sits at the bottom of the root below all
        // content.
        root.addView(emptyView)
        emptyBinding = emptyStateBinding
        emptyView.visibility = View.GONE
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, 2131100833))
        // The same callback class is also installed as the window-insets listener in
        // applyNavigationBarInset.
        binding.swipeRefresh.setOnRefreshListener(OrderDetailSheetCallbacks(this))
        // Each target gets its own listener built with this activity and a distinct integer code;
        // codes 10 and 11 are also used by bindGuardButton, so any new target needs a code not
        // used elsewhere.
        binding.layoutProductHeader.setOnClickListener(OrderDetailClickListener(this, 1))
        binding.layoutOrderInfoHeader.setOnClickListener(OrderDetailClickListener(this, 2))
        binding.btnReject.setOnClickListener(OrderDetailClickListener(this, 3))
        binding.btnAccept.setOnClickListener(OrderDetailClickListener(this, 4))
        binding.btnContact.setOnClickListener(OrderDetailClickListener(this, 5))
        binding.layoutServiceReview.setOnClickListener(OrderDetailClickListener(this, 6))
        binding.btnOrderTip.setOnClickListener(OrderDetailClickListener(this, 7))
        binding.btnCopyOrderNo.setOnClickListener(OrderDetailClickListener(this, 8))
        binding.btnCall.setOnClickListener(OrderDetailClickListener(this, 9))
        binding.btnNavigate.setOnClickListener(OrderDetailClickListener(this, 0))
        applyNavigationBarInset()
        // The callback runs viewModel.loadDetail, the same load that initData starts, so a
        // completed share refreshes the whole screen.
        shareFlowController = CoreShareFlowController.register(this) {
            viewModel.loadDetail()
        }
    }

    /**
     * Starts the first load and lets the ViewModel decide whether guard location reporting must
     * start; showSecurityGuardStatusSheet runs the same check again before showing device status.
     */
    override fun initData() {
        viewModel.loadDetail()
        viewModel.ensureGuardLocationReportingIfNeeded()
    }

    /**
     * registerBaseEvents ties the base class to the ViewModel's shared events; the collector runs
     * in lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { app.mall.spirit.OrderDetailLifecycleCollector(this@MallSpiritOrderDetailActivity).collect() }
    }

    /**
     * Redraws all content sections from one detail snapshot; productsExpanded and
     * orderInfoExpanded decide which variant of each collapsible section is shown. The bottom
     * action bar is not touched here and is bound only by bindBottomBar.
     */
    fun bindDetail(
        detail: OrderDetailData,
        productsExpanded: Boolean,
        orderInfoExpanded: Boolean,
    ) {
        // The title text comes from the order status, so it changes on every rebind after a status
        // change.
        setTitleText(detail.spiritStatusLabel(this))
        bindStatusHeader(detail)
        bindRefundAmountCard(detail)
        bindContactCard(detail)
        bindRemarkBar(detail)
        bindServiceReview(detail)
        // Uses spiritItemCount, which can differ from the number of rows bindProducts draws; the
        // collapsed chip uses whichever of the two is larger.
        binding.tvItemCount.text =
            getString(2131954724, detail.spiritItemCount())
        bindProducts(detail, productsExpanded)
        bindSectionToggle(productsExpanded, binding.tvToggleProducts, binding.ivToggleProducts)
        // productsExpanded doubles as the show flag for the payment summary, so goods total,
        // discount and freight appear only with the expanded list, while the collapsed view shows
        // only the payable total.
        bindAmounts(detail, productsExpanded)
        bindOrderInfo(detail, orderInfoExpanded)
        bindSectionToggle(orderInfoExpanded, binding.tvToggleOrderInfo, binding.ivToggleOrderInfo)
    }

    /**
     * Shown only for orders with a refund header; when hidden, the method returns before
     * formatting any amount.
     */
    private fun bindRefundAmountCard(detail: OrderDetailData) {
        val show = detail.isSpiritRefundHeader()
        binding.layoutRefundAmountCard.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) return
        binding.tvRefundAmount.text =
            formatSpiritOrderYuanDetail(detail.spiritRefundAmountYuan())
    }

    /**
     * Tests the states in a fixed order, rejected, refunding, refunded, completed, closed, and the
     * first match wins, so a detail matching several predicates gets the earliest one. Each of
     * these five reuses the rejected header with its own title and subtitle and hides the delivery
     * header; only when none match is the delivery header bound.
     */
    private fun bindStatusHeader(detail: OrderDetailData) {
        when {
            detail.isSpiritRejected() -> {
                binding.layoutRejectedHeader.visibility = View.VISIBLE
                binding.layoutDeliveryHeader.visibility = View.GONE
                binding.tvRejectTitle.setText(2131954717)
                val reason = detail.spiritRejectReasonText()
                binding.tvRejectReason.text = reason
                // Subtitle lines hide themselves when empty so no blank line is left under the
                // title.
                binding.tvRejectReason.visibility = if (reason.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvRefundApplyReason.visibility = View.GONE
            }
            // Refunding is the only state that fills both the tip line and the separate
            // apply-reason line; every other branch hides tvRefundApplyReason.
            detail.isSpiritRefunding() -> {
                binding.layoutRejectedHeader.visibility = View.VISIBLE
                binding.layoutDeliveryHeader.visibility = View.GONE
                binding.tvRejectTitle.setText(2131954716)
                val tip = detail.spiritRefundHeaderTip(this)
                binding.tvRejectReason.text = tip
                binding.tvRejectReason.visibility = if (tip.isNotEmpty()) View.VISIBLE else View.GONE
                val reasonLine = detail.spiritRefundReasonLine(this)
                binding.tvRefundApplyReason.text = reasonLine ?: ""
                binding.tvRefundApplyReason.visibility =
                    if (reasonLine.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // Refunded puts the refund reason in the main subtitle slot instead of the
            // apply-reason line used while refunding.
            detail.isSpiritRefunded() -> {
                binding.layoutRejectedHeader.visibility = View.VISIBLE
                binding.layoutDeliveryHeader.visibility = View.GONE
                binding.tvRejectTitle.setText(2131954713)
                val reasonLine = detail.spiritRefundReasonLine(this)
                binding.tvRejectReason.text = reasonLine ?: ""
                binding.tvRejectReason.visibility =
                    if (reasonLine.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.tvRefundApplyReason.visibility = View.GONE
            }
            detail.isSpiritCompletedHeader() -> {
                binding.layoutRejectedHeader.visibility = View.VISIBLE
                binding.layoutDeliveryHeader.visibility = View.GONE
                binding.tvRejectTitle.setText(2131954685)
                val tip = detail.spiritCompletedSubtitle(this)
                binding.tvRejectReason.text = tip
                binding.tvRejectReason.visibility = if (tip.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvRefundApplyReason.visibility = View.GONE
            }
            detail.isSpiritClosedHeader() -> {
                binding.layoutRejectedHeader.visibility = View.VISIBLE
                binding.layoutDeliveryHeader.visibility = View.GONE
                // Status code 8 selects one closed title and any other closed status selects the
                // other; the subtitle text comes from spiritClosedSubtitle in both cases.
                binding.tvRejectTitle.setText(if (detail.orderStatus == 8) 2131954679 else 2131954681)
                val tip = detail.spiritClosedSubtitle(this)
                binding.tvRejectReason.text = tip
                binding.tvRejectReason.visibility = if (tip.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvRefundApplyReason.visibility = View.GONE
            }
            else -> {
                // The state header is hidden, and bindDeliveryHeader alone decides whether the
                // delivery header shows.
                binding.layoutRejectedHeader.visibility = View.GONE
                binding.tvRefundApplyReason.visibility = View.GONE
                bindDeliveryHeader(detail)
            }
        }
    }

    /**
     * The meta row shows when there is a badge or headline text, while the whole delivery header
     * also stays visible when showsSpiritHeaderTip is true. Example: no badge and empty time text
     * with showsSpiritHeaderTip true gives a visible header with the meta row hidden.
     */
    private fun bindDeliveryHeader(detail: OrderDetailData) {
        val badgeKind = detail.spiritDeliveryBadgeKind()
        val timeText = detail.spiritDeliveryHeadlineText()
        val showDelivery = badgeKind != null || timeText.isNotEmpty()
        binding.layoutDeliveryMeta.visibility = if (showDelivery) View.VISIBLE else View.GONE
        binding.layoutDeliveryBadge.apply {
            // A non-null badge kind sets background, icon and label together so the three always
            // match one kind.
            if (badgeKind != null) {
                visibility = View.VISIBLE
                when (badgeKind) {
                    SpiritDeliveryBadgeKind.NOW -> {
                        binding.layoutDeliveryBadge.setBackgroundResource(2131231679)
                        binding.ivDeliveryBadge.setImageResource(2131232599)
                        binding.tvDeliveryBadge.setText(2131954660)
                    }
                    SpiritDeliveryBadgeKind.SCHEDULE -> {
                        binding.layoutDeliveryBadge.setBackgroundResource(2131231680)
                        binding.ivDeliveryBadge.setImageResource(2131232600)
                        binding.tvDeliveryBadge.setText(2131954661)
                    }
                }
            } else {
                visibility = View.GONE
            }
        }
        binding.tvDeliveryHeadline.text = timeText
        binding.tvDeliveryHeadline.visibility = if (timeText.isNotEmpty()) View.VISIBLE else View.GONE
        // A null badge uses a fixed color resource; either badge kind supplies its own through
        // timeColorRes(false). This when is an expression, so a new badge kind will not compile
        // until it is handled here.
        val timeColor = when (badgeKind) {
            null -> 2131100849
            SpiritDeliveryBadgeKind.NOW, SpiritDeliveryBadgeKind.SCHEDULE -> badgeKind.timeColorRes(false)
        }
        binding.tvDeliveryHeadline.setTextColor(ContextCompat.getColor(this, timeColor))
        // The tip text depends on whether the security guard is active for this order; a null tip
        // hides the tip line.
        val headerTip = detail.spiritHeaderTipText(this, detail.isSpiritSecurityGuardActive(this))
        if (headerTip != null) {
            binding.tvPendingTip.text = headerTip
            binding.tvPendingTip.visibility = View.VISIBLE
        } else {
            binding.tvPendingTip.visibility = View.GONE
        }
        binding.layoutDeliveryHeader.visibility =
            if (showDelivery || detail.showsSpiritHeaderTip()) View.VISIBLE else View.GONE
    }

    /**
     * Each contact line hides when empty. The navigate button shows when there is an address line,
     * a distance label or a valid destination in deliveryDistance, so navigation stays available
     * even with no printable address.
     */
    private fun bindContactCard(detail: OrderDetailData) {
        val address = detail.resolvedAddress()
        val receiverLine = detail.spiritReceiverLine()
        binding.tvReceiverLine.text = receiverLine
        binding.tvReceiverLine.visibility = if (receiverLine.isNotEmpty()) View.VISIBLE else View.GONE
        // nullToEmpty turns a null phone into "", so a missing phone hides the call button.
        val phone = nullToEmpty(address.receiverPhone)
        binding.btnCall.visibility = if (phone.isNotEmpty()) View.VISIBLE else View.GONE
        val addressLine = address.spiritDetailAddressLine()
        binding.tvAddress.text = addressLine
        binding.tvAddress.visibility = if (addressLine.isNotEmpty()) View.VISIBLE else View.GONE
        val distanceLabel = detail.spiritDistanceLabel()
        binding.tvDistance.text = distanceLabel ?: ""
        binding.tvDistance.visibility =
            if (distanceLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.btnNavigate.visibility =
            if (addressLine.isNotEmpty() || !distanceLabel.isNullOrEmpty() || detail.deliveryDistance.hasValidDest()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * The remark bar hides while the order is refunding, even when a remark exists; the expanded
     * order-info section still lists the remark row.
     */
    private fun bindRemarkBar(detail: OrderDetailData) {
        val remark = detail.spiritRemarkText()
        binding.layoutRemarkBar.visibility =
            if (remark.isNotEmpty() && !detail.isSpiritRefunding()) View.VISIBLE else View.GONE
        binding.tvRemark.text = remark
    }

    /**
     * Draws five star icons from a fractional score: a star gets the first drawable when score ≥
     * position − 0.01, the second when score ≥ position − 0.75, otherwise the third. Example:
     * score 3.3 gives stars 1 to 3 the first drawable, star 4 the second (3.3 ≥ 3.25) and star 5
     * the third (3.3 < 4.25). The 0.01 slack lets 2.995 count as reaching star 3.
     */
    private fun bindServiceReview(detail: OrderDetailData) {
        val show = detail.showsSpiritServiceReviewRow()
        binding.layoutServiceReview.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) return
        val score = detail.spiritServiceScoreStars()
        val stars = listOf(binding.ivStar1, binding.ivStar2, binding.ivStar3, binding.ivStar4, binding.ivStar5)
        stars.forEachIndexed { index, star ->
            val step = (index + 1).toFloat()
            star.setImageResource(
                when {
                    score >= step - 0.01f -> 2131232450
                    score >= step - 0.75f -> 2131232452
                    else -> 2131232451
                },
            )
        }
    }

    /**
     * Both containers are cleared first, so repeated binds never stack duplicate rows. Expanded
     * mode inflates and binds one row per item; collapsed mode delegates to
     * bindCollapsedProductThumbs.
     */
    private fun bindProducts(detail: OrderDetailData, expanded: Boolean) {
        binding.layoutProductList.removeAllViews()
        binding.layoutProductThumbs.removeAllViews()
        binding.layoutProductList.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.layoutProductCollapsed.visibility = if (expanded) View.GONE else View.VISIBLE
        if (expanded) {
            val inflater = LayoutInflater.from(this)
            val items = detail.spiritDetailItems()
            items.forEachIndexed { index, item ->
                val row = inflater.inflate(2131558957, binding.layoutProductList, false)
                // Bind the row's child views; a missing one is reported by its resource name.
                var missingId = 2131362873
                // Each nested lookup first sets missingId to the view it is about to find, so when
                // a lookup returns null the thrown message names exactly that view.
                val ivProduct = ChildViewFinder.findChildViewById(row, 2131362873) as ImageView?
                if (ivProduct != null) {
                    missingId = 2131364383
                    val tvAmount = ChildViewFinder.findChildViewById(row, 2131364383) as TextView?
                    if (tvAmount != null) {
                        missingId = 2131364843
                        val tvProductName = ChildViewFinder.findChildViewById(row, 2131364843) as TextView?
                        if (tvProductName != null) {
                            missingId = 2131364849
                            val tvProductSpec = ChildViewFinder.findChildViewById(row, 2131364849) as TextView?
                            if (tvProductSpec != null) {
                                missingId = 2131364867
                                val tvQuantity = ChildViewFinder.findChildViewById(row, 2131364867) as TextView?
                                if (tvQuantity != null) {
                                    // The row's root must be a LinearLayout; the cast throws
                                    // ClassCastException otherwise.
                                    val layout = row as LinearLayout
                                    bindProductRow(
                                        ItemSpiritOrderProductBinding(
                                            ivProduct,
                                            layout,
                                            tvAmount,
                                            tvProductName,
                                            tvProductSpec,
                                            tvQuantity,
                                        ),
                                        item,
                                    )
                                    // Keeps the inflated params if they are LinearLayout params,
                                    // otherwise creates match-width, wrap-height ones; only the
                                    // bottom margin is then changed.
                                    layout.layoutParams =
                                        (layout.layoutParams as? LinearLayout.LayoutParams ?: LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                        )).apply {
                                            // 12dp gap between rows and none after the last row;
                                            // for example, at density 2.75 the gap is round(33.0)
                                            // = 33 px.
                                            bottomMargin = if (index < items.lastIndex) {
                                                Math.round(12.0f * resources.displayMetrics.density)
                                            } else {
                                                0
                                            }
                                        }
                                    binding.layoutProductList.addView(layout)
                                    // Ends this item's lambda only, skipping the throw below; the
                                    // loop moves on to the next item.
                                    return@forEachIndexed
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; the whole bind fails with the missing
                // view's resource name.
                val resourceName = row.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            bindCollapsedProductThumbs(detail)
        }
    }

    /**
     * Returns early when collapsed, so hidden rows keep the values from their last expanded bind.
     */
    private fun bindOrderInfo(detail: OrderDetailData, expanded: Boolean) {
        binding.layoutOrderInfoBody.visibility = if (expanded) View.VISIBLE else View.GONE
        if (!expanded) return
        bindMetaRow(
            binding.rowDeliveryTime,
            getString(detail.spiritOrderInfoDeliveryTimeLabelRes()),
            detail.spiritOrderInfoDeliveryTimeText(),
        )
        val remark = detail.spiritRemarkText()
        bindMetaRow(binding.rowBuyerRemark, getString(2131954677), remark, multilineValue = true)
        // Runs after bindMetaRow, which shows any row with a non-empty label, so an empty remark
        // still ends up hidden.
        binding.rowBuyerRemark.root.visibility = if (remark.isNotEmpty()) View.VISIBLE else View.GONE
        // Label and value both come from string resources, not from the order.
        bindMetaRow(binding.rowDeliveryService, getString(2131954689), getString(2131954690))
        val orderNo = nullToEmpty(detail.orderNo)
        binding.tvOrderNo.text = orderNo
        // The copy button appears only with a non-empty order number; copyOrderNo checks again at
        // tap time.
        binding.btnCopyOrderNo.visibility = if (orderNo.isNotEmpty()) View.VISIBLE else View.GONE
        bindMetaRow(binding.rowCreateTime, getString(2131954688), detail.createTime)
        bindMetaRow(binding.rowPayTime, getString(2131954704), detail.payTime)
        bindMetaRow(
            binding.rowPayMethod,
            getString(2131954703),
            detail.spiritPaymentMethodLabel(),
        )
    }

    /**
     * The discount row appears only for a positive discount, and its text is the amount without
     * the leading "¥" inserted into a string resource.
     */
    private fun bindAmounts(detail: OrderDetailData, show: Boolean) {
        binding.layoutPaymentSummary.visibility = if (show) View.VISIBLE else View.GONE
        binding.layoutProductDivider.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) return
        // All four values come from one resolved amount detail, so goods total, discount, freight
        // and payable stay consistent with each other.
        val amountDetail = detail.resolveAmountDetail()
        binding.tvGoodsTotal.text = formatSpiritOrderYuanDetail(amountDetail.goodsTotal)
        val discount = amountDetail.totalDiscount
        binding.layoutDiscountRow.visibility = if (discount > 0.0) View.VISIBLE else View.GONE
        if (discount > 0.0) {
            binding.tvDiscountAmount.text = getString(2131954693, formatOrderAmountPlain(discount))
        }
        binding.tvFreight.text = formatSpiritOrderYuanFixed(amountDetail.freight)
        binding.tvPayAmount.text = formatSpiritOrderPaySpannable(amountDetail.payable)
    }

    fun bindBottomBar(detail: OrderDetailData) {
        // Every branch sets both action containers and the guard button, so controls from the
        // previous mode do not stay visible after a mode change. The simple modes fall through to
        // applySpiritPrimaryButtonWidths, while STANDARD_ACTIONS and HIDDEN return before it.
        val mode = detail.spiritListActionBarMode()
        when (mode) {
            SpiritOrderListActionBarMode.ACCEPT_REJECT -> {
                binding.layoutSpiritBottomActions.visibility = View.VISIBLE
                binding.layoutSpiritStandardActions.root.visibility = View.GONE
                binding.btnContact.visibility = View.GONE
                binding.btnReject.visibility = View.VISIBLE
                binding.btnGuard.visibility = View.GONE
                binding.btnAccept.visibility = View.VISIBLE
                binding.btnAccept.setText(2131954650)
            }
            SpiritOrderListActionBarMode.CONTACT_ONLY -> {
                binding.layoutSpiritBottomActions.visibility = View.VISIBLE
                binding.layoutSpiritStandardActions.root.visibility = View.GONE
                binding.btnContact.visibility = View.VISIBLE
                binding.btnReject.visibility = View.GONE
                binding.btnGuard.visibility = View.GONE
                binding.btnAccept.visibility = View.GONE
            }
            SpiritOrderListActionBarMode.CONTACT_AND_SHIP -> {
                binding.layoutSpiritBottomActions.visibility = View.VISIBLE
                binding.layoutSpiritStandardActions.root.visibility = View.GONE
                binding.btnContact.visibility = View.VISIBLE
                binding.btnReject.visibility = View.GONE
                binding.btnGuard.visibility = View.GONE
                binding.btnAccept.visibility = View.VISIBLE
                binding.btnAccept.setText(2131954745)
            }
            SpiritOrderListActionBarMode.CONTACT_GUARD_DELIVER -> {
                binding.layoutSpiritBottomActions.visibility = View.VISIBLE
                binding.layoutSpiritStandardActions.root.visibility = View.GONE
                binding.btnContact.visibility = View.VISIBLE
                binding.btnReject.visibility = View.GONE
                binding.btnAccept.visibility = View.VISIBLE
                binding.btnAccept.setText(2131954669)
                // The guard button's style and click code depend on whether the guard is active
                // right now.
                bindGuardButton(detail.isSpiritSecurityGuardActive(this))
            }
            SpiritOrderListActionBarMode.CONTACT_AND_VIEW_REVIEW -> {
                binding.layoutSpiritBottomActions.visibility = View.VISIBLE
                binding.layoutSpiritStandardActions.root.visibility = View.GONE
                binding.btnContact.visibility = View.VISIBLE
                binding.btnReject.visibility = View.GONE
                binding.btnGuard.visibility = View.GONE
                binding.btnAccept.visibility = View.VISIBLE
                binding.btnAccept.setText(2131954751)
            }
            SpiritOrderListActionBarMode.CONTACT_AND_APPROVE_REFUND -> {
                binding.layoutSpiritBottomActions.visibility = View.VISIBLE
                binding.layoutSpiritStandardActions.root.visibility = View.GONE
                binding.btnContact.visibility = View.VISIBLE
                binding.btnReject.visibility = View.GONE
                binding.btnGuard.visibility = View.GONE
                binding.btnAccept.visibility = View.VISIBLE
                binding.btnAccept.setText(2131954654)
            }
            SpiritOrderListActionBarMode.STANDARD_ACTIONS -> {
                binding.layoutSpiritBottomActions.visibility = View.GONE
                binding.layoutSpiritStandardActions.root.visibility = View.VISIBLE
                binding.btnGuard.visibility = View.GONE
                val actionsRoot = binding.layoutSpiritStandardActions.root
                val tvMore = binding.layoutSpiritStandardActions.tvMore
                val btnAction1 = binding.layoutSpiritStandardActions.btnAction1
                val btnAction2 = binding.layoutSpiritStandardActions.btnAction2
                val btnAction3 = binding.layoutSpiritStandardActions.btnAction3
                // The standard actions are derived from the status code alone.
                val standardActions = spiritMerchantListActions(detail.orderStatus)
                val onAction = SpiritOrderDetailActionHandler(this, 0)
                val context = actionsRoot.context
                // Up to three actions get buttons; the rest go behind the "more" entry.
                val visibleActions = if (standardActions.size <= 3) standardActions else standardActions.take(3)
                val moreActions = if (standardActions.size <= 3) emptyList() else standardActions.drop(3)
                val buttons = listOf(btnAction1, btnAction2, btnAction3)
                prepareSpiritActionBar(actionsRoot, true, false)
                actionsRoot.visibility =
                    if (visibleActions.isNotEmpty() || moreActions.isNotEmpty()) View.VISIBLE else View.GONE
                tvMore.visibility = if (moreActions.isNotEmpty()) View.VISIBLE else View.GONE
                tvMore.setOnClickListener(ActionBarClickListener(21, moreActions, onAction))
                // All three buttons are reset first, so a button this bind does not use loses its
                // old label, style and listener.
                for (button in buttons) {
                    button.visibility = View.GONE
                    button.setOnClickListener(null)
                    styleSpiritActionButton(button, true, SpiritActionPlacement.DETAIL)
                }
                // Actions fill the buttons from the last one backwards.
                visibleActions.forEachIndexed { index, action ->
                    val button = buttons.getOrNull(buttons.lastIndex - index)
                    if (button != null) {
                        button.visibility = View.VISIBLE
                        styleSpiritActionButton(button, true, SpiritActionPlacement.DETAIL)
                        button.text = context.getString(action.labelRes())
                        // Primary actions get the second background and text color pair, all
                        // others the first.
                        val primary = action.isPrimaryAction()
                        val colorRes: Int
                        if (!primary) {
                            button.setBackgroundResource(2131231485)
                            colorRes = 2131100679
                        } else {
                            button.setBackgroundResource(2131231489)
                            colorRes = 2131100680
                        }
                        button.setTextColor(ContextCompat.getColor(button.context, colorRes))
                        button.typeface = Typeface.DEFAULT
                        button.setOnClickListener(ActionBarClickListener(22, onAction, action))
                    }
                }
                finishSpiritActionButtons(buttons)
                return
            }
            SpiritOrderListActionBarMode.HIDDEN -> {
                binding.layoutSpiritBottomActions.visibility = View.GONE
                binding.layoutSpiritStandardActions.root.visibility = View.GONE
                binding.btnContact.visibility = View.GONE
                binding.btnReject.visibility = View.GONE
                binding.btnGuard.visibility = View.GONE
                binding.btnAccept.visibility = View.GONE
                return
            }
        }
        // Reached by the six simple modes only, after their visibilities are set.
        applySpiritPrimaryButtonWidths()
    }

    /**
     * Makes the four simple-mode buttons wrap their content with a shared minimum width and
     * horizontal padding, dropping any weight so they no longer stretch. Each button's parent must
     * use LinearLayout params, or the cast throws; params are edited in place and reassigned so
     * the view lays out again.
     */
    private fun applySpiritPrimaryButtonWidths() {
        val horizontalPadding = resources.getDimensionPixelSize(2131166708)
        val minWidth = resources.getDimensionPixelSize(2131166710)
        val contactParams = binding.btnContact.layoutParams as LinearLayout.LayoutParams
        contactParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        contactParams.weight = 0f
        binding.btnContact.minimumWidth = minWidth
        binding.btnContact.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        binding.btnContact.layoutParams = contactParams
        val rejectParams = binding.btnReject.layoutParams as LinearLayout.LayoutParams
        rejectParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        rejectParams.weight = 0f
        binding.btnReject.minWidth = minWidth
        binding.btnReject.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        binding.btnReject.layoutParams = rejectParams
        val guardParams = binding.btnGuard.layoutParams as LinearLayout.LayoutParams
        guardParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        guardParams.weight = 0f
        binding.btnGuard.minimumWidth = minWidth
        binding.btnGuard.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        binding.btnGuard.layoutParams = guardParams
        val acceptParams = binding.btnAccept.layoutParams as LinearLayout.LayoutParams
        acceptParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        acceptParams.weight = 0f
        binding.btnAccept.minWidth = minWidth
        binding.btnAccept.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        binding.btnAccept.layoutParams = acceptParams
    }

    private fun onPrimaryBottomActionClick() {
        // The mode is recomputed at tap time from the current detail; with no detail loaded the
        // mode is null and the else branch does nothing.
        val mode = viewModel.ui.value.detail?.let { it.spiritListActionBarMode() }
        when (mode) {
            SpiritOrderListActionBarMode.ACCEPT_REJECT -> {
                val onAccept = SpiritOrderDetailCallback(this, 1)
                // Accept runs immediately once the safety tip no longer needs showing; otherwise
                // the tip dialog receives the same accept callback.
                if (!MallSpiritAcceptSafetyTipPrefs.shouldShowTip(this)) {
                    onAccept.invoke()
                } else {
                    AcceptSafetyTipDialog.show(this, onAccept)
                }
            }
            // Shipping calls the ViewModel directly, with no confirmation dialog.
            SpiritOrderListActionBarMode.CONTACT_AND_SHIP -> viewModel.shipOrder()
            SpiritOrderListActionBarMode.CONTACT_GUARD_DELIVER ->
                DeliverConfirmDialog.show(this, SpiritOrderDetailCallback(this, 2))
            SpiritOrderListActionBarMode.CONTACT_AND_VIEW_REVIEW -> {
                val detail = viewModel.ui.value.detail
                if (detail != null) {
                    navigateToViewReview(detail)
                }
            }
            SpiritOrderListActionBarMode.CONTACT_AND_APPROVE_REFUND ->
                ApproveRefundConfirmDialog.show(this, SpiritOrderDetailCallback(this, 3))
            else -> Unit
        }
    }

    private fun navigateToViewReview(detail: OrderDetailData) {
        // The order number is trimmed; a blank one shows a toast instead of navigating, and the
        // trimmed value is what gets passed as "order_no".
        val orderNo = detail.orderNo.trim()
        if (orderNo.isEmpty()) {
            ToastHelper.show(this, getString(2131954329))
            return
        }
        navigateTo("/mall/spirit/view_review", bundleOf("order_no" to orderNo))
    }

    /**
     * Maps each action outcome to user feedback. A successful ship also opens the guard sheet,
     * SecurityGuardReady starts sharing with an empty order id, and Failed shows the event's
     * trimmed message or a default text when it is null or blank, e.g. "  " falls back to the
     * default.
     */
    fun handleSpiritOrderActionEvent(event: MallSpiritOrderActionEvent) {
        when (event) {
            MallSpiritOrderActionEvent.AcceptSuccess ->
                ToastHelper.show(this, getString(2131954652))
            MallSpiritOrderActionEvent.RejectSuccess ->
                ToastHelper.show(this, getString(2131954742))
            is MallSpiritOrderActionEvent.ShipSuccess -> {
                ToastHelper.show(this, getString(2131954746))
                // Offers guard setup right after a successful ship.
                showSecurityGuardSheet()
            }
            MallSpiritOrderActionEvent.DeliverSuccess ->
                ToastHelper.show(this, getString(2131954674))
            MallSpiritOrderActionEvent.ApproveRefundSuccess ->
                ToastHelper.show(this, getString(2131954659))
            is MallSpiritOrderActionEvent.SecurityGuardReady -> startSecurityGuardShare(
                orderId = "",
                orderNo = event.orderNo,
                token = event.token,
                shareUrl = event.shareUrl,
                destinationAddress = event.destinationAddress,
            )
            is MallSpiritOrderActionEvent.SecurityGuardEnded ->
                ToastHelper.show(this, getString(2131954772))
            is MallSpiritOrderActionEvent.Failed ->
                ToastHelper.show(this, event.message?.trim().orEmpty().ifEmpty { getString(2131954653) })
            else -> Unit
        }
    }

    /**
     * The button is always made visible; active and inactive states differ in background, icon,
     * label, text color and the listener code (10 or 11), so the tap target changes with the guard
     * state.
     */
    private fun bindGuardButton(isActive: Boolean) {
        binding.btnGuard.visibility = View.VISIBLE
        if (isActive) {
            binding.btnGuard.setBackgroundResource(2131231682)
            binding.ivGuard.setImageResource(2131232605)
            binding.tvGuardLabel.setText(2131954723)
            binding.tvGuardLabel.setTextColor(ContextCompat.getColor(this, 2131100831))
            binding.btnGuard.setOnClickListener(OrderDetailClickListener(this, 10))
        } else {
            binding.btnGuard.setBackgroundResource(2131231683)
            binding.ivGuard.setImageResource(2131232606)
            binding.tvGuardLabel.setText(2131954776)
            binding.tvGuardLabel.setTextColor(ContextCompat.getColor(this, 2131100838))
            binding.btnGuard.setOnClickListener(OrderDetailClickListener(this, 11))
        }
    }

    /**
     * Shows at most four thumbnails followed by one count chip, then the payable total. The chip
     * shows the larger of spiritItemCount and the item list size: count 6 with 3 listed items
     * gives three thumbs and a chip for 6, while count 0 with 5 items gives four thumbs and a chip
     * for 5. The chip is added even when there are no items.
     */
    private fun bindCollapsedProductThumbs(detail: OrderDetailData) {
        val items = detail.spiritDetailItems()
        val total = maxOf(detail.spiritItemCount(), items.size)
        val inflater = LayoutInflater.from(this)
        items.take(4).forEach { item ->
            val itemBinding = ItemSpiritOrderThumbBinding.inflate(inflater, binding.layoutProductThumbs, false)
            itemBinding.tvCountChip.visibility = View.GONE
            itemBinding.ivThumb.visibility = View.VISIBLE
            // With no image URL the placeholder drawable is set directly; the same drawable is
            // passed to the loader for URL loads.
            val url = nullToEmpty(item.primaryImageUrl)
            if (url.isNotEmpty()) {
                RoundedImageLoader.loadRounded(
                    this,
                    url,
                    itemBinding.ivThumb,
                    Math.round(8.0f * resources.displayMetrics.density),
                    2131231057,
                )
            } else {
                itemBinding.ivThumb.setImageResource(2131231057)
            }
            binding.layoutProductThumbs.addView(itemBinding.root)
        }
        // A separate instance of the thumb layout shows only its count chip, with the image
        // hidden.
        val moreBinding = ItemSpiritOrderThumbBinding.inflate(inflater, binding.layoutProductThumbs, false)
        moreBinding.ivThumb.visibility = View.GONE
        moreBinding.tvCountChip.visibility = View.VISIBLE
        moreBinding.tvCountChip.text = getString(2131954707, total)
        binding.layoutProductThumbs.addView(moreBinding.root)
        val amountDetail = detail.resolveAmountDetail()
        binding.tvCollapsedAmount.text = formatSpiritOrderYuanSpannable(amountDetail.payable)
    }

    /**
     * Label and arrow icon switch together, and both collapsible sections use this method so they
     * share one expanded/collapsed look.
     */
    private fun bindSectionToggle(expanded: Boolean, label: TextView, icon: ImageView) {
        label.setText(if (expanded) 2131954682 else 2131954696)
        icon.setImageResource(if (expanded) 2131232478 else 2131232477)
    }

    /**
     * Row visibility follows the label only, so an empty value still shows its label; callers that
     * need value-based hiding set visibility afterwards, as the remark row does. multilineValue is
     * passed on every bind, so each call resets the row's line mode.
     */
    private fun bindMetaRow(
        rowBinding: ItemSpiritOrderMetaRowBinding,
        label: String,
        value: String?,
        multilineValue: Boolean = false,
    ) {
        rowBinding.tvLabel.text = label
        rowBinding.tvValue.text = nullToEmpty(value)
        rowBinding.root.visibility = if (label.isNotEmpty()) View.VISIBLE else View.GONE
        rowBinding.root.applySpiritOrderMetaRowMultiline(multilineValue)
    }

    private fun bindProductRow(rowBinding: ItemSpiritOrderProductBinding, item: OrderItem) {
        rowBinding.tvProductName.text = nullToEmpty(item.productName)
        // Product names are drawn at weight 500 and specs at 400.
        rowBinding.tvProductName.applyTextWeight(500)
        val spec = nullToEmpty(item.specText)
        rowBinding.tvProductSpec.visibility = if (spec.isNotEmpty()) View.VISIBLE else View.GONE
        rowBinding.tvProductSpec.text = spec
        rowBinding.tvProductSpec.applyTextWeight(400)
        val quantity = item.quantity
        // Negative quantities display as zero: -2 shows "x 0", 3 shows "x 3".
        rowBinding.tvQuantity.text = "x ${if (quantity >= 0) quantity else 0}"
        rowBinding.tvAmount.text = formatSpiritOrderYuanSpannable(item.amount)
        val imageUrl = nullToEmpty(item.primaryImageUrl)
        if (imageUrl.isNotEmpty()) {
            RoundedImageLoader.loadRounded(
                this,
                imageUrl,
                rowBinding.ivProduct,
                Math.round(8.0f * resources.displayMetrics.density),
                2131231057,
            )
        } else {
            rowBinding.ivProduct.setImageResource(2131231057)
        }
    }

    /**
     * API 28 and newer use Typeface.create with a numeric weight; older versions only have named
     * families, so weights of 500 and above map to sans-serif-medium and lower ones to sans-serif,
     * e.g. 400 becomes sans-serif on API 27.
     */
    private fun TextView.applyTextWeight(weight: Int) {
        typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(
                Typeface.DEFAULT,
                weight,
                false,
            )
        } else {
            Typeface.create(
                if (weight >= 500) "sans-serif-medium" else "sans-serif",
                Typeface.NORMAL,
            )
        }
    }

    /**
     * removePrefix strips a single leading "¥" only if present and otherwise returns the text
     * unchanged.
     */
    private fun formatOrderAmountPlain(amount: Double): String =
        formatSpiritOrderYuanDetail(amount).removePrefix("¥")

    /**
     * A null or empty number does nothing. The label "orderNo" is only the clip's description; the
     * copied text is the order number itself.
     */
    private fun copyOrderNo(orderNo: String?) {
        val text = nullToEmpty(orderNo)
        if (text.isEmpty()) return
        // as? yields null if the service is not a ClipboardManager, and the copy is then skipped.
        val manager = getSystemService("clipboard") as? ClipboardManager
        manager?.setPrimaryClip(ClipData.newPlainText("orderNo", text))
        ToastHelper.show(this, getString(2131954687))
    }

    fun dialPhone(phone: String) {
        // Keeps only digits and '+', e.g. "+1 (555) 010-9" becomes "+15550109"; text with none of
        // them shows an error toast.
        val digits = phone.filter { Character.isDigit(it) || it == '+' }
        if (digits.isEmpty()) {
            ToastHelper.show(this, getString(2131954729))
            return
        }
        // ACTION_DIAL only opens the dialer with the number filled in; if no app can handle it,
        // startActivity throws, and runCatching turns that into the same error toast.
        runCatching {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$digits")))
        }.onFailure {
            ToastHelper.show(this, getString(2131954729))
        }
    }

    /**
     * Checks for at least one digit or '+' before showing the sheet; the sheet shows the trimmed
     * original text, while the listener receives only the filtered digits.
     */
    private fun showCallConfirmSheet(phone: String) {
        val trimmed = phone.trim()
        val digits = trimmed.filter { Character.isDigit(it) || it == '+' }
        if (digits.isEmpty()) {
            ToastHelper.show(this, getString(2131954729))
            return
        }
        val items = listOf(ActionSheetItem("call_now", getString(2131954663), 2131099718))
        showActionSheet(
            this,
            items,
            getString(2131951816),
            null,
            null,
            trimmed,
            getString(2131954664),
            CallConfirmListener(24, this, digits),
        )
    }

    /**
     * With no detail loaded, both the destination and the address are null; fullAddressLine is
     * called on a nullable receiver, so it has to accept null.
     */
    private fun openNavigation() {
        val detail = viewModel.ui.value.detail
        openMapNavigation(
            this,
            detail?.deliveryDistance,
            (detail?.let { it.resolvedAddress() }).fullAddressLine(),
        )
    }

    private fun showRejectConfirmDialog() {
        RejectOrderDialog.show(this, SpiritOrderDetailActionHandler(this, 1))
    }

    private fun showSecurityGuardSheet() {
        SecurityGuardSheet.show(this, SpiritOrderDetailCallback(this, 4))
    }

    /**
     * Re-checks location reporting before reading device metrics; an unreadable GPS level or
     * battery percent is treated as 0 before being mapped to tiers. The elapsed label is formatted
     * from 0 ms every time.
     */
    private fun showSecurityGuardStatusSheet() {
        viewModel.ensureGuardLocationReportingIfNeeded()
        val metrics = SpiritGuardDeviceMetrics
        val gpsSignalLevel = metrics.readGpsSignalLevel(this) ?: 0
        val batteryRaw = metrics.readBatteryPercent(this) ?: 0
        SecurityGuardStatusSheet.show(
            this,
            metrics.gpsTierFromLevel(gpsSignalLevel),
            metrics.batteryTierFromPercent(batteryRaw),
            batteryRaw,
            formatDeliveryElapsedLabel(this, 0L),
            SpiritOrderDetailCallback(this, 5),
            SpiritOrderDetailCallback(this, 7),
        )
    }

    private fun startSecurityGuardShare(
        orderId: String,
        orderNo: String,
        token: String,
        shareUrl: String,
        destinationAddress: String = "",
    ) {
        // The payload stores trimmed copies of the ids, token and URL together with the current
        // time.
        val content = CoreSharePayload.SecurityGuard(
            getString(2131951987),
            "",
            nowMillis(),
            orderId.trim(),
            orderNo.trim(),
            token.trim(),
            shareUrl.trim(),
        )
        // Two channels are offered, each with its icon and label; the handler gets the payload
        // plus the raw share fields.
        val channels = listOf(
            ShareChannelItem(ShareChannel.IXRIVEL_CHAT, 2131232144, getString(2131951984)),
            ShareChannelItem(ShareChannel.WECHAT, 2131232143, getString(2131951983)),
        )
        showShareChannelSheet(
            this,
            channels,
            SecurityGuardShareChannelHandler(this, content, orderNo, token, shareUrl, destinationAddress),
            2,
        )
    }

    private fun applyNavigationBarInset() {
        // Size the bottom spacer to the navigation bar height.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, OrderDetailSheetCallbacks(this))
        // Asks for insets to be dispatched again now, so the spacer gets sized even if insets were
        // already delivered before the listener was set.
        ViewCompat.requestApplyInsets(binding.root)
    }


    /**
     * Static entry points that take the activity as their first argument; each one reads state
     * through the ViewModel at call time instead of capturing it when the listener was built.
     */
    companion object {
        @JvmStatic fun onNavigateClick(a: MallSpiritOrderDetailActivity, view: View) = a.openNavigation()
        @JvmStatic fun onProductsToggleClick(a: MallSpiritOrderDetailActivity, view: View) = a.viewModel.toggleProductsExpanded()
        @JvmStatic fun onOrderInfoToggleClick(a: MallSpiritOrderDetailActivity, view: View) = a.viewModel.toggleOrderInfoExpanded()
        @JvmStatic fun rejectConfirmClick(a: MallSpiritOrderDetailActivity, view: View) = a.showRejectConfirmDialog()
        @JvmStatic fun onPrimaryActionClick(a: MallSpiritOrderDetailActivity, view: View) = a.onPrimaryBottomActionClick()
        /**
         * Opens chat using the buyer's id and nickname plus the receiver's name; all three are
         * null when no detail is loaded.
         */
        @JvmStatic fun onContactSellerClick(a: MallSpiritOrderDetailActivity, view: View) {
            val detail = a.viewModel.ui.value.detail
            a.openBuyerChat(
                detail?.buyerUserId,
                detail?.buyerNickname,
                (detail?.let { it.resolvedAddress() }).spiritReceiverName(),
            )
        }
        @JvmStatic fun onViewReviewClick(a: MallSpiritOrderDetailActivity, view: View) {
            val detail = a.viewModel.ui.value.detail
            if (detail != null) {
                a.navigateToViewReview(detail)
            }
        }
        @JvmStatic fun onSupportClick(a: MallSpiritOrderDetailActivity, view: View) = SpiritOrderTipSheet.show(a)
        @JvmStatic fun onCopyOrderNoClick(a: MallSpiritOrderDetailActivity, view: View) = a.copyOrderNo(a.viewModel.ui.value.detail?.orderNo)
        /**
         * A missing detail or phone becomes an empty string, which showCallConfirmSheet rejects
         * with a toast.
         */
        @JvmStatic fun onCallClick(a: MallSpiritOrderDetailActivity, view: View) {
            val detail = a.viewModel.ui.value.detail
            val receiverPhone = detail?.let { it.resolvedAddress() }?.receiverPhone
            a.showCallConfirmSheet(nullToEmpty(receiverPhone))
        }
        @JvmStatic fun onGuardStatusClick(a: MallSpiritOrderDetailActivity, view: View) = a.showSecurityGuardStatusSheet()
        @JvmStatic fun onGuardSheetClick(a: MallSpiritOrderDetailActivity, view: View) = a.showSecurityGuardSheet()
        /**
         * Swipe refresh reloads through a different ViewModel method from the loadDetail call used
         * on start.
         */
        @JvmStatic fun onSwipeRefresh(a: MallSpiritOrderDetailActivity) = a.viewModel.reloadFromSwipe()
        /**
         * Sets the spacer height to the navigation bar's bottom inset in pixels and returns the
         * insets unchanged, so other views still receive them.
         */
        @JvmStatic fun onApplyNavigationInsets(a: MallSpiritOrderDetailActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val spacer = a.binding.viewNavBarSpacer
            val layoutParams = a.binding.viewNavBarSpacer.layoutParams
            layoutParams.height = navBottom
            spacer.layoutParams = layoutParams
            return insets
        }
    }
}
