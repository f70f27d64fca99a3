/*
 * Turns each OrderInfo into a recycled order card with a status line, an optional delivery badge
 * and time, receiver, address, distance, item count, amount and a row of action buttons.
 * onCreateBinding inflates the card and builds the binding only when every required child view
 * exists. convert then fills that binding on every bind, deriving text, colours and visibility
 * from OrderInfo extension functions. statusFilter is the one piece of state shared across binds,
 * and taps reach the host only through the nullable listener fields.
 */
package com.ixrivel.feature.mall.adapter.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.data.OrderInfo
import com.ixrivel.feature.mall.data.SpiritDeliveryBadgeKind
import com.ixrivel.feature.mall.data.SpiritListPrimaryAction
import com.ixrivel.feature.mall.data.expandsWidth
import com.ixrivel.feature.mall.data.formatSpiritOrderYuanSpannable
import com.ixrivel.feature.mall.data.hasValidDest
import com.ixrivel.feature.mall.data.isSpiritSecurityGuardActive
import com.ixrivel.feature.mall.data.labelRes
import com.ixrivel.feature.mall.data.showsSpiritDeliveryMeta
import com.ixrivel.feature.mall.data.spiritAddressLine
import com.ixrivel.feature.mall.data.spiritDeliveryBadgeKind
import com.ixrivel.feature.mall.data.spiritDeliveryTimeText
import com.ixrivel.feature.mall.data.spiritDisplayAmountYuan
import com.ixrivel.feature.mall.data.spiritDistanceLabel
import com.ixrivel.feature.mall.data.spiritItemCount
import com.ixrivel.feature.mall.data.spiritListCardActions
import com.ixrivel.feature.mall.data.spiritReceiverLine
import com.ixrivel.feature.mall.data.spiritStatusColorRes
import com.ixrivel.feature.mall.data.spiritStatusLabel
import com.ixrivel.feature.mall.data.timeColorRes
import databinding.SpiritOrderItemBinding
import app.ui.support.LoadMoreFooter

@Suppress("DEPRECATION")
class MallSpiritOrderListAdapter(
    viewType: Int = 0,
) : BaseQuickAdapter<OrderInfo, SpiritOrderItemBinding>(ArrayList()), LoadMoreModule {

    /**
     * Passed as is, null included, to both spiritStatusLabel and spiritListCardActions in convert,
     * so the same order can get a different label and button set under a different filter;
     * changing it affects a card only when that card is bound again.
     */
    var statusFilter: Int? = null
    /**
     * Fired when the card itself is tapped.
     */
    var onOpenDetailListener: ((OrderInfo) -> Unit)? = null
    /**
     * Fired by the call icon, which convert shows only when the receiver phone is non-blank after
     * trimming.
     */
    var onCallAssigneeListener: ((OrderInfo) -> Unit)? = null
    var onContactClickListener: ((OrderInfo) -> Unit)? = null
    var onConfirmRejectClickListener: ((OrderInfo) -> Unit)? = null
    /**
     * Fired by the guard button only while isSpiritSecurityGuardActive reports true for the order
     * at bind time.
     */
    var onViewSecurityGuardStatusListener: ((OrderInfo) -> Unit)? = null
    /**
     * Receives the order paired with its primary action on every primary-button tap, before the
     * action-specific listener is called.
     */
    var onPrimaryClickListener: ((Pair<OrderInfo, SpiritListPrimaryAction>) -> Unit)? = null
    var onExtraClickListener: ((OrderInfo) -> Unit)? = null

    /**
     * Fired by the navigate icon.
     */
    var onOpenNavigationListener: ((OrderInfo) -> Unit)? = null
    var onDetailClickListener: ((OrderInfo) -> Unit)? = null

    /**
     * Fired by the guard button when isSpiritSecurityGuardActive reported false at bind time.
     */
    var onShareSecurityTrackingListener: ((OrderInfo) -> Unit)? = null
    var onEndSecurityGuardListener: ((OrderInfo) -> Unit)? = null
    /**
     * After onPrimaryClickListener, the primary button calls this for ACCEPT, onShipClickListener
     * for SHIP, onDeliverClickListener for DELIVER, onViewReviewListener for VIEW_REVIEW and
     * onApproveRefundClickListener for APPROVE_REFUND.
     */
    var onConfirmAcceptClickListener: ((OrderInfo) -> Unit)? = null
    var onShipClickListener: ((OrderInfo) -> Unit)? = null
    var onLogisticsClickListener: ((OrderInfo) -> Unit)? = null
    var onDeliverClickListener: ((OrderInfo) -> Unit)? = null
    var onViewReviewListener: ((OrderInfo) -> Unit)? = null
    var onApproveRefundClickListener: ((OrderInfo) -> Unit)? = null

    var onLoadErrorListener: ((Throwable) -> Unit)? = null
    var onRetryListener: ((OrderInfo) -> Unit)? = null
    var onRefreshListener: ((OrderInfo) -> Unit)? = null

    /**
     * Sets up paging on the load-more module: a footer view, and automatic loading once the list
     * scrolls to within 4 items of its end.
     */
    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 4
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): SpiritOrderItemBinding {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        val view = inflater.inflate(R.layout.spirit_order_item, parent, false)
        // Id of the first required child view that is missing from the layout.
        val missingId = run {
            // Each lookup yields its view or leaves the run block with that view's id, so only the
            // first absent view is reported even when several are missing.
            val btnCall = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_call)
                ?: return@run R.id.btn_call
            val btnContact = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_contact)
                ?: return@run R.id.btn_contact
            val btnGuard = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btn_guard)
                ?: return@run R.id.btn_guard
            val btnNavigate = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_navigate)
                ?: return@run R.id.btn_navigate
            val btnPrimary = ViewBindings.findChildViewById<TextView>(view, R.id.btn_primary)
                ?: return@run R.id.btn_primary
            val btnReject = ViewBindings.findChildViewById<TextView>(view, R.id.btn_reject)
                ?: return@run R.id.btn_reject
            val deliveryBadgeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.delivery_badge_icon)
                ?: return@run R.id.delivery_badge_icon
            val guardIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.guard_icon)
                ?: return@run R.id.guard_icon
            val layoutActions = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_actions)
                ?: return@run R.id.layout_actions
            // layout_address and layout_amount must exist in the layout, but they are not kept in
            // the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_address)
                ?: return@run R.id.layout_address
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_amount)
                ?: return@run R.id.layout_amount
            val layoutDeliveryBadge = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_delivery_badge)
                ?: return@run R.id.layout_delivery_badge
            val layoutDeliveryMeta = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_delivery_meta)
                ?: return@run R.id.layout_delivery_meta
            val addressText = ViewBindings.findChildViewById<TextView>(view, R.id.address_text)
                ?: return@run R.id.address_text
            val deliveryBadgeText = ViewBindings.findChildViewById<TextView>(view, R.id.delivery_badge_text)
                ?: return@run R.id.delivery_badge_text
            val tvDeliverySuffix = ViewBindings.findChildViewById<TextView>(view, R.id.tv_delivery_suffix)
                ?: return@run R.id.tv_delivery_suffix
            val deliveryTimeText = ViewBindings.findChildViewById<TextView>(view, R.id.delivery_time_text)
                ?: return@run R.id.delivery_time_text
            val distanceText = ViewBindings.findChildViewById<TextView>(view, R.id.distance_text)
                ?: return@run R.id.distance_text
            val guardText = ViewBindings.findChildViewById<TextView>(view, R.id.guard_text)
                ?: return@run R.id.guard_text
            val itemCountText = ViewBindings.findChildViewById<TextView>(view, R.id.item_count_text)
                ?: return@run R.id.item_count_text
            val statusText = ViewBindings.findChildViewById<TextView>(view, R.id.status_text)
                ?: return@run R.id.status_text
            val receiverText = ViewBindings.findChildViewById<TextView>(view, R.id.receiver_text)
                ?: return@run R.id.receiver_text
            val amountText = ViewBindings.findChildViewById<TextView>(view, R.id.amount_text)
                ?: return@run R.id.amount_text
            // This return exits onCreateBinding itself, not just run, so the code after the block
            // runs only when a lookup failed; the layout root must be a LinearLayout or the cast
            // throws ClassCastException.
            return SpiritOrderItemBinding(
                view as LinearLayout,
                btnCall,
                btnContact,
                btnGuard,
                btnNavigate,
                btnPrimary,
                btnReject,
                deliveryBadgeIcon,
                guardIcon,
                layoutActions,
                layoutDeliveryBadge,
                layoutDeliveryMeta,
                addressText,
                deliveryBadgeText,
                tvDeliverySuffix,
                deliveryTimeText,
                distanceText,
                guardText,
                itemCountText,
                statusText,
                receiverText,
                amountText,
            )
        }
        // getResourceName gives the id as package:type/entry, which makes the message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Every varying view property and listener is rewritten on each bind because the binding is
     * reused across orders. Where a parent container is hidden, its children keep their last-bound
     * state but stay out of sight.
     */
    override fun convert(binding: SpiritOrderItemBinding, item: OrderInfo, position: Int) {
        binding.apply {
            val ctx = root.context

            // Label and colour come from separate extension functions; only the label depends on
            // statusFilter.
            statusText.text = item.spiritStatusLabel(ctx, statusFilter)
            statusText.setTextColor(ContextCompat.getColor(ctx, item.spiritStatusColorRes()))

            // The card shows the delivery row only if the order allows delivery meta and has a
            // badge or a time. For example, showsSpiritDeliveryMeta true with no badge and an
            // empty time hides the whole row.
            val badgeKind = item.spiritDeliveryBadgeKind()
            val deliveryTime = item.spiritDeliveryTimeText()
            val showDeliveryMeta = item.showsSpiritDeliveryMeta() &&
                (badgeKind != null || deliveryTime.isNotEmpty())
            layoutDeliveryMeta.isVisible = showDeliveryMeta
            if (showDeliveryMeta) {
                if (badgeKind != null) {
                    layoutDeliveryBadge.isVisible = true
                    // Each badge kind sets its background, icon and text together, so a recycled
                    // card never mixes the look of SCHEDULE and NOW.
                    when (badgeKind) {
                        SpiritDeliveryBadgeKind.SCHEDULE -> {
                            layoutDeliveryBadge.setBackgroundResource(R.drawable.bg_mall_spirit_delivery_pre)
                            deliveryBadgeIcon.setImageResource(R.drawable.ic_mall_spirit_delivery_pre)
                            deliveryBadgeText.setText(R.string.mall_spirit_order_delivery_pre)
                        }
                        SpiritDeliveryBadgeKind.NOW -> {
                            layoutDeliveryBadge.setBackgroundResource(R.drawable.bg_mall_spirit_delivery_immediate)
                            deliveryBadgeIcon.setImageResource(R.drawable.ic_mall_spirit_delivery_immediate)
                            deliveryBadgeText.setText(R.string.mall_spirit_order_delivery_immediate)
                        }
                    }
                } else {
                    layoutDeliveryBadge.isVisible = false
                }
                deliveryTimeText.text = deliveryTime
                deliveryTimeText.isVisible = deliveryTime.isNotEmpty()
                // An orderStatus of 2 sets the flag handed to timeColorRes, which picks the time
                // colour for a badge; without a badge the fixed colour below is used whatever the
                // status.
                val paid = item.orderStatus == 2
                // As an expression without else, this when must cover every value of the nullable
                // kind to compile, so SCHEDULE, NOW and null are all the cases.
                val timeColor = when (badgeKind) {
                    SpiritDeliveryBadgeKind.SCHEDULE,
                    SpiritDeliveryBadgeKind.NOW,
                    -> badgeKind.timeColorRes(paid)
                    null -> R.color.mall_spirit_detail_badge_time
                }
                deliveryTimeText.setTextColor(ContextCompat.getColor(ctx, timeColor))
                // The suffix follows the time's visibility, so an empty time hides both.
                tvDeliverySuffix.isVisible = deliveryTime.isNotEmpty()
            }

            val receiver = item.spiritReceiverLine()
            receiverText.text = receiver
            receiverText.isVisible = receiver.isNotEmpty()

            // A phone made only of spaces trims to empty and hides the call icon.
            val callPhone = item.address?.receiverPhone?.trim().orEmpty()
            btnCall.isVisible = callPhone.isNotEmpty()

            // item.address may be null here; spiritAddressLine is called on the nullable value
            // directly.
            val fullAddr = item.address.spiritAddressLine()
            addressText.text = fullAddr
            addressText.isVisible = fullAddr.isNotEmpty()

            val distLabel = item.spiritDistanceLabel().orEmpty()
            distanceText.text = distLabel
            distanceText.isVisible = distLabel.isNotEmpty()

            // Any one of three signals shows the icon. For example, with no address text and no
            // distance label, a deliveryDistance whose hasValidDest is true still shows it.
            btnNavigate.isVisible =
                fullAddr.isNotEmpty() || distLabel.isNotEmpty() || item.deliveryDistance.hasValidDest()

            // The count is formatted through a string resource, so wording and placement come from
            // the resource.
            itemCountText.text = root.context.getString(
                R.string.mall_spirit_order_item_count,
                item.spiritItemCount(),
            )
            // The amount is a spannable built from spiritDisplayAmountYuan, and its colour is
            // forced to the price colour on every bind.
            amountText.text = formatSpiritOrderYuanSpannable(item.spiritDisplayAmountYuan())
            amountText.setTextColor(ContextCompat.getColor(ctx, R.color.mall_spirit_detail_price))

            // The row is shown if any of contact, reject, guard or primary is present; when none
            // is, the row is hidden and its buttons are not touched.
            val actions = item.spiritListCardActions(statusFilter)
            val hasActions =
                actions.showContact ||
                    actions.showReject ||
                    actions.showGuard ||
                    actions.primary != null
            layoutActions.isVisible = hasActions

            if (hasActions) {
                // Non-primary buttons wrap their content with no weight, and each adds the action
                // gap only when a button before it is visible. Contact alone gets margin 0;
                // contact plus reject gives reject one gap.
                btnContact.isVisible = actions.showContact
                if (actions.showContact) {
                    btnContact.updateLayoutParams<LinearLayout.LayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        weight = 0f
                        marginStart = 0
                    }
                }
                btnReject.isVisible = actions.showReject
                if (actions.showReject) {
                    val gap = if (actions.showContact) {
                        root.resources.getDimensionPixelSize(R.dimen.mall_spirit_order_action_gap)
                    } else {
                        0
                    }
                    btnReject.updateLayoutParams<LinearLayout.LayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        weight = 0f
                        marginStart = gap
                    }
                }

                // The guard button takes a gap only when contact or reject precedes it.
                if (actions.showGuard) {
                    btnGuard.isVisible = true
                    val guardGap = when {
                        actions.showContact || actions.showReject ->
                            root.resources.getDimensionPixelSize(R.dimen.mall_spirit_order_action_gap)
                        else -> 0
                    }
                    btnGuard.updateLayoutParams<LinearLayout.LayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        weight = 0f
                        marginStart = guardGap
                    }
                    // The active state chooses the background, icon, text, colour and the listener
                    // together, so the visible state always matches what a tap does.
                    val guardOn = item.isSpiritSecurityGuardActive(root.context)
                    if (guardOn) {
                        btnGuard.setBackgroundResource(R.drawable.bg_mall_spirit_order_guard_on)
                        guardIcon.setImageResource(R.drawable.ic_mall_spirit_security_guard_on)
                        guardText.setText(R.string.mall_spirit_order_security_opened)
                        guardText.setTextColor(ContextCompat.getColor(ctx, R.color.mall_spirit_order_guard_on))
                        btnGuard.setOnClickListener {
                            onViewSecurityGuardStatusListener?.invoke(item)
                        }
                    } else {
                        btnGuard.setBackgroundResource(R.drawable.bg_mall_spirit_order_guard_off)
                        guardIcon.setImageResource(R.drawable.ic_mall_spirit_security_guard_off)
                        guardText.setText(R.string.mall_spirit_btn_security_guard)
                        guardText.setTextColor(ContextCompat.getColor(ctx, R.color.mall_spirit_order_guard_off))
                        btnGuard.setOnClickListener {
                            onShareSecurityTrackingListener?.invoke(item)
                        }
                    }
                } else {
                    btnGuard.isVisible = false
                    btnGuard.setOnClickListener(null)
                }

                // The primary button takes a gap when any of contact, reject or guard is shown. If
                // primary is the only action, its margin is 0.
                val primary = actions.primary
                if (primary != null) {
                    btnPrimary.isVisible = true
                    btnPrimary.setText(primary.labelRes())
                    val primaryGap = when {
                        actions.showContact || actions.showReject || actions.showGuard ->
                            root.resources.getDimensionPixelSize(R.dimen.mall_spirit_order_action_gap)
                        else -> 0
                    }
                    val padH = root.resources.getDimensionPixelSize(R.dimen.mall_spirit_order_action_pad_h)
                    btnPrimary.updateLayoutParams<LinearLayout.LayoutParams> {
                        marginStart = primaryGap
                        // An expanding action gets width 0 with weight 1, so it fills whatever row
                        // width the other buttons leave, with padding cleared. Otherwise it wraps
                        // its text, with a minimum width and padH on both sides.
                        if (primary.expandsWidth()) {
                            width = 0
                            weight = 1f
                            btnPrimary.setPadding(0, 0, 0, 0)
                        } else {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                            weight = 0f
                            btnPrimary.minWidth = root.resources.getDimensionPixelSize(R.dimen.mall_spirit_order_action_btn_min_w)
                            btnPrimary.setPadding(padH, 0, padH, 0)
                        }
                    }
                    // The tap first calls the generic listener, then the action's own listener.
                    // The when has no else, so it names every SpiritListPrimaryAction value, and a
                    // null listener is skipped by the safe call.
                    btnPrimary.setOnClickListener {
                        onPrimaryClickListener?.invoke(item to primary)
                        when (primary) {
                            SpiritListPrimaryAction.ACCEPT -> onConfirmAcceptClickListener
                            SpiritListPrimaryAction.SHIP -> onShipClickListener
                            SpiritListPrimaryAction.DELIVER -> onDeliverClickListener
                            SpiritListPrimaryAction.VIEW_REVIEW -> onViewReviewListener
                            SpiritListPrimaryAction.APPROVE_REFUND -> onApproveRefundClickListener
                        }?.invoke(item)
                    }
                } else {
                    btnPrimary.isVisible = false
                    btnPrimary.setOnClickListener(null)
                }
            }

            // These listeners are set on every bind, even for hidden buttons, so each tap uses the
            // order most recently bound to this card.
            root.setOnClickListener { onOpenDetailListener?.invoke(item) }
            btnCall.setOnClickListener { onCallAssigneeListener?.invoke(item) }
            btnNavigate.setOnClickListener { onOpenNavigationListener?.invoke(item) }
            btnContact.setOnClickListener { onContactClickListener?.invoke(item) }
            btnReject.setOnClickListener { onConfirmRejectClickListener?.invoke(item) }
        }
    }
}
