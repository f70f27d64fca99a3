package app.util3

import android.view.View
import android.view.ViewConfiguration
import app.ui.support.BannerResizeTask
import app.ui.support.NestedScrollTouchListener
import app.ui.support.ViewPagerTask
import com.youth.banner.Banner

/**
 * Banner轮播图配置工具类
 * 用于统一轮播图的初始化配置逻辑
 */
object BannerConfigurator {
    
    /**
     * 初始化轮播图
     * 包含：设置时间、调整尺寸、禁用嵌套滚动
     */
    fun setupBanner(banner: Banner<*, *>) {
        // Apply basic configuration immediately
        banner.setLoopTime(4000L)
        banner.setScrollTime(320)
        
        // Set up layout listener only once per view
        if (banner.getTag(R.id.banner_layout_setup) == null) {
            // The tag is set before the listener is added, so a repeated setupBanner call on the
            // same view never stacks a second layout listener or a second initial resize.
            banner.setTag(R.id.banner_layout_setup, true)
            val resizeTask = BannerResizeTask(
                banner, 
                385, 
                88,
                0
            )
            
            // Add layout listener
            banner.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> resizeTask() }
            
            // Schedule initial resize
            banner.post { resizeTask() }
        }

        // 解决 Banner 内部 ViewPager2 的嵌套滑动问题
        banner.viewPager2.apply {
            // 禁用过度滚动效果
            overScrollMode = View.OVER_SCROLL_NEVER
            // 禁用嵌套滚动，防止干扰父容器
            isNestedScrollingEnabled = false
            // Deferred update of the inner ViewPager2, posted on the banner
            banner.post(ViewPagerTask(this, 0))
        }
        
        // Touch handling, set up only once per view
        if (banner.getTag(R.id.banner_scroll_listener_added) == null) {
            // Touch slop is in pixels for this display and is the distance a finger must move
            // before it counts as a drag.
            val touchSlop = ViewConfiguration.get(banner.context).scaledTouchSlop
            val lastX = kotlin.jvm.internal.Ref.FloatRef()
            val lastY = kotlin.jvm.internal.Ref.FloatRef()
            val touchDetected = kotlin.jvm.internal.Ref.BooleanRef()
            
            banner.setOnTouchListener(NestedScrollTouchListener(
                touchSlop = touchSlop,
                downX = lastX,
                downY = lastY,
                decided = touchDetected
            ))
            // The tag is set only after the listener is attached, so later calls keep the first
            // listener and its state.
            banner.setTag(R.id.banner_scroll_listener_added, true)
        }
    }
}
