/*
 * Shows a two-page pager of social lists, with follow at index 0 and fans at index 1. It serves
 * either the current user or, when a positive target user id was routed in, another user. The
 * routed fields are read in initView and must already be set by then. setupHeaderMode picks text
 * tabs for the self view, or a title with chip tabs for another user. Tab and chip clicks move the
 * pager, and its page callback restyles the tabs through applyTabUi. markSocialStatsChanged sets a
 * flag, and finish() turns that flag into an OK result.
 */
package com.ixrivel.feature.user.ui.social

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.data.SocialListScope
import app.showcase.ActivityUserFollowFansBinding
import social.AccountLoginComponent
import social.AlipayResponse
import user.social.UserFollowFansBindingInflater

@Route(path = "/user/follow_fans")
class UserFollowFansActivity :
    AlipayResponse<ActivityUserFollowFansBinding>(UserFollowFansBindingInflater) {

    companion object {
        /**
         * Result extra key. finish() sets it to true only when socialStatsChanged is set.
         */
        const val EXTRA_SOCIAL_STATS_CHANGED = "extra_social_stats_changed"
    }

    @Autowired(name = "initial_tab")
    @JvmField
    var initialTab: String? = null

    /**
     * Zero, the default, or any negative value selects the self view through isOtherUserMode.
     */
    @Autowired(name = "target_user_id")
    @JvmField
    var targetUserId: Long = 0L

    @Autowired(name = "target_nickname")
    @JvmField
    var targetNickname: String? = null

    /**
     * Nothing in this class sets it except markSocialStatsChanged. finish() reads it.
     */
    private var socialStatsChanged = false

    fun markSocialStatsChanged() {
        socialStatsChanged = true
    }

    override fun initView() {
        setBackVisible(true)
        setupHeaderMode()
        // The adapter gets the scope and target id at creation, so they are fixed for the life of
        // the pager.
        binding.viewPager.adapter = AccountLoginComponent(this, listScope, targetUserId)
        // Keeps one neighbouring page alive, so with two pages both stay in memory.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.followTab.setOnClickListener { binding.viewPager.setCurrentItem(0, true) }
        binding.fansTab.setOnClickListener { binding.viewPager.setCurrentItem(1, true) }
        binding.followChip.setOnClickListener { binding.viewPager.setCurrentItem(0, true) }
        binding.fansChip.setOnClickListener { binding.viewPager.setCurrentItem(1, true) }

        // Only the exact string "fans" opens index 1. A null or any other value opens the follow
        // tab.
        val initialIndex = resolveInitialTab()
        // The jump is not animated. applyTabUi is called directly so the tabs are styled even if
        // the pager reports no page change for this item.
        binding.viewPager.setCurrentItem(initialIndex, false)
        applyTabUi(initialIndex)
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    private fun setupHeaderMode() {
        if (isOtherUserMode) {
            binding.layoutTextTabs.visibility = View.GONE
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text =
                targetNickname?.trim().orEmpty().ifBlank { getString(2131955578) }
            binding.layoutChipTabs.visibility = View.VISIBLE
        } else {
            binding.layoutTextTabs.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.GONE
            binding.layoutChipTabs.visibility = View.GONE
        }
    }

    private val listScope: SocialListScope
        get() = if (isOtherUserMode) SocialListScope.OTHER else SocialListScope.SELF

    /**
     * Recomputed on every read from targetUserId, so the header, the scope and the tab styling all
     * follow the same value.
     */
    private val isOtherUserMode: Boolean
        get() = targetUserId > 0L

    private fun resolveInitialTab(): Int =
        if (initialTab == "fans") 1 else 0

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            applyTabUi(position)
        }
    }

    /**
     * This runs on the first layout and on every page selection. It picks the styling that matches
     * the header mode chosen in setupHeaderMode.
     */
    fun applyTabUi(selectedPosition: Int) {
        if (isOtherUserMode) {
            applyChipTabUi(selectedPosition)
        } else {
            applyTextTabUi(selectedPosition)
        }
    }

    private fun applyTextTabUi(selectedPosition: Int) {
        // Position 0 makes follow active. Any other position makes fans active.
        val selected = selectedPosition == 0
        val activeColor = ContextCompat.getColor(this, 2131101370)
        val inactiveColor = ContextCompat.getColor(this, 2131101367)

        binding.followText.apply {
            setTextColor(if (selected) activeColor else inactiveColor)
            typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        binding.followIndicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE

        binding.fansText.apply {
            setTextColor(if (selected) inactiveColor else activeColor)
            typeface = if (selected) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        }
        binding.fansIndicator.visibility = if (selected) View.INVISIBLE else View.VISIBLE
    }

    private fun applyChipTabUi(selectedPosition: Int) {
        // The chips swap the same two backgrounds. The active chip gets white text and the
        // inactive one gets the other colour.
        val selected = selectedPosition == 0
        val activeTextColor = ContextCompat.getColor(this, android.R.color.white)
        val inactiveTextColor = ContextCompat.getColor(this, 2131101369)

        binding.followChip.apply {
            setBackgroundResource(
                if (selected) 2131231876 else 2131231877
            )
            setTextColor(if (selected) activeTextColor else inactiveTextColor)
        }

        binding.fansChip.apply {
            setBackgroundResource(
                if (selected) 2131231877 else 2131231876
            )
            setTextColor(if (selected) inactiveTextColor else activeTextColor)
        }
    }

    /**
     * With no recorded change, no result is set here before finishing.
     */
    override fun finish() {
        if (socialStatsChanged) {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_SOCIAL_STATS_CHANGED, true))
        }
        super.finish()
    }

    override fun onDestroy() {
        // Removes the callback registered in initView before the activity is torn down.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }
}
