/*
 * Hosts the moments feed child fragment on a friend's profile and locks or unlocks it from the
 * profile in the shared activity view model. initView creates the child through the router only
 * once, found again later by tag, and wires its apply-friend click to a friend request sheet.
 * initObserver applies each non-null profile while STARTED, and also applies the current value at
 * once. The last lock state is cached in feedLocked, so it can be replayed onto a child created
 * later. Moving from locked to unlocked refreshes the feed.
 */
package app.dispatch2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter as AppHelper
import app.feed.moments.FeedMomentsView
import app.sheet.SheetLauncher
import app.util3.AuthSession
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.model.isAlreadyFriend
import com.ixrivel.feature.user.model.FriendUserProfileViewModel
import kotlinx.coroutines.launch

/**
 * 好友主页的动态页，内嵌动态列表子 Fragment，并按好友关系控制其锁定状态。
 */
class FriendUserProfileFragment : InjectableFragment(), FeedMomentsView {

    override fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.profile.collect { info -> if (info != null) applyProfile(info) }
            }
        }
        // Applies any profile already present without waiting for the collector.
        val currentProfile = viewModel.profile.value as UserInfo?
        currentProfile?.let { applyProfile(it) }
    }

    override fun initData() {}

    override fun initView() {
        val existingFeed = childFragmentManager.findFragmentByTag("feed_moments_friend_profile")
        // The tag check keeps a recreated fragment from adding a second child. Without a positive
        // target ID, no feed is created.
        if (existingFeed == null && getTargetUserId() > 0L) {
            // If no profile has been applied yet, feedLocked is null and the feed starts unlocked.
            val initialFeedLocked = feedLocked == true
            val feedFragment = AppHelper.getInstance()
                .build("/feed/moments")
                .withString("moment_type", "mine_self")
                .withLong("target_user_id", getTargetUserId())
                .withBoolean("feed_locked", initialFeedLocked)
                .navigation() as Fragment
            // setArguments replaces the whole argument bundle, so the child ends up with exactly
            // these three keys.
            feedFragment.setArguments(
                bundleOf(
                    "moment_type" to "mine_self",
                    "target_user_id" to getTargetUserId(),
                    "feed_locked" to initialFeedLocked
                )
            )
            // commitNow makes the child findable by tag immediately, which getFeedFragment below
            // relies on.
            childFragmentManager.beginTransaction()
                .add(binding.feedContainer.getId(), feedFragment, "feed_moments_friend_profile")
                .commitNowAllowingStateLoss()
        }
        getFeedFragment()?.apply {
            setOnApplyFriendClickListener { onApplyFriendClick() }
            // Replays a lock state that was computed before the child existed.
            feedLocked?.let { setFeedLocked(it) }
        }
    }

    private fun onApplyFriendClick() {
        val activity = getActivity() ?: return
        // Requests are not offered on the user's own profile or without a valid target.
        if (getTargetUserId() <= 0L || getTargetUserId() == AuthSession.getUserId()) {
            return
        }
        SheetLauncher.show(activity, SheetLauncher.createOptions(activity)) { message -> viewModel.sendFriendRequest(getTargetUserId(), message) }
    }

    override fun isImmersionBarEnabled(): Boolean = false

    fun applyProfile(profile: UserInfo) {
        if (getTargetUserId() > 0L && getTargetUserId() == AuthSession.getUserId()) {
            updateFeedLock(false)
            return
        }
        // The feed locks only when the screen was reached through the add-friend flow and the
        // users are not friends yet. For example, if fromAddFriendFlow is true and the user is not
        // a friend, the feed locks. Once the profile reports a friendship, it unlocks and
        // refreshes.
        val shouldLock = viewModel.fromAddFriendFlow && !profile.isAlreadyFriend()
        updateFeedLock(shouldLock)
    }

    private var feedLocked: Boolean? = null

    /**
     * Only a true-to-false change refreshes. Going from null to false or from false to false does
     * not, and neither does locking.
     */
    fun updateFeedLock(locked: Boolean) {
        getFeedFragment()?.setFeedLocked(locked)
        val previousLocked = feedLocked
        if (previousLocked == true && !locked) {
            refreshMoments(false)
        }
        feedLocked = locked
    }

    private val viewModel: FriendUserProfileViewModel by activityViewModels()

    private fun getTargetUserId(): Long {
        return arguments?.getLong("target_user_id", 0L) ?: 0L
    }

    private fun getFeedFragment(): FeedMomentsView? {
        return childFragmentManager.findFragmentByTag("feed_moments_friend_profile") as? FeedMomentsView
    }

    override fun momentRecyclerView(): RecyclerView? {
        return getFeedFragment()?.momentRecyclerView()
    }

    /**
     * This host never handles pull-to-refresh itself.
     */
    override fun triggerPullToRefresh(): Boolean {
        return false
    }

    /**
     * No-op here, because initView sets the listener directly on the child feed.
     */
    override fun setOnApplyFriendClickListener(listener: Function0<Unit>) {
    }

    override fun refreshMoments(refreshAll: Boolean) {
        getFeedFragment()?.refreshMoments(refreshAll)
    }

    override fun setFeedLocked(locked: Boolean) {
    }

    private companion object {
        const val initialFlag = 0
    }
}
