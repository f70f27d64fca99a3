/*
 * Shows a follow or fans list for the current user or a target user, chosen from fragment
 * arguments and passed to the view model before anything loads. User actions from the adapter go
 * through SocialListCallback, which dispatches on an integer code. Follow and unfollow results
 * come back through the same class with other codes, which then show an error toast or tell the
 * host activity that its stats changed. UI state flows from the view model into the adapter, the
 * refresh view and the empty view through collectLifecycleUi.
 */
package user.social

import androidx.fragment.app.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import kotlinx.coroutines.launch

import app.location2.ConfirmDialog
import app.location2.InsetsPaddingListener
import app.location2.ToastHelper
import app.location2.ToastType
import app.ui.binding.EmptyStateBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.user.data.SocialListScope
import com.ixrivel.feature.user.data.SocialListTab
import com.ixrivel.feature.user.data.UserSocialListItem
import com.ixrivel.feature.user.model.UserSocialListViewModel
import com.ixrivel.feature.user.ui.social.UserFollowFansActivity
import com.ixrivel.feature.user.ui.social.UserSocialListAdapter
import com.ixrivel.feature_user.R
import app.showcase.FragmentUserSocialListBinding

import java.util.ArrayList

/** Follow and fans list fragment. */
class UserSocialListFragment :
    AlipayPayBlock<FragmentUserSocialListBinding>(UserSocialListBindingInflater) {
  lateinit var adapter: UserSocialListAdapter
  lateinit var emptyBinding: EmptyStateBinding

  val viewModel: UserSocialListViewModel by viewModels()

  /**
   * valueOf throws on a missing or unknown name, which includes the empty string from orEmpty(),
   * so such arguments fall back to FOLLOWING.
   */
  private val tab: SocialListTab by
      lazy {
        val name = requireArguments().getString("tab").orEmpty()
        runCatching { SocialListTab.valueOf(name) }.getOrDefault(SocialListTab.FOLLOWING)
      }

  private val scope: SocialListScope by
      lazy {
        val name = requireArguments().getString("scope").orEmpty()
        runCatching { SocialListScope.valueOf(name) }.getOrDefault(SocialListScope.SELF)
      }

  /**
   * Reads 0 when the argument is absent.
   */
  private val targetUserId: Long by lazy { requireArguments().getLong("target_user_id", 0L) }

  override fun initView() {
    // The view model is initialised before the adapter exists, and emptyMessageRes is read from it
    // further down.
    viewModel.init(tab, scope, targetUserId)
    adapter =
        UserSocialListAdapter(tab, scope).apply {
          // Codes 1, 2 and 3 map to follow, confirm-unfollow and open-profile in
          // SocialListCallback.invoke.
          onFollowClick = SocialListCallback(this@UserSocialListFragment, 1)
          onUnfollowClick = SocialListCallback(this@UserSocialListFragment, 2)
          onUserClick = SocialListCallback(this@UserSocialListFragment, 3)
          loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        }
    binding.rvList.layoutManager = LinearLayoutManager(requireContext())
    // With no animator, each setNewInstance from a state emission replaces rows without animation.
    binding.rvList.itemAnimator = null
    binding.rvList.adapter = adapter
    adapter.setNewInstance(ArrayList())

    // The empty view sits above the list, so touches on it are handed to the list.
    emptyBinding = binding.layoutEmpty
    emptyBinding.root.isClickable = false
    emptyBinding.root.isFocusable = false
    // Every touch on the empty view is passed to the list's own touch handling, so the gesture
    // still reaches the list under it.
    emptyBinding.root.setOnTouchListener { _, event -> binding.rvList.onTouchEvent(event) }
    val resId = getString(viewModel.emptyMessageRes())
    emptyBinding.tvCoreEmptyTitle.text = resId
    // The empty view starts hidden until a state shows a settled, empty first page.
    updateEmptyState(false)

    binding.swipeRefresh.setColorSchemeColors(
        ContextCompat.getColor(requireContext(), R.color.theme_primary))
    binding.swipeRefresh.setOnRefreshListener { viewModel.loadFirst() }
    val root = binding.root
    val rvList: View = binding.rvList
    val paddingBottom = rvList.paddingBottom
    // The list's bottom padding is read before any insets are applied and passed to the listener.
    ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(rvList, paddingBottom, 0))
    ViewCompat.requestApplyInsets(root)
  }

  override fun initData() {
    viewModel.loadFirst()
  }

  override fun initObserver() {
    registerBaseEvents(viewModel)
    // The job runs in the view lifecycle scope, so it ends when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch { collectLifecycleUi() }
  }

  override fun isImmersionBarEnabled(): Boolean = false

  /**
   * The list is always visible, and the empty view is only overlaid on top of it. bringToFront
   * keeps the overlay above the list.
   */
  fun updateEmptyState(show: Boolean) {
    emptyBinding.root.visibility = if (show) View.VISIBLE else View.GONE
    binding.rvList.visibility = View.VISIBLE
    if (show) {
      emptyBinding.root.bringToFront()
    }
  }

  /**
   * Routes one callback shape by emptyFlag: 0 handles a follow result, 1 follows, 2 asks to
   * confirm an unfollow, 3 opens a profile, and any other value handles an unfollow result. The
   * argument must be a Boolean for result codes and a UserSocialListItem for the rest, or the cast
   * throws.
   */
  private class SocialListCallback(
    private val fragment: UserSocialListFragment,
    private val emptyFlag: Int,
  ) : (Any?) -> Unit {

    private fun UserSocialListFragment.followUser(item: UserSocialListItem) {
      // Code 0 routes the view model's result back into handleFollowResult.
      viewModel.follow(item.userId, SocialListCallback(fragment, 0))
    }

    private fun UserSocialListFragment.confirmCancelFollow(item: UserSocialListItem) {
      // With no attached activity, no dialog is shown and no unfollow is sent.
      val activityContext = activity ?: return
      val dialog = ConfirmDialog(activityContext)
      val title = getString(R.string.base_tips)
      val content = getString(R.string.user_social_cancel_follow_confirm, item.nickname)
      val confirmText = getString(R.string.user_social_confirm)
      val cancelText = getString(R.string.base_dialog_cancel)
      dialog.bind(title, content, cancelText, confirmText, null) {
        // The unfollow request is only sent from the confirm action, and its result returns
        // through code 4, which falls to the else branch.
        viewModel.unfollow(item.userId, SocialListCallback(fragment, 4))
      }
      dialog.show()
    }

    private fun UserSocialListFragment.openProfile(item: UserSocialListItem) {
      val userId = item.userId
      // Ids of zero or below are ignored, so no navigation happens.
      if (userId > 0L) {
        ARouter.getInstance()
            .build("/user/friend_user_profile")
            .withLong("target_user_id", userId)
            .navigation()
      }
    }

    private fun UserSocialListFragment.handleFollowResult(success: Boolean) {
      if (!success) {
        ToastHelper.showToast(requireContext(), getString(R.string.user_social_follow_failed), 0, ToastType.ERROR)
      } else {
        (activity as? UserFollowFansActivity)?.markSocialStatsChanged()
      }
    }

    private fun UserSocialListFragment.handleCancelFollowResult(success: Boolean) {
      if (!success) {
        ToastHelper.showToast(requireContext(), getString(R.string.user_social_cancel_failed), 0, ToastType.ERROR)
        return
      }
      (activity as? UserFollowFansActivity)?.markSocialStatsChanged()
    }

    /**
     * For example, a tap that the adapter reports with code 2 casts p1 to an item and opens the
     * confirm dialog.
     */
    override fun invoke(p1: Any?) {
      when (emptyFlag) {
        0 -> fragment.handleFollowResult(p1 as Boolean)
        1 -> fragment.followUser(p1 as UserSocialListItem)
        2 -> fragment.confirmCancelFollow(p1 as UserSocialListItem)
        3 -> fragment.openProfile(p1 as UserSocialListItem)
        else -> fragment.handleCancelFollowResult(p1 as Boolean)
      }
    }
  }

  companion object {
    const val EMPTY_FLAG = 0
  }
}
