/*
 * Shows the user's favorited chat messages in a paged list with pull-to-refresh and a
 * storage-usage banner above it. The view model holds the loading flag and a
 * MessageFavoritesUiState, and initObserver launches MessageFavoritesLifecycleCollector with this
 * activity. The public methods submitFavoriteItems, bindSpaceBanner and updateLoadMore each turn
 * that state into the list, the banner and the load-more footer. FavoritesLoadMoreListener serves
 * as both the refresh and the paging listener, and the companion helpers reach the private reload
 * and load-more methods. The last* fields cache what was last drawn, so a repeated identical state
 * leaves the banner and the footer untouched.
 */
package com.ixrivel.feature.im.publicspace.contact

import addfriend.ui.FavoritesLoadMoreListener
import addfriend.ui.MessageFavoriteListItem
import addfriend.ui.MessageFavoriteViewModel
import addfriend.ui.MessageFavoritesActivityBase
import addfriend.ui.MessageFavoritesLifecycleCollector
import addfriend.ui.MessageFavoritesUiState
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat2.BatchAction
import app.chat2.ConfirmSheetLauncher
import app.ui.binding2.ActivityMessageFavoritesBinding
import app.ui.binding2.LayoutSpaceBannerBinding
import app.ui.support.ThemeMode
import app.ui.support.EmptyStateType
import app.ui.support.bind
import app.util3.ByteSizeFormatter
import common.LoadMoreHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.adapter.contact.MessageFavoritesAdapter
import com.ixrivel.feature.im.model.favorite.ChatMessageFavoriteEntry
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 收藏列表页。
 */
@Route(path = "/im/message_favorites_activity")
class MessageFavoritesActivity :
    MessageFavoritesActivityBase<ActivityMessageFavoritesBinding>(ActivityMessageFavoritesBinding::inflate) {

    val viewModel: MessageFavoriteViewModel by viewModels()
    private lateinit var adapter: MessageFavoritesAdapter
    /**
     * Key of the banner text last shown, usage and warning joined by "|"; null means the banner is
     * hidden and the next valid bind must draw it.
     */
    private var lastSpaceBannerKey: String? = null
    /**
     * Load-more flags last pushed to the footer; null forces the next updateLoadMore to apply
     * whatever state arrives.
     */
    private var lastLoadMoreFailed: Boolean? = null
    private var lastHasMore: Boolean? = null

    override fun initView() {
        setTitleText(R.string.im_message_favorites_title)
        setBackVisible(true)
        adapter = MessageFavoritesAdapter().apply {
            contentClickListener = { openFavorite(it.entry) }
            deleteClickListener = { confirmRemoveFavorite(it.entry) }
            // The same listener type is also the swipe-refresh listener below, each instance built
            // with this activity.
            loadMoreModule.setOnLoadMoreListener(FavoritesLoadMoreListener(this@MessageFavoritesActivity))
        }
        binding.layoutEmpty.bind(
            ThemeMode.LIGHT,
            EmptyStateType.DATA,
            R.string.im_message_favorites_empty_title,
            R.string.im_message_favorites_empty_subtitle,
        )
        // Touches on the empty view are fed to the refresh layout, so pulling down still refreshes
        // when the list has no rows.
        binding.layoutEmpty.root.setOnTouchListener { view, event ->
            forwardSwipeRefreshTouch(view, event)
        }
        binding.rvFavorites.layoutManager = LinearLayoutManager(this)
        // With no item animator, replacing the whole list through setNewInstance plays no change
        // animations.
        binding.rvFavorites.itemAnimator = null
        binding.rvFavorites.adapter = adapter
        adapter.setNewInstance(mutableListOf())
        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(this, R.color.im_swipe_refresh_accent),
        )
        binding.swipeRefresh.setOnRefreshListener(FavoritesLoadMoreListener(this))
        val listView: View = binding.rvFavorites
        // Captured once, outside the listener, so repeated inset dispatches add the inset to the
        // layout padding instead of stacking onto padding an earlier dispatch already grew.
        val paddingBottom = listView.paddingBottom
        // Keep the list's own bottom padding and add the system bar inset on top of it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            listView.setPadding(
                listView.paddingLeft,
                listView.paddingTop,
                listView.paddingRight,
                paddingBottom + systemBars.bottom,
            )
            insets
        }
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { MessageFavoritesLifecycleCollector(this@MessageFavoritesActivity)(this) }
    }

    override fun initData() {
        // Skips the initial full-screen load when the view model already has a request in flight.
        if (viewModel.loading) return
        viewModel.refresh(showFullLoading = true, isPullToRefresh = false)
    }

    private fun reloadFavorites() {
        if (viewModel.loading) {
            // A pull during a load starts no second request; the state is copied field by field,
            // with only the sixth constructor argument forced to false.
            viewModel.mutableState.update { MessageFavoritesUiState(it.items, it.space, it.spaceReady, it.firstScreenSettled, it.hasMore, false, it.loadMoreFailed, it.errorToast) }
        } else {
            viewModel.refresh(showFullLoading = false, isPullToRefresh = true)
        }
    }

    private fun forwardSwipeRefreshTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        binding.swipeRefresh.onTouchEvent(event)
        // Returns false so the touch is not consumed here.
        return false
    }

    fun bindSpaceBanner(state: MessageFavoritesUiState) {
        val usageBanner = binding.layoutSpaceBanner
        // The banner stays hidden until the first screen has settled, at least one item exists and
        // the space figures are ready; clearing the key makes the next valid state draw it again.
        if (!state.firstScreenSettled || state.items.isEmpty() || !state.spaceReady) {
            lastSpaceBannerKey = null
            usageBanner.root.visibility = View.GONE
            return
        }
        val space = state.space
        val usageText = getString(
            R.string.im_message_favorites_space_usage,
            ByteSizeFormatter.formatByteSize(space.usedBytes),
            ByteSizeFormatter.formatByteSize(space.totalBytes),
        )
        // The threshold is 100 × 1024 × 1024 = 104,857,600 bytes, so 50 MB remaining with some
        // usage shows the warning, while a usedBytes of 0 never does, however little remains.
        val warningText = if (space.usedBytes > 0 && space.remainingBytes < LOW_SPACE_THRESHOLD) {
            getString(
                R.string.im_message_favorites_space_low_warning,
                ByteSizeFormatter.formatByteSize(space.remainingBytes),
            )
        } else {
            null
        }
        val bindingKey = listOf(usageText, warningText.orEmpty()).joinToString("|")
        // An identical key on a banner that is already visible means nothing changed, so the bind
        // stops here.
        if (bindingKey == lastSpaceBannerKey && usageBanner.root.visibility == View.VISIBLE) return
        lastSpaceBannerKey = bindingKey
        // Only a banner going from hidden to shown gets the second, posted pass.
        val shouldAnimate = usageBanner.root.visibility != View.VISIBLE
        usageBanner.root.visibility = View.VISIBLE
        applySpaceBannerText(usageText, warningText)
        if (shouldAnimate) {
            usageBanner.root.post { applySpaceBannerIfCurrent(bindingKey, usageText, warningText, usageBanner) }
        }
    }

    private fun applySpaceBannerText(
        usageText: String,
        warningText: String?,
    ) {
        val usageBanner = binding.layoutSpaceBanner
        usageBanner.usageText.text = usageText
        usageBanner.warningText.apply {
            if (warningText == null) {
                visibility = View.GONE
            } else {
                text = warningText
                visibility = View.VISIBLE
            }
        }
    }

    // Re-applies the banner text after the first layout pass, unless a newer banner state replaced it.
    private fun applySpaceBannerIfCurrent(
        bindingKey: String,
        usageText: String,
        warningText: String?,
        usageBanner: LayoutSpaceBannerBinding,
    ) {
        // A newer bind changed the key, or a hide cleared it, so this stale text is dropped.
        if (lastSpaceBannerKey != bindingKey) return
        applySpaceBannerText(usageText, warningText)
        usageBanner.usageText.requestLayout()
    }

    private fun loadMoreFavorites() {
        if (viewModel.loading || !viewModel.hasMore) return
        viewModel.load(append = true)
    }

    fun confirmRemoveFavorite(entry: ChatMessageFavoriteEntry) {
        ConfirmSheetLauncher.showConfirmSheet(this, BatchAction.DELETE_FAVORITES, false, 0) {
            // The entry is removed only from the confirm callback, never directly on tap.
            viewModel.removeFavorite(entry)
        }
    }

    fun openFavorite(item: ChatMessageFavoriteEntry) {
        when (item.messageType) {
            "LOCATION" -> openLocation(item)
            "FILE" -> openFile(item)
            else -> openDetail(item)
        }
    }

    private fun openFile(item: ChatMessageFavoriteEntry) {
        // A blank mediaUrl falls back to the preview field as the file address.
        val url = if (item.mediaUrl.isBlank()) item.preview else item.mediaUrl
        ARouter.getInstance().build("/im/file_preview")
            .withString("file_url", url)
            .withString("file_name", item.fileName)
            .withLong("file_size", item.fileSize)
            .navigation(this)
    }

    private fun openLocation(item: ChatMessageFavoriteEntry) {
        // Coordinates of exactly 0.0, 0.0 count as missing, so the entry opens the generic detail
        // page instead of the map.
        if (item.latitude == 0.0 && item.longitude == 0.0) {
            openDetail(item)
            return
        }
        ARouter.getInstance().build("/im/view_location")
            .withDouble("view_lat", item.latitude)
            .withDouble("view_lng", item.longitude)
            .withString("view_lat_name", item.locationName)
            .withString("view_lat_address", item.locationAddress)
            .navigation(this)
    }

    private fun openDetail(item: ChatMessageFavoriteEntry) {
        ARouter.getInstance().build("/im/message_favorite_detail_activity")
            .withLong("favorite_collect_id", item.collectId)
            .navigation(this)
    }

    fun submitFavoriteItems(items: List<MessageFavoriteListItem>) {
        // Equal content skips the rebind; otherwise the adapter gets its own ArrayList copy of the
        // items.
        if (adapter.data == items) return
        adapter.setNewInstance(ArrayList(items))
        // Clearing the cache makes the next updateLoadMore reapply the footer instead of skipping
        // it as unchanged.
        lastLoadMoreFailed = null
        lastHasMore = null
    }

    fun updateLoadMore(state: MessageFavoritesUiState) {
        // The footer is left alone during a pull refresh, and the cache is not updated, so the
        // first state after the pull is compared and applied.
        if (state.isPullRefreshing) return
        if (state.loadMoreFailed == lastLoadMoreFailed && state.hasMore == lastHasMore) return
        lastLoadMoreFailed = state.loadMoreFailed
        lastHasMore = state.hasMore
        // A failure takes priority over hasMore; when both are false, LoadMoreHelper ends paging
        // on the list.
        when {
            state.loadMoreFailed -> adapter.loadMoreModule.loadMoreFail()
            state.hasMore -> adapter.loadMoreModule.loadMoreComplete()
            else -> {
                val loadMoreModule = adapter.loadMoreModule
                LoadMoreHelper.endLoadMore(binding.rvFavorites, loadMoreModule)
            }
        }
    }

    companion object {
        private const val LOW_SPACE_THRESHOLD = 100L * 1024 * 1024

        /**
         * Static entry points that let callers outside the class run the private reload and
         * load-more methods.
         */
        @JvmStatic fun reloadFavorites(activity: MessageFavoritesActivity) = activity.reloadFavorites()

        @JvmStatic fun loadMoreFavorites(activity: MessageFavoritesActivity) = activity.loadMoreFavorites()
    }
}
