package mallbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.mall.main.R

/** Mall home king-kong menu pager with its two page dots. */
class MallMenuContentBinding(private val rootView: View, val vpMallMenus: ViewPager2, val secondView: View, val thirdView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = MallMenuContentBinding(v, v.requireChild(R.id.vp_mall_menus), v.requireChild(R.id.second_view), v.requireChild(R.id.third_view))
    }
}
