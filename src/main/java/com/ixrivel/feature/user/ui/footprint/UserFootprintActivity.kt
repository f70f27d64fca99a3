/*
 * Shows the user's browsing history of products in a three-column pull-to-refresh grid and opens a
 * product's detail page on tap. initData starts the first load and a pull-to-refresh reloads with
 * a different second flag, while a scroll listener and a lifecycle collector started in
 * initObserver drive the rest. An empty-state layout with a button to the mall home replaces the
 * list, but only after firstScreenSettled is set. Window insets pad the list's bottom.
 */
package com.ixrivel.feature.user.ui.footprint

import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashing.HashUtils
import app.location2.InsetsPaddingListener
import app.showcase.ActivityUserFootprintBinding
import app.user.footprint.ActivityUserFootprintBindingInflater
import app.user.footprint.BaseFootprintActivity
import app.user.footprint.FootprintItemDecoration
import app.user.footprint.FootprintListAdapter
import app.user.footprint.FootprintSpanSizeLookup
import app.user.footprint.collectUserFootprintLifecycle
import app.util3.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.data.FootprintRecord
import com.ixrivel.feature.user.model.UserFootprintViewModel
import kotlinx.coroutines.launch

@Route(path = "/user/footprint")
class UserFootprintActivity : BaseFootprintActivity<UserFootprintViewModel, ActivityUserFootprintBinding>(ActivityUserFootprintBindingInflater) {

    val viewModel: UserFootprintViewModel by viewModels()

    @JvmField
    val adapter = FootprintListAdapter()
    /**
     * Exposes the same adapter instance that is also published as a Java field.
     */
    fun getAdapter() = adapter

    /**
     * Starts false; while it stays false, applyEmptyVisibility never shows the empty layout.
     */
    var firstScreenSettled: Boolean = false

    override fun initData() {
        viewModel.loadFootprints(false, false)
    }

    fun openProductDetail(record: FootprintRecord) {
        // Records that are not clickable, or that have a productId of 0 or less, ignore the tap.
        if (record.clickable && record.productId > 0L) {
            HashUtils.build("/mall/product_detail")
                .withLong("product_id", record.productId)
                .withLong("shop_id", record.shopId)
                .navigation(this)
        }
    }

    override fun initView() {
        setBackVisible(true)
        setTitleText(R.string.user_list_footprint)
        binding.root.findViewById<TextView>(R.id.topBarTitle)?.apply {
            val titleSizePx = resources.getDimension(R.dimen.text_size_f2_17)
            // getDimension gives pixels and setTextSize takes sp, so dividing by scaledDensity
            // converts them; for example, 51px at a scaledDensity of 3 gives 17sp.
            setTextSize(titleSizePx / resources.displayMetrics.scaledDensity)
            setTextColor(getColor(R.color.primary))
        }
        binding.swipeFootprint.setColorSchemeColors(getColor(R.color.accent))
        binding.swipeFootprint.setOnRefreshListener { viewModel.loadFootprints(false, true) }
        adapter.itemClickListener = { entry -> openProductDetail(entry as FootprintRecord) }
        // The span-size lookup reads the adapter, so some items can take more than one of the
        // three columns.
        binding.rvFootprint.layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = FootprintSpanSizeLookup(adapter)
        }
        binding.rvFootprint.itemAnimator = null
        // The guard stops a second decoration from stacking its spacing if this setup runs again
        // on the same list.
        if (binding.rvFootprint.itemDecorationCount == 0) {
            binding.rvFootprint.addItemDecoration(FootprintItemDecoration())
        }
        binding.rvFootprint.adapter = adapter
        // Only the top padding is replaced; left, right and bottom keep their layout values.
        binding.rvFootprint.setPadding(
            binding.rvFootprint.paddingLeft,
            resources.getDimensionPixelSize(R.dimen.product_grid_outer_padding_h),
            binding.rvFootprint.paddingRight,
            binding.rvFootprint.paddingBottom
        )
        binding.rvFootprint.addOnScrollListener(app.user.footprint.FootprintLoadMoreScrollListener(0, this))
        binding.layoutEmpty.btnEmptyAction.setOnClickListener { Router.navigateToMainDefault("/mall/main", this@UserFootprintActivity, 0) }
        // The list's current bottom padding is the base the insets listener pads from
        val root = binding.root
        val list = binding.rvFootprint
        val paddingBottom = list.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(list, paddingBottom, 0))
        // Asks for insets right away so the listener applies its padding without waiting for the
        // next insets change.
        ViewCompat.requestApplyInsets(root)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectUserFootprintLifecycle(this@UserFootprintActivity) }
    }

    // The empty state only shows once the first screen has settled
    fun applyEmptyVisibility(isEmpty: Boolean) {
        val showEmpty = firstScreenSettled && isEmpty
        binding.layoutEmpty.root.isVisible = showEmpty
        // The list and the empty layout are always shown one at a time.
        binding.swipeFootprint.isVisible = !showEmpty
    }

}
