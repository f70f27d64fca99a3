package com.ixrivel.feature.feed.ui.publish

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.publish.HiltFeedPublishLinkProductActivity
import app.feed.publish.ProductAdapter
import app.feed.publish.collectPublishState
import app.ui.binding.IncludeTitleBarBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.ixrivel.R
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.feed.model.FeedPublishProduct
import com.ixrivel.feature.feed.model.FeedPublishUiState
import com.ixrivel.feature.feed.model.FeedPublishViewModel
import kotlinx.coroutines.launch

/**
 * Picks the product linked to a moment being published, from the products the user may link. The
 * confirm button puts the picked product into the draft and closes the screen with RESULT_OK.
 */
@Route(path = "/feed/publish/link-product")
class FeedPublishLinkProductActivity : HiltFeedPublishLinkProductActivity() {

    val viewModel: FeedPublishViewModel by viewModels()

    /** The product the draft already links is picked when the screen opens. */
    var selectedProduct: FeedPublishProduct? = FeedPublishDraftHolder.draft.linkedProduct
        set(value) {
            field = value
            renderSelection()
        }

    val adapter = ProductAdapter { product -> selectedProduct = product }

    override fun initView() {
        // The included title bar is only checked by the inflater, so it is bound here.
        val titleBar = IncludeTitleBarBinding.bind(binding.root.findViewById(R.id.title_bar))
        titleBar.tvTitle.setText(R.string.feed_publish_link_product_title)
        titleBar.ivBack.setOnClickListener { finish() }
        adapter.selectedId = selectedProduct?.id
        binding.rvProducts.layoutManager = LinearLayoutManager(this)
        binding.rvProducts.adapter = adapter
        binding.rvProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Near the end of the list the next page is asked for; the view model ignores the
                // call while a page loads or when there is none left.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    viewModel.loadMoreProducts()
                }
            }
        })
        binding.emptyState.tvCoreEmptyTitle.setText(R.string.feed_publish_link_product_empty)
        binding.emptyState.tvCoreEmptySubtitle.visibility = View.GONE
        binding.emptyState.btnCoreEmptyAction.visibility = View.GONE
        binding.btnConfirm.setOnClickListener { confirmSelection() }
        renderSelection()
    }

    override fun initData() {
        viewModel.loadProducts()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectPublishState() }
    }

    /** Shows the loaded products, or the empty state once a load has ended with none. */
    fun render(state: FeedPublishUiState) {
        adapter.setList(state.products)
        binding.layoutEmpty.isVisible = state.products.isEmpty() && !state.isLoadingProducts
    }

    private fun renderSelection() {
        val product = selectedProduct
        binding.btnConfirm.isEnabled = product != null
        binding.layoutSelectedProduct.visibility = if (product == null) View.INVISIBLE else View.VISIBLE
        if (product == null) return
        binding.tvSelectedProductName.text = product.name
        if (product.imageUrl.isNotBlank()) {
            Glide.with(binding.ivSelectedProduct).load(product.imageUrl).into(binding.ivSelectedProduct)
        } else {
            Glide.with(binding.ivSelectedProduct).clear(binding.ivSelectedProduct)
            binding.ivSelectedProduct.setImageResource(R.color.feed_publish_product_placeholder)
        }
    }

    private fun confirmSelection() {
        val product = selectedProduct ?: return
        FeedPublishDraftHolder.updateLinkedProduct(product)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
