/*
 * Hosts a full-screen video feed for one user inside a single fragment container. The route fields
 * are filled from extras, then initView closes the screen when no positive target user id arrived,
 * restyles the title bar over a transparent background, pads the root for the navigation bar and
 * adds EntryVideoFeedFragment with those values as its arguments.
 */
package com.ixrivel.feature.feed.ui.moments

import android.os.Bundle
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit

import app.feed.moments.HiltActivityBase as FeedUserYouvisionVideoBase

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar

import feed.video.EntryVideoFeedFragment

import ui.binding.SimpleRowBinding

@Route(path = "/feed/user/youvision/video")
class FeedUserYouvisionVideoActivity : FeedUserYouvisionVideoBase(SimpleRowBinding::inflate) {

    /**
     * Written by the injector class from extras; each initializer is the value kept when its extra
     * is absent, so fromUserProfile defaults to true.
     */
    @Autowired(name = "target_user_id")
    @JvmField
    var targetUserId = 0L

    @Autowired(name = "feed_id")
    @JvmField
    var initialFeedId = 0L

    @Autowired(name = "from_user_profile")
    @JvmField
    var fromUserProfile = true

    @JvmField
    @Autowired(name = "feed_cover_url")
    var entryCoverUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Immersive bars with light status-bar text and ImmersionBar's keyboard handling off; the
        // soft input mode then keeps the window from resizing and hides the keyboard on entry.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            keyboardEnable(false)
            init()
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun initView() {
        if (targetUserId <= 0L) {
            finish()
            return
        }
        setBackVisible(true)
        setTitleText(R.string.feed_user_youvision_title)
        binding.contentSection.tvTitle.setTextColor(getColor(R.color.feed_home_text_40))
        binding.contentSection.ivBack.setImageResource(R.drawable.ui_ic_nav_more_white)
        binding.contentSection.root.setBackgroundResource(android.R.color.transparent)
        setupNavigationBarInset()
        // When the container already holds a fragment, as after recreation when the fragment
        // manager restores it, no second one is added.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        supportFragmentManager.commit {
            replace(
                R.id.fragment_container,
                EntryVideoFeedFragment().apply {
                    // The feed_id extra travels on as initial_feed_id, and a null cover url
                    // becomes an empty string.
                    arguments = bundleOf(
                        "target_user_id" to targetUserId,
                        "initial_feed_id" to initialFeedId,
                        "entry_cover_url" to entryCoverUrl.orEmpty(),
                        "from_user_profile" to fromUserProfile,
                    )
                },
            )
        }
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    override fun isFitsSystemWindows(): Boolean = false

    override fun isImmersionBarEnabled(): Boolean = true

    private fun setupNavigationBarInset() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            // Keep the content clear of the navigation bar.
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            // The insets are returned unconsumed so child views still receive them.
            insets
        }
        // Requests an insets pass now so the padding applies without waiting for another layout
        // change.
        ViewCompat.requestApplyInsets(binding.root)
    }
}
