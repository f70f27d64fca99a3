/*
 * Shows an order's logistics detail: a header, an optional pickup card and a track timeline that
 * can be expanded. initView wires the refresh and click listeners and the inset handling, initData
 * asks the view model to load, and initObserver collects the view model's ui state. Every emitted
 * state is redrawn in full through bindDetail. Whether the timeline is expanded is kept in the
 * view model, so toggling it only changes state, and the next emission redraws the nodes. The
 * companion functions take the activity as their first argument and either call refresh or
 * openDeliveryMap, or size the bottom divider to the navigation bar.
 */
package com.ixrivel.feature.mall.ui.order

import android.content.ClipData
import app.mall.order.DeliverDetailWindowListener
import android.content.ClipboardManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.DeliverDetailData
import com.ixrivel.feature.mall.data.hasPickupInfo
import com.ixrivel.feature.mall.data.pickupStationAddressLine
import com.ixrivel.feature.mall.data.receiverAddressLine
import com.ixrivel.feature.mall.data.resolvedDeliveryNo
import com.ixrivel.feature.mall.data.resolvedPickupCode
import com.ixrivel.feature.mall.model.MallOrderDeliverDetailViewModel
import app.binding2.RefreshableListBinding
import kotlinx.coroutines.launch
import app.mall.order.HiltMallOrderDeliverDetailActivity
import app.mall.order.DeliverDetailViewBinder.bindDeliverDetail
import app.mall.order.DeliverDetailViewBinder.bindTrackNodes
import app.util3.DeliveryRouter
import app.location2.ToastHelper
import app.mall.order.DeliverDetailClickListener

@Route(path = "/mall/order/deliver_detail")
class MallOrderDeliverDetailActivity : HiltMallOrderDeliverDetailActivity(RefreshableListBinding::inflate) {

    /**
     * Scoped to this activity by viewModels(); its ui flow is the only source of what bindDetail
     * draws.
     */
    val viewModel: MallOrderDeliverDetailViewModel by viewModels()

    @JvmField
    @Autowired(name = "order_no", required = false)
    var routeOrderNo: String = ""

    override fun initView() {
        setBackVisible(true)
        setTitleText(R.string.mall_logistics_detail)
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.pu_yellow))
        // The refresh listener and both click listeners receive this activity; the two title views
        // are told apart by the index 0 or 1.
        binding.refreshLayout.setOnRefreshListener(DeliverDetailWindowListener(this))
        binding.titleText.setOnClickListener(DeliverDetailClickListener(this, 0))
        binding.subtitleText.setOnClickListener(DeliverDetailClickListener(this, 1))
        applyNavigationBarInset()
    }

    override fun initData() {
        viewModel.loadDetail()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // lifecycleScope keeps this collector running until the activity is destroyed, so
            // bindDetail also runs for states emitted while the screen is stopped.
            viewModel.ui.collect { state -> bindDetail(state.detail, state.timelineExpanded) }
        }
    }

    // Sizes the bottom spacer to the navigation bar height.
    private fun applyNavigationBarInset() {
        // The listener is installed before requestApplyInsets, so the forced pass of insets
        // reaches it even if insets were already dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, DeliverDetailWindowListener(this))
        ViewCompat.requestApplyInsets(binding.root)
    }

    fun bindDetail(detail: DeliverDetailData?, expanded: Boolean) {
        val hasDetail = detail != null
        binding.headerInclude.root.visibility = if (hasDetail) View.VISIBLE else View.GONE
        binding.layoutTimeline.visibility = if (hasDetail) View.VISIBLE else View.GONE
        binding.layoutExpandTimeline.visibility = if (hasDetail) View.VISIBLE else View.GONE
        // The subtitle is enabled only for a non-empty resolved delivery number; a null detail
        // gives null == true, which is false, so it is disabled.
        binding.subtitleText.isEnabled = detail?.resolvedDeliveryNo()?.isNotEmpty() == true

        // Runs before the null return so that a null detail also hides the pickup card.
        bindPickupInfo(detail)
        if (detail == null) return
        bindDeliverDetail(binding.headerInclude.root as LinearLayout, detail)
        // A missing latestTrack yields an empty list, and 0 > 1 then hides the expand row.
        val nodes = detail.latestTrack?.nodes.orEmpty()
        bindTrackNodes(binding.layoutTimeline, nodes, expanded)
        bindTrackingExpand(nodes.size > 1, expanded)
    }

    private fun bindPickupInfo(detail: DeliverDetailData?) {
        if (detail == null || !detail.hasPickupInfo()) {
            binding.toolbarInclude.root.isVisible = false
            return
        }
        binding.toolbarInclude.root.isVisible = true
        val venderOutNo = detail.resolvedPickupCode()
        binding.toolbarInclude.root.findViewById<TextView>(R.id.tv_pickup_code)?.text =
            binding.toolbarInclude.root.context.getString(R.string.mall_pickup_code_value, venderOutNo)
        val stationAddress = detail.pickupStationAddressLine()
        binding.toolbarInclude.root.findViewById<TextView>(R.id.tv_pickup_station)?.apply {
            text = stationAddress
            isVisible = stationAddress.isNotEmpty()
        }
        // Copies the pickup code to the clipboard.
        binding.toolbarInclude.root.findViewById<View>(R.id.btn_copy_pickup_code)?.setOnClickListener { view ->
            val clipboard = ContextCompat.getSystemService(view.context, ClipboardManager::class.java)
            // The code is resolved again at click time from the detail captured at bind time; each
            // rebind replaces this listener.
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, detail.resolvedPickupCode()))
        }
    }

    private fun bindTrackingExpand(show: Boolean, expanded: Boolean) {
        binding.layoutExpandTimeline.isVisible = show
        if (!show) return

        binding.tvExpandTimeline.setText(if (expanded) R.string.mall_collapse else R.string.mall_view_more)
        // The arrow is at 0 degrees when expanded and 180 when collapsed.
        binding.ivExpandTimeline.rotation = if (expanded) 0f else 180f
        // This only flips state in the view model; the redraw comes from the next emitted state.
        binding.layoutExpandTimeline.setOnClickListener { viewModel.toggleTimelineExpanded() }
    }

    private fun openDeliveryMap() {
        // Reads the current state value, so a tap before the first detail arrives does nothing.
        val currentDetail = viewModel.ui.value.detail ?: return
        val orderNo = currentDetail.orderNo.trim()
            .ifEmpty { viewModel.orderNo.trim() }
        if (currentDetail.resolvedDeliveryNo().isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_logistics_no_tracking))
            return
        }
        // The resolved delivery number is checked first, so the navigation call never gets an
        // empty one.
        DeliveryRouter.navigateToDeliveryMap(
            currentDetail.resolvedDeliveryNo(),
            orderNo,
            currentDetail.receiverAddressLine(),
        )
    }

    companion object {
        @JvmStatic fun `onCreate$lambda$2`(a: MallOrderDeliverDetailActivity, view: View) = a.viewModel.refresh()
        @JvmStatic fun `setupViews$lambda$5`(a: MallOrderDeliverDetailActivity, view: View) = a.openDeliveryMap()
        @JvmStatic fun `initRefreshLayout$lambda$4`(a: MallOrderDeliverDetailActivity) = a.viewModel.refresh(true)
        /**
         * Sets the divider height to the bottom navigation bar inset, so a 48px bar gives a 48px
         * divider. Assigning layoutParams back makes the view request a new layout, and the insets
         * are returned unchanged.
         */
        @JvmStatic fun `onCreate$lambda$1$lambda$0`(a: MallOrderDeliverDetailActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            a.binding.dividerView.layoutParams = a.binding.dividerView.layoutParams.apply {
                height = bottomInset
            }
            return insets
        }
    }
}
