package feed.discover.spirit

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The discover screen's four tabs in pager order: plaza, spirit, local, recommend. Each page is
 * built from its route.
 */
class DiscoverTabPagerAdapter(host: Fragment) : FragmentStateAdapter(host) {
    private val paths = listOf("/feed/discover/plaza", "/feed/discover/spirit", "/feed/discover/local", "/feed/discover/recommend")

    override fun getItemCount(): Int = paths.size

    // The cast throws if the route resolves to nothing or to a non-Fragment.
    override fun createFragment(position: Int): Fragment = ARouter.getInstance().build(paths[position]).navigation() as Fragment
}
