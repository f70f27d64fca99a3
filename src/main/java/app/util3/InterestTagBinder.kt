/*
 * Fills a flow layout with one inflated tag view per option, spaced by a dimension resource,
 * highlights the option equal to `selected`, and forwards taps to `editCallback`.
 */
package app.util3

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import com.ixrivel.feature.user.ui.mine.MineInterestFlowLayout

/** 兴趣标签流式布局绑定，已选项高亮 */
object InterestTagBinder {

    /**
     * The layout is cleared and its gaps are reset on every call, so calling again rebuilds the
     * tags instead of adding to them. An empty list leaves the layout empty. Selection uses exact
     * string equality, so every duplicate of `selected` is highlighted.
     */
    fun bindTags(
        context: Context,
        flow: MineInterestFlowLayout,
        options: List<String>,
        selected: String,
        editCallback: (String) -> Unit,
        isMy: Boolean
    ) {
        val density = context.resources.getDimensionPixelSize(R.dimen.common_dp_8)
        flow.horizontalGap = density
        flow.verticalGap = density
        flow.removeAllViews()
        if (options.isEmpty()) {
            return
        }
        val inflater = LayoutInflater.from(context)
        for (interest in options) {
            val tv = inflater.inflate(R.layout.item_interest_flow_tag, flow, false) as TextView
            tv.text = interest
            if (interest == selected) {
                tv.setBackgroundResource(R.drawable.bg_user_selected_tag)
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.black))
            } else {
                tv.setBackgroundResource(R.drawable.bg_user_tag)
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.store_detail_text_tc1))
            }
            // Tapping the selected tag calls back only when `isMy` is true. Tapping any other tag
            // always calls back with that tag's text.
            tv.setOnClickListener { if (isMy || interest != selected) editCallback(interest) }
            flow.addView(tv)
        }
    }
}
