package social

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixrivel.feature.user.data.SocialListScope
import com.ixrivel.feature.user.data.SocialListTab
import user.social.UserSocialListFragment

/** The follow/fans pager: page 0 is the follow list, page 1 the fans list, both of one user. */
class AccountLoginComponent(
    host: FragmentActivity,
    private val scope: SocialListScope,
    private val targetUserId: Long
) : FragmentStateAdapter(host) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = UserSocialListFragment().apply {
        arguments = bundleOf(
            "tab" to (if (position == 0) SocialListTab.FOLLOWING else SocialListTab.FANS).name,
            "scope" to scope.name,
            "target_user_id" to targetUserId
        )
    }
}
