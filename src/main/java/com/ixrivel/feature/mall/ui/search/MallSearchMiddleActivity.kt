/*
 * Runs the mall search middle page, reached through the "/mall/search_middle" route, and sends
 * every search to "/mall/search_result" with a "search_keyword" parameter. initView sets up the
 * search bar, whose hint comes from the injected searchQuery. It also hides the history and
 * hot-search blocks. Typed text or a usable hint is submitted from the IME search key or the
 * search button through openSearchResultFromInput, while hot-search rows and history chips go
 * straight to navigateToSearchResult. The view model is asked for the hint in initData, and the
 * page's data is collected in initObserver through lifecycleScope. bindHistoryChips and
 * mapHotItems turn that data into history chips and ranked hot-search rows, and the companion
 * functions pass view clicks back to the activity.
 */
package com.ixrivel.feature.mall.ui.search

import app.constants.MallActionClickListener
import mall.search.ui.MallSearchMiddleClickListener
import android.graphics.Typeface
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.MallFlowSectionBinding
import app.location2.ToastHelper
import app.shell.actions.MallHotSearchAdapter
import app.shell.actions.MallHotSearchItem
import app.ui.widget.CustomLayoutParams
import app.util3.CloseableUtils
import app.util3.ImStartupHelpers
import app.util3.Router
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.widget.SearchEditText
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.HotItem
import com.ixrivel.feature.mall.model.MallSearchMiddleViewModel
import com.ixrivel.feature.mall.widget.MallFlowLayout
import kotlinx.coroutines.launch
import mall.search.ui.MallSearchMiddleBaseActivity
import mall.search.ui.observeLifecycle
import text.StringUtils

/**
 * 商城搜索中间页：搜索框、搜索历史与热搜列表。
 */
@Route(path = "/mall/search_middle")
class MallSearchMiddleActivity : MallSearchMiddleBaseActivity() {
    /**
     * This is set by the injector from the "search_query" extra and stays null when the extra is
     * not passed. In this class it is read only to build the search box hint.
     */
    @JvmField @Autowired(name = "search_query", required = false)
    var searchQuery: String? = null

    /**
     * The view model loads the search hint and clears the history when onClearHistoryClick is
     * called.
     */
    val viewModel: MallSearchMiddleViewModel by viewModels()

    /**
     * Rows in the hot-search list open the result page using the row's title, which is wired in
     * initView.
     */
    @JvmField
    val hotAdapter = MallHotSearchAdapter(MallHotSearchAdapter.DIFF_CALLBACK)

    override fun initView() {
        binding.adapterHolder.backButton.setOnClickListener(MallSearchMiddleClickListener(this, 0))
        (binding.adapterHolder.trailingIcon as ImageView).setVisibility(View.GONE)
        (binding.adapterHolder.leadingBlock as View).setVisibility(View.GONE)
        (binding.adapterHolder.searchButton as TextView).setVisibility(View.VISIBLE)
        (binding.adapterHolder.searchButton as TextView).setText(R.string.mall_ui_7cd60ce9_bc4147ef)
        (binding.adapterHolder.titleText as TextView).setVisibility(View.GONE)
        (binding.adapterHolder.backButton as ImageView).setVisibility(View.VISIBLE)

        // For example, a searchQuery of "  shoes " gives the hint "shoes". A null value gives an
        // empty string, which falls back to the default guide text below.
        val rawHint = searchQuery?.let { StringUtils.trim(it).toString() }
        val hint = rawHint ?: ""
        val searchBox = binding.adapterHolder.etMallSearch as SearchEditText
        searchBox.setFocusable(true)
        searchBox.setFocusableInTouchMode(true)
        searchBox.setCursorVisible(true)
        searchBox.setLongClickable(true)
        searchBox.setInputType(InputType.TYPE_CLASS_TEXT)
        searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
        // The default guide text is shown only as a hint. openSearchResultFromInput treats it as
        // no keyword.
        val displayHint = if (hint.isEmpty()) getString(R.string.mall_ui_7cd60ce9_bc4147ef) else hint
        searchBox.setHint(displayHint)
        // The box starts empty, so submitting without typing uses the hint shown here.
        searchBox.setText("")
        // Returning true consumes the IME search action. Any other action returns false, so the
        // default handling still runs.
        searchBox.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                openSearchResultFromInput()
                true
            } else {
                false
            }
        }
        // 点击搜索容器时聚焦搜索框
        (binding.adapterHolder.searchContainer as FrameLayout).setOnClickListener(MallSearchMiddleClickListener(this, 1))
        (binding.adapterHolder.searchButton as TextView).setOnClickListener(MallSearchMiddleClickListener(this, 2))

        hotAdapter.onItemClick = { item -> navigateToSearchResult((item as MallHotSearchItem).title) }
        // 清空搜索历史
        binding.iconView.setOnClickListener(MallSearchMiddleClickListener(this, 3))
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(hotAdapter)
        // With no item animator, list updates appear without change animations.
        binding.recyclerView.setItemAnimator(null)
        (binding.layoutSearchHistoryBlock as View).setVisibility(View.GONE)
        (binding.layoutHotSearchBlock as View).setVisibility(View.GONE)

    }
    override fun initData() {
        viewModel.loadSearchMiddleHint()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // 收集搜索历史与热搜数据
        lifecycleScope.launch {
            observeLifecycle()
        }
    }

    /**
     * 行为：用非空且不同于默认引导文案的历史词生成标签，点击标签进入搜索结果页。
     */
    fun bindHistoryChips(histories: List<String>) {
        // Blank entries and the default guide text are dropped. For example, ["", "bag", default
        // text] gives a single chip, "bag".
        val defaultHint = getString(R.string.mall_ui_7cd60ce9_bc4147ef)
        val labels = histories.map { CloseableUtils.orEmpty(it) }
            .filter { it.isNotEmpty() && it != defaultHint }
        (binding.layoutSearchHistoryBlock as View).setVisibility(if (labels.isNotEmpty()) View.VISIBLE else View.GONE)
        // Returning here leaves the old chips in place, but the whole block has just been hidden.
        if (labels.isEmpty()) return
        val chips: MallFlowLayout = binding.layoutHistoryChips
        chips.horizontalGap = chipGapPx
        chips.verticalGap = chipGapPx
        // The chips are rebuilt on every call, so repeated calls do not stack duplicates.
        chips.removeAllViews()
        for (label in labels) {
            val chip = TextView(this)
            chip.setText(label)
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            chip.setTextColor(0xFF333333.toInt())
            chip.setGravity(Gravity.CENTER)
            chip.setTypeface(Typeface.DEFAULT)
            chip.setBackgroundResource(2131231570)
            chip.setPadding(chipHPadPx, 0, chipHPadPx, 0)
            chip.setMinHeight(chipHeightPx)
            chip.setOnClickListener(MallActionClickListener(24, this, label))
            // The width wraps the label, and the height is fixed at chipHeightPx, matching the
            // minimum height set above.
            chips.addView(chip, CustomLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, chipHeightPx))
        }
    }

    /**
     * 行为：提交输入框内容；输入为空时使用非默认的搜索引导文案。
     */
    private fun openSearchResultFromInput() {
         val searchBox = binding.adapterHolder.etMallSearch as SearchEditText
         val input = (searchBox.text?.toString()?.let { StringUtils.trim(it).toString() } ?: "")
         val hint = (searchBox.hint?.toString()?.let { StringUtils.trim(it).toString() } ?: "")
         val defaultHint = getString(R.string.mall_ui_7cd60ce9_bc4147ef)
         // Typed text comes first. An empty input falls back to the hint unless it is the default
         // guide text. For example, an empty box with the hint "shoes" searches "shoes", but an
         // empty box with the default hint shows a toast and stays on the page.
         val keyword = when {
             input.isNotEmpty() -> input
             hint.isNotEmpty() && hint != defaultHint -> hint
             else -> ""
         }
         if (keyword.isEmpty()) {
             ToastHelper.showMessage(this, getString(R.string.mall_ui_9edaee9a_9c8e93cb))
             return
         }
         navigateToSearchResult(keyword)
     }

    /**
     * 行为：排序后生成热搜列表，跳过无名称的条目；排名只计入保留的条目。
     */
    fun mapHotItems(items: List<HotItem>): List<MallHotSearchItem> {
        var rank = 1
        // Sorts by sort ascending with a missing sort (read as 0) last, and ties by hotSearchId
        // with null as empty.
        // Rank grows only for kept items: [no name, sort 1], [x, sort 2], [y, no sort] gives x
        // rank 1, y rank 2.
        return items.sortedWith(
            compareBy<HotItem> { it.sortNo <= 0 }.thenBy { it.sortNo }.thenBy { it.hotSearchId.orEmpty() },
        ).mapNotNull<HotItem, MallHotSearchItem> { item: HotItem ->
            val keyword = CloseableUtils.orEmpty(item.productName)
            if (keyword.isEmpty()) return@mapNotNull null
            // A blank hotSearchId falls back to productId_rank, using the rank before it is
            // incremented. For example, productId 42 at rank 3 gives "42_3".
            val id = CloseableUtils.orEmpty(item.hotSearchId).takeIf { !StringUtils.isBlank(it) }
                ?: "${item.productId}_$rank"
            MallHotSearchItem(
                id,
                rank++,
                CloseableUtils.orEmpty(item.productImageUrl).takeIf { it.isNotEmpty() },
                keyword,
            )
        }
    }

    /**
     * The keyword is trimmed and empty keywords are ignored, so callers can pass raw text.
     */
    fun navigateToSearchResult(rawKeyword: String) {
        val keyword = StringUtils.trim(rawKeyword).toString()
        if (keyword.isEmpty()) return
        Router.navigateWithParams(
            "/mall/search_result",
            mapOf("search_keyword" to keyword),
        )
    }

    /**
     * These sizes are recomputed from the screen density on every read, and toInt truncates. For
     * example, a density of 2.75 gives 8 × 2.75 = 22 px.
     */
    private val chipGapPx: Int
        get() = (8f * resources.displayMetrics.density).toInt()

    private val chipHPadPx: Int
        get() = (12f * resources.displayMetrics.density).toInt()

    /**
     * At a density of 3, the height is 35 × 3 = 105 px, which is used as both the chip's minimum
     * height and its layout height.
     */
    private val chipHeightPx: Int
        get() = (35f * resources.displayMetrics.density).toInt()

    /**
     * These are static entry points for view click listeners. Each one forwards to the matching
     * method on the activity passed in.
     */
    companion object {
        @JvmStatic fun onCloseClick(a: MallSearchMiddleActivity, v: View) = a.finish()
        @JvmStatic fun onSearchFocusClick(a: MallSearchMiddleActivity, v: View) {
            (a.binding.adapterHolder.etMallSearch as SearchEditText).requestFocus()
        }
        @JvmStatic fun onSearchButtonClick(a: MallSearchMiddleActivity, v: View) = a.openSearchResultFromInput()
        // History is cleared through the view model, and the chips on screen are not changed
        // directly here.
        @JvmStatic fun onClearHistoryClick(a: MallSearchMiddleActivity, v: View) = a.viewModel.clearSearchHistory()
        @JvmStatic
        fun onHistoryChipClick(activity: MallSearchMiddleActivity, label: String, view: View) {
            activity.navigateToSearchResult(label)
        }
    }
}
