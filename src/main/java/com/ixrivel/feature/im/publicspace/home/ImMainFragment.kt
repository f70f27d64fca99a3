/*
 * Hosts a two-page ViewPager whose page 0 is a fragment fetched from ARouter at "/feed/moments"
 * and whose page 1 is ImMainFragment2, with the header's labels and indicators kept in step with
 * the current page by updateTabStatus. initView has to build the pager before setupHeader, because
 * setupHeader reads currentItem after the pager has already jumped to page 1. Teen mode keeps the
 * user off page 0: onResume moves them away from it, and onFeedTabClick shows a restriction dialog
 * instead of switching. The bottom-inset helper exists only between initView and onDestroyView,
 * and badge sync runs on resume and whenever the fragment becomes visible.
 */
package com.ixrivel.feature.im.publicspace.home

import app.mainguide.NavClickListener
import app.im.conversationgroup.ImMainClickListener
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.im.conversationgroup.FeedInteractionViewModel
import app.im.conversationgroup.ImMainFragment2
import app.im.conversationgroup.ImMainFragmentBase
import app.im.conversationgroup.ImMainViewLifecycleLauncher
import app.im.conversationgroup.MainPageChangeCallback
import app.im.conversationgroup.requestSyncOnce
import app.format.TeenModeDialogs
import app.format.TeenModeUtils
import app.base.CreateGroupAction
import app.base.DefaultSheet
import app.base.ScanAction
import kotlinx.coroutines.launch
import app.location2.ActivityState
import app.ui.EdgeToEdgeHelper as MediaPermissionHelper
import app.qrscan.QrScanHandler
import app.main.shell.FragmentBottomInsets
import app.main.shell.PullToRefreshTrigger
import feed.discover.spirit.SpiritTabPagerAdapter
import app.util3.PopupHelper
import app.util3.Router

/**
 * IM 主入口，包含两个 Tab 页。
 */
@Route(path = "/im/main")
class ImMainFragment
    : ImMainFragmentBase() {

    // Scoped to this fragment; refreshBadgesIfVisible runs requestSyncOnce on it.
    val viewModel: FeedInteractionViewModel by viewModels()
    // Read by the plus menu's scan action; it must be assigned before that action fires or the
    // lateinit access throws.
    lateinit var qrScanCoordinator: QrScanHandler
    // Non-null only from initView until onDestroyView, so the posted resume refresh safe-calls it.
    @JvmField var viewPagerBottomInset: FragmentBottomInsets? = null

    /**
     * 设置Header区域：Tab 切换、搜索、通讯录、加号菜单
     */
    private fun setupHeader() {
        // Tab 切换
        binding.tabHolder.feedTab.setOnClickListener(ImMainClickListener(this, 0))
        binding.tabHolder.momentsTab.setOnClickListener(ImMainClickListener(this, 1))

        // 搜索 / 通讯录
        binding.tabHolder.leftAction.setOnClickListener(NavClickListener(7))
        binding.tabHolder.rightAction.setOnClickListener(NavClickListener(8))

        // 加号按钮：弹出菜单
        binding.tabHolder.plusButton.setOnClickListener(ImMainClickListener(this, 2))

        // 初始选中
        updateTabStatus(binding.viewPager.currentItem)
    }

    // List order fixes pager positions: 0 is the moments fragment and 1 is ImMainFragment2.
    // updateTabStatus, the teen-mode checks and onIxrivelTabReselected all rely on that mapping.
    private fun setupViewPager() {
        val baseFragments = listOf<Fragment>(
            this.createMomentsFragment(),
            ImMainFragment2()
        )
        val adapter = SpiritTabPagerAdapter(this, baseFragments)
        binding.viewPager.adapter = adapter
        // 默认展示第二个 Tab
        binding.viewPager.setCurrentItem(1, false)
        // Registered after the initial jump to page 1, so that jump does not reach the callback;
        // setupHeader's updateTabStatus call sets the initial header state instead.
        binding.viewPager.registerOnPageChangeCallback(MainPageChangeCallback(this))
    }

    private fun createMomentsFragment(): Fragment {
        // The cast throws if navigation returns null or something that is not a Fragment.
        return ARouter.getInstance().build("/feed/moments").withString("moment_type", "im_social")
            .navigation() as Fragment
    }

    // Position 0 highlights the feed label and any other value highlights moments; for example,
    // position 1 gives feedLabel the grey color, the normal typeface and an INVISIBLE indicator.
    // INVISIBLE keeps layout space, so the header does not shift.
    fun updateTabStatus(position: Int) {
        val get_feedTab = position == 0
        val medium = Typeface.create("sans-serif-medium", 0)
        val normal = Typeface.create("sans-serif", 0)

        binding.tabHolder.feedLabel.apply {
            setTextColor(if (get_feedTab) -15132391 else -6710887)
            typeface = if (get_feedTab) medium else normal
        }
        binding.tabHolder.feedIndicator.visibility = if (get_feedTab) View.VISIBLE else View.INVISIBLE

        binding.tabHolder.momentsLabel.apply {
            setTextColor(if (get_feedTab) -6710887 else -15132391)
            typeface = if (get_feedTab) normal else medium
        }
        binding.tabHolder.momentsIndicator.visibility = if (get_feedTab) View.INVISIBLE else View.VISIBLE
    }

    override fun isImmersionBarEnabled(): Boolean = false

    override fun initData() {
    }

    override fun initObserver() {
        // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ImMainViewLifecycleLauncher(this@ImMainFragment) }
    }

    override fun initView() {
        setupStatusBarSpacer()
        setupViewPager()
        setupHeader()
        viewPagerBottomInset = FragmentBottomInsets(this, binding.viewPager).also { it.attach() }
    }

    // Detach and null before super, so a pending posted inset refresh finds null instead of a dead
    // view.
    override fun onDestroyView() {
        viewPagerBottomInset?.detach()
        viewPagerBottomInset = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            refreshStatusBarSpacer()
            refreshBadgesIfVisible()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            refreshStatusBarSpacer()
        }
        // Runs on every resume; the method checks isHidden itself.
        redirectIfTeenModeBlocksMomentsTab()
        // Posted so the bottom padding is reapplied after the pager's queued work from this
        // resume.
        binding.viewPager.post { onResumeInsetRefresh(this) }
        refreshBadgesIfVisible()
    }

    // 青少年模式下不停留在第一个 Tab
    private fun redirectIfTeenModeBlocksMomentsTab() {
        // Returns early while hidden, so a hidden fragment never changes its page.
        if (isHidden) return
        if (!TeenModeUtils.isTeenModeEnabled()) return
        if (binding.viewPager.currentItem == 0) {
            binding.viewPager.setCurrentItem(1, false)
        }
    }

    private fun refreshBadgesIfVisible() {
        if (isHidden) return
        viewModel.launchSilent { requestSyncOnce(viewModel) }
    }

    // 重新应用状态栏占位，并请求重新分发 insets
    private fun refreshStatusBarSpacer() {
        // onHiddenChanged can fire without a view, and binding access would fail then.
        if (isAdded && view != null) {
            val spacer = binding.tabHolder.statusBarView
            val insetAnchor = binding.root
            MediaPermissionHelper.applyStatusBarSpacer(spacer, insetAnchor)
            ViewCompat.requestApplyInsets(insetAnchor)
            ViewCompat.requestApplyInsets(spacer)
        }
    }

    /**
     * 为 statusBarSpacer 和根布局设置 insets 处理，
     * 并在根布局 post 后再次应用状态栏占位。
     */
    private fun setupStatusBarSpacer() {
        val spacer = binding.tabHolder.statusBarView
        val insetAnchor = binding.root
        // Inset handling is installed now, and the status bar spacer is applied again on the
        // root's next post.
        MediaPermissionHelper.applyBottomInset(spacer, insetAnchor)
        insetAnchor.post { applyStatusBarInset(spacer, insetAnchor) }
    }

    /**
     * 处理底部Tab重复点击：下拉刷新当前页面
     * @return true 表示已处理，false 表示不处理
     */
    fun onIxrivelTabReselected(): Boolean {
        // Returning false at any check lets the caller handle the reselection itself.
        if (!isAdded || view == null) return false
        // 如果当前 Fragment 被隐藏（切到了其他底部Tab），不处理
        if (isHidden) return false
        val currentItem = binding.viewPager.currentItem
        // 只处理第一个 Tab 的下拉刷新
        if (currentItem != 0) return false
        // 青少年模式禁止下拉刷新
        if (TeenModeUtils.isTeenModeEnabled()) return false
        // Only the first PullToRefreshTrigger among the child fragments is used, and its result is
        // returned as is.
        val spiritFragments = childFragmentManager.fragments
        val refreshTriggers = spiritFragments.filterIsInstance<PullToRefreshTrigger>()
        val firstRefreshTrigger = refreshTriggers.firstOrNull()
        if (firstRefreshTrigger == null) return false
        return firstRefreshTrigger.triggerPullToRefresh()
    }

    companion object {
        /**
         * Route strings must match registered ARouter paths, or navigation has no target.
         */
        @JvmStatic fun onSearchClick(view: View) { // 跳转到 IM 搜索页
            Router.navigateTo("/im/home_search_activity")
        }
        @JvmStatic fun onContactsClick(view: View) =
            Router.navigateTo("/im/contacts")
        /**
         * While teen mode is on, the pager never moves to page 0. If there is no current
         * restriction, or the top activity is not a FragmentActivity, it returns silently without
         * a dialog.
         */
        @JvmStatic fun onFeedTabClick(bNowRef: ImMainFragment, view: View) {
            if (TeenModeUtils.isTeenModeEnabled()) {
                val teenRestriction = TeenModeUtils.currentRestriction() ?: return
                val bNow = (ActivityState.topActivity?.get() as?
                        FragmentActivity) ?: return
                TeenModeDialogs.showRestriction(
                    bNow,
                    teenRestriction,
                    "/feed/main"
                )
                return
            }
            (bNowRef.binding).viewPager.setCurrentItem(0)
        }
        /**
         * Companion functions have no instance, so the fragment is passed in explicitly.
         */
        private fun onResumeInsetRefresh(iOtherSideNotifyListener: ImMainFragment) = iOtherSideNotifyListener.viewPagerBottomInset?.applyBottomPadding()
        private fun applyStatusBarInset(
            spacer: View,
            insetAnchor: LinearLayout
        ) = MediaPermissionHelper.applyStatusBarSpacer(spacer, insetAnchor)
        @JvmStatic fun onMomentsTabClick(bNowRef: ImMainFragment, view: View) =
         bNowRef.binding.viewPager.setCurrentItem(1)
        /**
         * Actions that match none of the three types have no branch and do nothing.
         */
        @JvmStatic fun onPlusButtonClick(
            bNowRef: ImMainFragment,
            view: View
        ) = PopupHelper.showPopup(view) { action ->
            when (action) {
                is CreateGroupAction -> Router.navigateTo("/im/create_group_chat_activity")
                is DefaultSheet -> Router.navigateTo("/im/add_friend_activity")
                is ScanAction -> bNowRef.qrScanCoordinator.launchScanner(bNowRef.requireActivity())
            }
        }
    }
}
