/*
 * Hosts the logged-in user's moments list as a child fragment tagged "feed_moments_mine", created
 * once through the router and reused when already present. The child's refresh-complete event is
 * forwarded to any parent fragment that implements MineRefreshListener. refresh, and a pending
 * MOMENTS event found on resume, both ask the child to reload, passing true and false
 * respectively.
 */
package app.list

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.common.AppHelper
import app.feed.moments.MomentEventRegistry
import app.feed.moments.TabType
import app.feed.moments.FeedMomentsView as XpFeedMomentListView
import app.mine.MineRefreshListener
import app.mine.RefreshableTab
import app.util3.AuthSession
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment

class MineMomentFragment : MineMomentFragmentBase(MineMomentBindingInflater), RefreshableTab {

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initData() {
    }

    override fun initView() {
        // A child restored by the fragment manager does not keep the listener lambda, so only the
        // listener is attached again.
        if (childFragmentManager.findFragmentByTag("feed_moments_mine") != null) {
            (childFragmentManager.findFragmentByTag("feed_moments_mine") as? FeedMomentsFragment)
                ?.setOnMineRefreshCompleteListener {
                    (parentFragment as? MineRefreshListener)?.onMineRefreshPartComplete()
                }
            return
        }
        val userId = AuthSession.getUserId()
        AppHelper.getInstance()
        val momentsFragment = AppHelper.buildPostcard("/feed/moments")
            .withString("moment_type", "mine_self")
            .withLong("target_user_id", userId)
            .navigation() as Fragment
        // Assigning arguments replaces the bundle the fragment got from navigation, with the same
        // two values.
        momentsFragment.arguments = bundleOf(
            "moment_type" to "mine_self",
            "target_user_id" to userId,
        )
        // Committed now so the child can be found by its tag as soon as initView returns.
        childFragmentManager.beginTransaction()
            .replace(binding.flContainer.id, momentsFragment, "feed_moments_mine")
            .commitNowAllowingStateLoss()
        (momentsFragment as? FeedMomentsFragment)?.setOnMineRefreshCompleteListener {
            (parentFragment as? MineRefreshListener)?.onMineRefreshPartComplete()
        }
    }

    override fun refresh() {
        (childFragmentManager.findFragmentByTag("feed_moments_mine") as? XpFeedMomentListView)
            ?.refreshMoments(true)
    }

    override fun onResume() {
        super.onResume()
        // 页面可见时消费待处理的刷新事件
        val userId = AuthSession.getUserId()
        // Both ids come from AuthSession, so the check reduces to a logged-in user with a pending
        // MOMENTS event, and that event is removed only when a user is logged in.
        val resolvedUserId = userId.takeIf { it > 0L } ?: AuthSession.getUserId()
        if (resolvedUserId > 0L &&
            resolvedUserId == AuthSession.getUserId() &&
            MomentEventRegistry.registry.remove(TabType.MOMENTS)
        ) {
            (childFragmentManager.findFragmentByTag("feed_moments_mine") as? XpFeedMomentListView)
                ?.refreshMoments(false)
        }
    }
}
