/*
 * Shows a delivery route page in a WebView, with a bottom sheet that sums up the tracking.
 * initView sets up the WebView and the expand row, initData triggers load, and each ui state
 * rebinds the sheet from the tracking data, the optional deliver detail, the view model's receiver
 * address and the expanded flag. When deliver detail exists, the shared binder fills the sheet;
 * otherwise its fields come from the tracking data, with "—" as a placeholder. onDestroy tears the
 * WebView down before calling super.
 */
package com.ixrivel.feature.mall.ui.order

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.DeliverDetailData
import com.ixrivel.feature.mall.data.DeliverTrackingMapData
import com.ixrivel.feature.mall.data.displayDestination
import com.ixrivel.feature.mall.data.displayExpressName
import com.ixrivel.feature.mall.data.displayTime
import com.ixrivel.feature.mall.data.iconBackgroundRes
import com.ixrivel.feature.mall.data.iconRes
import com.ixrivel.feature.mall.data.latestNode
import com.ixrivel.feature.mall.data.resolveDeliverTrackStatusKind
import com.ixrivel.feature.mall.data.toDeliverTrackNode
import com.ixrivel.feature.mall.model.MallOrderDeliverMapViewModel
import app.binding2.ActivityMallOrderDeliverMapBinding
import kotlinx.coroutines.launch
import app.mall.order.MallOrderDeliverMapActivityBase
import app.mall.order.DeliverDetailViewBinder.bindDeliverDetail
import app.mall.order.DeliverDetailViewBinder.bindDeliveryNo
import app.mall.order.DeliverDetailViewBinder.bindTrackNodes
import app.mall.order.DeliverDetailViewBinder.setCustomsStatus

@Route(path = "/mall/order/deliver_map")
class MallOrderDeliverMapActivity :
    MallOrderDeliverMapActivityBase(ActivityMallOrderDeliverMapBinding::inflate) {

    val viewModel: MallOrderDeliverMapViewModel by viewModels()

    /**
     * Becomes true once any page in webMap finishes loading; nothing here sets it back to false.
     */
    @JvmField
    var mapLoaded = false

    override fun initView() {
        setBackVisible(true)
        setTitleText(R.string.mall_logistics_map_title)
        setupWebView(binding.webMap)
        binding.layoutExpandTimeline.setOnClickListener { viewModel.toggleTimelineExpanded() }
    }

    override fun initData() {
        viewModel.load()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // The receiver address is read from the view model on each emission rather than taken
            // from the state object.
            viewModel.ui.collect { state ->
                bindBottomSheet(
                    state.tracking,
                    state.deliverDetail,
                    viewModel.receiverAddressLine(),
                    state.timelineExpanded,
                )
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        // The map page gets JavaScript and DOM storage; overview mode with a wide viewport scales
        // the page to the view's width.
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mapLoaded = true
            }
        }
    }

    fun bindBottomSheet(
        tracking: DeliverTrackingMapData?,
        deliverDetail: DeliverDetailData?,
        receiverAddressLine: String,
        expanded: Boolean,
    ) {
        // Without tracking, the sheet and the latest-node block are hidden and nothing else is
        // bound, even when deliverDetail exists.
        val hasTracking = tracking != null
        binding.layoutBottomSheet.root.isVisible = hasTracking
        binding.layoutLatestNode.isVisible = hasTracking
        if (tracking == null) return

        if (deliverDetail != null) {
            bindDeliverDetail(binding.layoutBottomSheet.root as LinearLayout, deliverDetail)
        } else {
            binding.layoutBottomSheet.root.findViewById<TextView>(R.id.tv_express_name)?.text =
                tracking.displayExpressName().ifEmpty { "—" }
            bindDeliveryNo(binding.layoutBottomSheet.root as LinearLayout, tracking.nu, null)
            setCustomsStatus(binding.layoutBottomSheet.root as LinearLayout, "")
            // Falls back to the tracking destination when no receiver address is known.
            val receiverAddress = receiverAddressLine.trim().ifEmpty { tracking.displayDestination() }
            binding.layoutBottomSheet.root.findViewById<TextView>(R.id.tv_receiver_address)?.text =
                receiverAddress.ifEmpty { "—" }
        }

        val latestNode = tracking.latestNode()
        // A null node, null status or blank status all show "—".
        binding.tvLatestStatus.text = latestNode?.status?.trim().orEmpty().ifEmpty { "—" }
        binding.tvLatestDetail.text = latestNode?.context?.trim().orEmpty()
        // Visibility checks the untrimmed context, while the text shows the trimmed one.
        binding.tvLatestDetail.isVisible = latestNode?.context.isNullOrBlank().not()
        binding.tvLatestTime.text = latestNode?.displayTime().orEmpty()
        binding.tvLatestTime.isVisible = latestNode?.displayTime().isNullOrBlank().not()

        // Without a latest node, the kind is resolved from two empty strings.
        val statusKind = resolveDeliverTrackStatusKind(
            status = latestNode?.status.orEmpty(),
            detail = latestNode?.context.orEmpty(),
        )
        binding.ivLatestStatusIcon.apply {
            setImageResource(statusKind.iconRes())
            setBackgroundResource(statusKind.iconBackgroundRes(true))
            // SRC_IN tints the icon white while keeping its own alpha shape.
            setColorFilter(
                ContextCompat.getColor(context, android.R.color.white),
                PorterDuff.Mode.SRC_IN,
            )
        }

        // Every tracking entry becomes a node; at least two are needed for the expand row.
        val timelineNodes = tracking.data.map { it.toDeliverTrackNode() }
        val hasMore = timelineNodes.size > 1
        binding.layoutExpandTimeline.isVisible = hasMore
        binding.tvExpandTimeline.setText(
            if (expanded) R.string.mall_collapse else R.string.mall_view_more
        )
        binding.ivExpandTimeline.rotation = if (expanded) 0f else 180f

        val timelineContainer = binding.layoutTimeline
        // With 5 nodes and expanded set, nodes 2 to 5 are bound as 4 rows; when collapsed, or with
        // a single node, the container is emptied.
        val showTimeline = expanded && hasMore
        timelineContainer.isVisible = showTimeline
        // The latest node is already shown above, so the timeline starts from the second one.
        if (showTimeline) {
            bindTrackNodes(timelineContainer, timelineNodes.drop(1), true)
        } else {
            // Clears any rows left from an earlier expanded state.
            timelineContainer.removeAllViews()
        }
    }

    override fun onDestroy() {
        // Loads a blank page, stops loading, and clears history and child views before destroy;
        // the WebView must not be used after destroy, so this runs before super.onDestroy.
        binding.webMap.apply {
            loadUrl("about:blank")
            stopLoading()
            clearHistory()
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }
}
