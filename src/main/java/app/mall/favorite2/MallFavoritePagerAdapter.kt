package app.mall.favorite2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of the mall favourites screen, in its tabs' order: products, shops. */
class MallFavoritePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) MallFavoriteProductFragment() else FavoriteShopFragment()
}
