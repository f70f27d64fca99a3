/*
 * Performs one of two ViewPager2 jobs when run, chosen by kind: setting up touch handling on the
 * pager's inner RecyclerView once, or reapplying the current page.
 */
package app.ui.support

import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class ViewPagerTask(
    private val viewPager: ViewPager2,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // 0：配置内部 RecyclerView 的触摸处理
        // 其他：重新定位到当前页并刷新页面变换
        when (kind) {
            0 -> {
                // If the first child is not a RecyclerView, the task returns without changing
                // anything.
                val rv = viewPager.getChildAt(0) as? RecyclerView ?: return
                rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                // 禁用嵌套滚动
                rv.isNestedScrollingEnabled = false

                // 已设置过触摸监听则不再重复设置
                if (rv.getTag(R.id.view_pager_touch_tagged) != null) {
                    // The tag marks this RecyclerView as set up, so rerunning the task neither
                    // replaces the listener nor resets its gesture state.
                    return
                }

                val touchSlop = ViewConfiguration.get(rv.context).scaledTouchSlop
                // Fresh holders are made for each RecyclerView and shared only with its listener.
                val downX = Ref.FloatRef()
                val downY = Ref.FloatRef()
                val decided = Ref.BooleanRef()

                rv.setOnTouchListener(NestedScrollTouchListener(downX, downY, decided, touchSlop))
                rv.setTag(R.id.view_pager_touch_tagged, true)
            }
            else -> {
                // Setting the same item without smooth scrolling, followed by requestTransform,
                // reapplies the page transformer at the current positions.
                viewPager.setCurrentItem(viewPager.currentItem, false)
                viewPager.requestTransform()
            }
        }
    }
}
