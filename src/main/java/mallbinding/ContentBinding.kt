package mallbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.mall.main.R

/** Looks up a required child of a bound mall view, naming the missing id like generated bindings. */
internal fun <T : View> View.requireChild(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** Mall home banner section: subsidy slots on the left, seckill slots and countdown on the right. */
class ContentBinding(
    private val rootView: View,
    val leftRoot: View, val leftTitleRow: View, val subsidyLabel: TextView,
    val bannerLeftSlot1: View, val ivBannerLeft1: ImageView, val tvBannerLeft1Subsidy: TextView, val tvBannerLeft1Price: TextView,
    val bannerLeftSlot2: View, val ivBannerLeft2: ImageView, val tvBannerLeft2Subsidy: TextView, val tvBannerLeft2Price: TextView,
    val rightRoot: View, val rightEntry: View, val seckillRow: View, val seckillTitle: TextView,
    val hourText: TextView, val minuteText: TextView, val secondText: TextView,
    val bannerRightSlot1: View, val ivBannerRight1: ImageView, val ivBannerRight1Grab: ImageView, val tvBannerRight1Price: TextView,
    val bannerRightSlot2: View, val ivBannerRight2: ImageView, val ivBannerRight2Grab: ImageView, val tvBannerRight2Price: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = ContentBinding(
            v, v.requireChild(R.id.left_root), v.requireChild(R.id.left_title_row), v.requireChild(R.id.subsidy_label),
            v.requireChild(R.id.banner_left_slot1), v.requireChild(R.id.iv_banner_left1), v.requireChild(R.id.tv_banner_left1_subsidy), v.requireChild(R.id.tv_banner_left1_price),
            v.requireChild(R.id.banner_left_slot2), v.requireChild(R.id.iv_banner_left2), v.requireChild(R.id.tv_banner_left2_subsidy), v.requireChild(R.id.tv_banner_left2_price),
            v.requireChild(R.id.right_root), v.requireChild(R.id.right_entry), v.requireChild(R.id.seckill_row), v.requireChild(R.id.seckill_title),
            v.requireChild(R.id.hour_text), v.requireChild(R.id.minute_text), v.requireChild(R.id.second_text),
            v.requireChild(R.id.banner_right_slot1), v.requireChild(R.id.iv_banner_right1), v.requireChild(R.id.iv_banner_right1_grab), v.requireChild(R.id.tv_banner_right1_price),
            v.requireChild(R.id.banner_right_slot2), v.requireChild(R.id.iv_banner_right2), v.requireChild(R.id.iv_banner_right2_grab), v.requireChild(R.id.tv_banner_right2_price),
        )
    }
}
