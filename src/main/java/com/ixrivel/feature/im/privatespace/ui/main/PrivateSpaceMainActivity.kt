package com.ixrivel.feature.im.privatespace.ui.main

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.privatespace.insets.installPrivateSpaceInsets
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceMainBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockCache
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceScreenOffCoordinator
import javax.inject.Inject
import kotlinx.coroutines.launch
import privatespace.BaseHiltActivity
import privatespace.MainPagerAdapter
import privatespace.PrivateSpaceViewModel
import privatespace.Resettable
import privatespace.TabPageChangeCallback
import privatespace.TabSlot

/**
 * Tabs are switched only through the bottom bar; swiping is turned off in setupViewPager.
 */
@Route(path = "/im/private_space_main_activity")
class PrivateSpaceMainActivity : BaseHiltActivity(ActivityPrivateSpaceMainBinding::inflate) {

    val mainViewModel: PrivateSpaceViewModel by viewModels()

    companion object {
        private const val TAB_MESSAGES = 0
        private const val TAB_CONTACTS = 1
        // Must equal the number of tabViews entries. It is used to clamp the restored index to
        // 0..2.
        private const val TAB_COUNT = 3
        private const val KEY_SELECTED_TAB = "private_space_selected_tab"
    }

    private val tabViews by lazy {
        listOf(
            TabSlot(
                binding.tabMessages.root,
                binding.tabMessages.tabIcon,
                binding.tabMessages.tabLabel,
                binding.tabMessages.tabBadge,
                R.string.private_space_tab_messages,
                R.drawable.ic_private_space_tab_messages,
            ),
            TabSlot(
                binding.tabContacts.root,
                binding.tabContacts.tabIcon,
                binding.tabContacts.tabLabel,
                binding.tabContacts.tabBadge,
                R.string.private_space_tab_contacts,
                R.drawable.ic_private_space_tab_contacts,
            ),
            TabSlot(
                binding.tabMine.root,
                binding.tabMine.tabIcon,
                binding.tabMine.tabLabel,
                binding.tabMine.tabBadge,
                R.string.private_space_tab_mine,
                R.drawable.ic_private_space_tab_mine,
            ),
        )
    }

    /**
     * Starts true so the first onResume after creation does not reload settings. Later resumes,
     * such as returning from another screen, do reload them.
     */
    private var skipNextHeaderRefresh = true
    var selectedTab = 0

    @Inject
    lateinit var autoLockCache: PrivateSpaceAutoLockCache

    override fun onCreate(savedInstanceState: Bundle?) {
        // 恢复 ViewPager 选中的 tab
        selectedTab = savedInstanceState?.getInt(KEY_SELECTED_TAB, 0)?.coerceIn(0, TAB_COUNT - 1) ?: 0
        super.onCreate(savedInstanceState)
        installPrivateSpaceInsets { bottomInset ->
            binding.tabContainer.updatePadding(bottom = bottomInset.bottom)
        }
        PrivateSpaceScreenOffCoordinator.install(application)
    }

    override fun onPause() {
        // Called before super.onPause so the cache sees the pause first.
        autoLockCache.onMainPaused()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A finishing or destroyed activity must not mark the main screen resumed or start a
        // reload.
        if (!isFinishing && !isDestroyed) {
            autoLockCache.onMainResumed()
            // 首次进入时跳过头部刷新
            if (skipNextHeaderRefresh) {
                skipNextHeaderRefresh = false
                return
            }
            // 返回页面时刷新头部信息
            mainViewModel.viewModelScope.launch {
                mainViewModel.loadSettings()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED_TAB, selectedTab)
    }

    override fun initView() {
        setupViewPager()
        setupBottomTabs()
    }

    override fun initObserver() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The badge is only updated while the activity is at least STARTED. Collection
                // restarts on each return to the foreground.
                mainViewModel.unreadCount.collect { updateMessagesTabBadge(it) }
            }
        }
    }

    override fun initData() {
        // 此处无需加载数据。
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = MainPagerAdapter(this)
        // 底部自定义 tab 控制切页，禁用 ViewPager 左右滑动
        binding.viewPager.isUserInputEnabled = false
        // 预加载相邻 tab
        binding.viewPager.offscreenPageLimit = 2
        // Jumps straight to the restored tab. The callback is registered afterwards, so it does
        // not see this first selection; the post below applies it by hand.
        binding.viewPager.setCurrentItem(selectedTab, false)
        binding.viewPager.registerOnPageChangeCallback(TabPageChangeCallback(this))
        // 初始指示器位置需等 tabContainer 完成布局后才能拿到正确宽度
        binding.tabContainer.post {
            updateTabUi(selectedTab)
            notifyTabFirstVisible(selectedTab)
        }
    }

    private fun setupBottomTabs() {
        tabViews.forEachIndexed { index, tab ->
            tab.label.setText(tab.titleRes)
            ContextCompat.getDrawable(this, tab.iconRes)?.let { tab.icon.setImageDrawable(it) }
            // With swiping off, these clicks are the only user path to change pages.
            tab.root.setOnClickListener { binding.viewPager.setCurrentItem(index, false) }
        }
    }

    fun updateMessagesTabBadge(unreadCount: Int) {
        val badge = tabViews[TAB_MESSAGES].badge
        if (unreadCount <= 0) {
            badge.visibility = View.GONE
        } else {
            badge.visibility = View.VISIBLE
            // Counts above 99 show as "99+". Zero or negative counts hide the badge.
            badge.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        }
    }

    fun updateTabUi(selectedIndex: Int) {
        val containerWidth = binding.tabContainer.width
        val indicatorWidth = resources.getDimensionPixelSize(R.dimen.private_space_tab_indicator_width).toFloat()
        // Width is 0 before layout, so the indicator stays where it is. Example: width 1080, 3
        // tabs, indicator 40 px gives itemWidth 360, and tab 1 sits at 360 + 160 = 520.
        if (containerWidth > 0) {
            val itemWidth = containerWidth.toFloat() / tabViews.size
            binding.indicator.translationX = selectedIndex * itemWidth + (itemWidth - indicatorWidth) / 2f
        }
        tabViews.forEachIndexed { i, tab ->
            val color = getColor(if (i == selectedIndex) R.color.hexin_text_blue else R.color.text_color_tertiary)
            tab.label.setTextColor(color)
            ImageViewCompat.setImageTintList(tab.icon, ColorStateList.valueOf(color))
        }
    }

    /** 切换到指定 tab 后通知对应 Fragment。 */
    fun notifyTabFirstVisible(position: Int) {
        binding.viewPager.post {
            // "f" + position is ViewPager2's fragment tag when item ids equal positions. It is
            // posted so the page's fragment exists. Nothing happens if it is missing or not
            // Resettable.
            val f = supportFragmentManager.findFragmentByTag("f$position") as? Resettable
            f?.clear()
        }
    }
}
