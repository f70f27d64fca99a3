package privatespace

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.privatespace2.PrivateSpaceFragment

/**
 * Pages of the private space's main screen, in the bottom tabs' order: messages, contacts, space.
 */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PrivateSpaceMessagesFragment()
        1 -> PrivateSpaceContactsFragment()
        else -> PrivateSpaceFragment()
    }
}
