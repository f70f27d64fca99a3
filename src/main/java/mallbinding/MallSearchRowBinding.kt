package mallbinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.mall.main.R

/** Mall home search row: search entry, keyword button and cart with its badge. */
class MallSearchRowBinding(
    private val rootView: View, val layoutSearchEntry: View, val etMallSearch: EditText,
    val mallSearchKeyword: View, val ivMallCart: ImageView, val tvMallRightCartBadge: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = MallSearchRowBinding(
            v, v.requireChild(R.id.layout_search_entry), v.requireChild(R.id.et_mall_search),
            v.requireChild(R.id.mall_search_keyword), v.requireChild(R.id.iv_mall_cart), v.requireChild(R.id.tv_mall_right_cart_badge),
        )
    }
}
