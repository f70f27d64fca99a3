/*
 * Shows the mall order list as swipeable tabs, choosing the starting tab and an optional order
 * status from two route string extras. initView reads orderScene and orderStatusFilter once, so
 * both must already be set when it runs. It passes them to OrderListPagerAdapter, binds the pager
 * and tab strip using titles from that adapter, and then selects the starting tab. The toolbar
 * filter icon and the time range panel both pass the user's choice to OrderListFilterCallback,
 * with codes 0 and 1.
 */
package com.ixrivel.feature.mall.ui.order

import android.widget.ImageView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.model.MallOrderListSharedViewModel
import app.binding2.TabPagerBinding
import app.base.CoreFilterOption
import app.base.CoreFilterPanelStyle
import app.base.FilterPanelDialog
import java.util.Locale
import com.flyco.tablayout.listener.OnTabSelectListener
import app.mall.order.MallOrderListActivityBase
import app.mall.order.OrderListFilterCallback
import app.mall.order.OrderListPagerAdapter

@Route(path = "/mall/order/list")
class MallOrderListActivity : MallOrderListActivityBase() {

    private lateinit var pagerAdapter: OrderListPagerAdapter

    /**
     * Scoped to this activity; its timeRange value preselects an option when the time range panel
     * opens.
     */
    val sharedViewModel: MallOrderListSharedViewModel by viewModels()

    @JvmField
    @Autowired(name = "order_scene", required = false)
    var orderScene: String? = null

    @JvmField
    @Autowired(name = "order_status_filter", required = false)
    var orderStatusFilter: String? = null

    override fun initView() {
        setTitleText(R.string.mall_selection_title_orders)
        setBackVisible(true)
        setupFilterAction()

        val initialTabIndex = resolveInitialTabIndex()
        // Any non-blank text sets this flag, even text that matches no status. For example,
        // "shipped" gives true here but a null status below.
        val hasStatusFilter = !orderStatusFilter.isNullOrBlank()
        val initialOrderStatus = if (hasStatusFilter) {
            resolveInitialOrderStatus()
        } else {
            null
        }

        pagerAdapter = OrderListPagerAdapter(
            supportFragmentManager,
            initialTabIndex,
            initialOrderStatus,
            hasStatusFilter,
        )
        binding.viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the visible page alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.tabLayout.setViewPager(binding.viewPager, titles(pagerAdapter))
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) = Unit

            override fun onTabReselect(position: Int) = Unit
        })
        // Selects the tab chosen from orderScene. For example, " Spirit " is trimmed and
        // lowercased to "spirit", which gives tab 2.
        binding.viewPager.currentItem = initialTabIndex
    }

    override fun initObserver() = Unit

    override fun initData() = Unit

    private fun setupFilterAction() {
        // Each click builds a new OrderListFilterCallback with code 0 and invokes it on the root
        // view.
        setRightIcon(R.drawable.ic_mall_filter) { OrderListFilterCallback(this, 0)(binding.root) }
        // If the layout has no rightIcon view, the description and padding are skipped.
        binding.root.findViewById<ImageView>(R.id.rightIcon)?.apply {
            contentDescription = getString(R.string.accessibility_mall_order_filter)
            // Converts 12dp to pixels; at density 3.0 this gives 36px.
            val iconPadding = (12 * resources.displayMetrics.density).toInt()
            setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        }
    }

    /**
     * Lists the 1, 3 and 6 options with their labels, preselects the current timeRange, and hands
     * the choice to callback code 1.
     */
    fun showTimeRangeFilterPanel() {
        FilterPanelDialog(
            this,
            getString(R.string.mall_order_filter_title),
            TIME_RANGE_OPTIONS.map { (value, labelRes) ->
                CoreFilterOption(getString(labelRes), value)
            },
            sharedViewModel.timeRange.value,
            CoreFilterPanelStyle.DEFAULT,
            false,
            OrderListFilterCallback(this, 1),
        ).show()
    }

    private fun titles(adapter: OrderListPagerAdapter): Array<String> {
        // The title count follows bizTypeArgs, so pageTitleRes needs at least that many entries or
        // indexing fails.
        return Array(adapter.bizTypeArgs.size) { index ->
            getString(adapter.pageTitleRes[index])
        }
    }

    private fun resolveInitialTabIndex(): Int {
        // A null or unrecognized scene falls back to tab 0.
        return when (orderScene?.trim()?.lowercase(Locale.ROOT)) {
            ORDER_SCENE_NORMAL -> 1
            ORDER_SCENE_SPIRIT -> 2
            else -> 0
        }
    }

    // Maps the status filter to the order status code of the list; null shows all orders.
    private fun resolveInitialOrderStatus(): Int? {
        // Case and surrounding spaces are ignored, so " Pending_Ship " gives 4; unrecognized text
        // gives null, as "all" does.
        return when (orderStatusFilter?.trim()?.lowercase(Locale.ROOT)) {
            STATUS_ALL -> null
            STATUS_PENDING_PAY -> 0
            STATUS_PENDING_SHIP -> 4
            STATUS_PENDING_RECEIVE -> 5
            STATUS_PENDING_REVIEW -> 6
            STATUS_AFTER_SALE -> 9
            else -> null
        }
    }

    companion object {
        private const val ORDER_SCENE_NORMAL = "normal"
        private const val ORDER_SCENE_SPIRIT = "spirit"
        private const val STATUS_ALL = "all"
        private const val STATUS_PENDING_PAY = "pending_pay"
        private const val STATUS_PENDING_SHIP = "pending_ship"
        private const val STATUS_PENDING_RECEIVE = "pending_receive"
        private const val STATUS_PENDING_REVIEW = "pending_review"
        private const val STATUS_AFTER_SALE = "after_sale"

        /**
         * In each pair, the first value is passed to the filter and the second is the label
         * resource; list order is the panel order.
         */
        private val TIME_RANGE_OPTIONS = listOf(
            Pair(1, R.string.mall_order_filter_time_1_month),
            Pair(3, R.string.mall_order_filter_time_3_months),
            Pair(6, R.string.mall_order_filter_time_6_months),
        )
    }
}
