/*
 * Shows a flash sale: an hours/minutes/seconds countdown above a product list that supports
 * pull-to-refresh and paging. Data comes from MallFlashSaleViewModel. Swipe refresh, the adapter's
 * load-more module and a scroll-near-end listener all lead to its load calls, directly or through
 * FlashSaleListener objects that hold this activity. The companion functions are the static entry
 * points that forward to the view model and inset handling. startCountdown keeps at most one
 * CountDownTimer alive, and onDestroy cancels it. The window draws edge to edge, so the system bar
 * insets are applied as padding on the header and the list.
 */
package com.ixrivel.feature.mall.ui.flashsale

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.moments.MomentItemDecoration
import app.ui.binding.EmptyStateBinding
import app.ui.widget.AdapterSwitcher
import app.util3.CommonUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.product.MallFlashSaleProductAdapter
import com.ixrivel.feature.mall.model.MallFlashSaleViewModel
import kotlinx.coroutines.launch
import mall.flashsale.ui.InjectableBaseActivity
import mall.flashsale.ui.FlashSaleListener
import mall.flashsale.ui.collectFlashSaleStarted

/**
 * Flash sale landing: remaining time countdown, product list with pull-to-refresh and load more.
 */
@Route(path = "/mall/channel/seckill")
class MallFlashSaleActivity : InjectableBaseActivity() {

    val viewModel: MallFlashSaleViewModel by viewModels()
    val productAdapter = MallFlashSaleProductAdapter()
    lateinit var listSkeletonBinder: AdapterSwitcher
    private var countdownTimer: CountDownTimer? = null
    var lastCountdownRevision = -1
    lateinit var emptyBinding: EmptyStateBinding

    override fun initView() {
        val container = binding.flFlashListContainer
        // The empty-state view is inflated unattached and then added with MATCH_PARENT params, so
        // it fills the same container as the list.
        emptyBinding = EmptyStateBinding.inflate(LayoutInflater.from(container.context), container, false).also {
            it.root.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            container.addView(it.root)
        }
        CommonUtils.updateEmptyState(emptyBinding, binding.rvFlashProducts, false)
        // A product opens in its session: the detail reads the session's channel and id (the first commit's click case hands them on).
        productAdapter.onItemClick = { product ->
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mall/product_detail").withLong("product_id", product.productId)
                .withLong("shop_id", product.shopId).withString("channel", viewModel.ui.value.seckillChannel.ifBlank { "SECKILL" })
                .withString("sessionId", viewModel.ui.value.sessionId?.trim().orEmpty()).navigation(this)
        }
        // The ARGB literal is too large for Int, so Kotlin types it as Long, and toInt keeps the
        // same 32 bits as the color int.
        binding.swipeRefresh.setColorSchemeColors(0xFF08B94E.toInt())
        binding.swipeRefresh.setOnRefreshListener(FlashSaleListener(this))

        binding.rvFlashProducts.layoutManager = LinearLayoutManager(this)
        binding.rvFlashProducts.adapter = productAdapter
        listSkeletonBinder = AdapterSwitcher(binding.rvFlashProducts, productAdapter, R.layout.item_mall_flash_sale_product_skeleton)
        // The skeleton rows from item_mall_flash_sale_product_skeleton are shown in place of
        // products before the first load finishes.
        listSkeletonBinder.showPlaceholder()
        // Removing the animator means list updates redraw without change animations.
        binding.rvFlashProducts.itemAnimator = null
        val gapPx = dpToPx(12)
        // The guard keeps the 12dp gap decoration from being added twice if initView runs again on
        // the same RecyclerView.
        if (binding.rvFlashProducts.itemDecorationCount == 0) {
            binding.rvFlashProducts.addItemDecoration(MomentItemDecoration(gapPx, 4))
        }
        productAdapter.apply {
            setNewInstance(mutableListOf())
            loadMoreModule.setOnLoadMoreListener(FlashSaleListener(this@MallFlashSaleActivity))
        }
        binding.rvFlashProducts.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                        val last = lm.findLastVisibleItemPosition()
                        val total = productAdapter.itemCount
                        // This loads early when the idle list is within three rows of the end. For
                        // example, with 20 items and last visible position 16, 20-1-16=3 triggers
                        // a load, while position 15 gives 4 and does not. It also requires
                        // products to be non-empty and hasMore to be true.
                        if (total - 1 - last <= 3 && viewModel.ui.value.products.isNotEmpty() && viewModel.ui.value.hasMore) {
                            viewModel.loadMore()
                        }
                    }
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is switched on before super.onCreate runs the base setup. The inset
        // listener then takes over the padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, FlashSaleListener(this))
        // Asks for a new inset dispatch so the listener runs even if insets were already
        // delivered.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun initTitleBar() {
        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectFlashSaleStarted() }
    }

    override fun initData() {
        viewModel.loadInitial(fallbackCountdownSec())
    }

    /**
     * Without the extra this returns 0, which startCountdown treats as an ended sale.
     */
    fun fallbackCountdownSec(): Long =
        intent.getLongExtra("flash_sale_countdown_sec", DEFAULT_COUNTDOWN_SEC)

    fun startCountdown(totalSeconds: Long) {
        // Cancels any earlier timer so two timers never write to the same views.
        countdownTimer?.cancel()
        // A zero or negative duration shows 00:00:00 and starts no timer.
        if (totalSeconds <= 0L) {
            updateCountdownViews(0L)
            return
        }
        // The extra 350 ms keeps the first tick on the full second. With 10 s the timer runs 10350
        // ms, so a slightly late first tick still shows 10 instead of 9.
        countdownTimer = object : CountDownTimer(totalSeconds * 1000 + 350L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountdownViews(millisUntilFinished / 1000L)
            }

            override fun onFinish() {
                updateCountdownViews(0L)
            }
        }.also { it.start() }
    }

    fun updateCountdownViews(remainingSec: Long) {
        // For example, 3725 s gives 01:02:05. Hours are capped at 99 to fit two digits, so 400000
        // s (111 h) shows 99 h with minutes and seconds from the remainder.
        val s = remainingSec.coerceAtLeast(0)
        val h = (s / 3600).toInt().coerceAtMost(99)
        val m = ((s % 3600) / 60).toInt()
        val secRem = (s % 60).toInt()
        binding.tvHh.text = String.format("%02d", h)
        binding.tvMm.text = String.format("%02d", m)
        binding.tvSs.text = String.format("%02d", secRem)
    }

    /**
     * The result is truncated. For example, 12 dp at density 2.75 gives 33 px.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    override fun setupImmersionBar() {
        if (!isImmersionBarEnabled()) return
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(false)
            statusBarColor(android.R.color.transparent)
            navigationBarColor(android.R.color.white)
            navigationBarDarkIcon(true)
            init()
        }.init()
    }

    override fun onDestroy() {
        // Stops the timer so no tick or finish callback updates views after destroy.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_COUNTDOWN_SEC = 0L
        @JvmStatic fun onLoadMoreRequested(a: MallFlashSaleActivity) = a.viewModel.loadMore()
        @JvmStatic fun onSwipeRefresh(a: MallFlashSaleActivity) = a.viewModel.refreshFromSwipe(a.fallbackCountdownSec())
        /**
         * The top system-bar inset becomes the header's top padding. The bottom inset plus 12 dp
         * becomes the list's bottom padding, so the last row clears the navigation bar. Other
         * padding sides are kept, and the insets are returned unconsumed.
         */
        @JvmStatic fun applyWindowInsets(a: MallFlashSaleActivity, v: android.view.View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            a.binding.headerRoot.setPadding(a.binding.headerRoot.paddingLeft, sb.top, a.binding.headerRoot.paddingRight, a.binding.headerRoot.paddingBottom)
            a.binding.rvFlashProducts.setPadding(a.binding.rvFlashProducts.paddingLeft, a.binding.rvFlashProducts.paddingTop, a.binding.rvFlashProducts.paddingRight, sb.bottom + a.dpToPx(12))
            return insets
        }
    }
}
