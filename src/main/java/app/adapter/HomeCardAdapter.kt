/*
 * A RecyclerView adapter that runs in one of two modes, fixed when it is built. Mode 0 shows at
 * most one entry card with a pager, dots and a learn-more link. Mode 1 shows one menu cell per
 * KingKongItem. The shared `items` field holds a different kind of value in each mode.
 * onCreateViewHolder inflates that mode's layout and checks that every required child view is
 * there, throwing if one is missing. onBindViewHolder then either wires the pager or sizes the
 * cell, loads its icon, sets its label and badge, and sets its click behaviour.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.feature.mall.data.KingKongItem
import app.ui.binding2.PagerBinding
import com.ixrivel.service.im.data.dao.DaoUtils
import app.util3.RoutePaths
import app.im.conversationgroup.OpenPlayActivityAction
import consent.dialog.CategoryClickListener
import app.ui.binding.MultiLayoutBinding
import app.mall.home.KingKongViewHolder
import ui.binding.MallSkeletonBinding
import ui.main.ViewPagerUtils
import views.ViewFinder

class HomeCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0：入口卡片；1：金刚区菜单
    private val viewType: Int
    /**
     * In mode 0 this is handed to ViewPagerUtils.bindPager, and in mode 1 to each
     * KingKongViewHolder.
     */
    private val clickHandler: Function1<Any?, Unit>
    /**
     * In mode 0 it decides whether the single card is counted. In mode 1 it is one of the two
     * conditions for the NEW badge. Assigning it does not notify the RecyclerView by itself.
     */
    var showCfgItem = false
    /**
     * Mode 0 stores OpenPlayActivityAction here, which is cast to Function0 at bind time. Mode 1
     * stores the List<KingKongItem>. The viewType field decides which cast is applied.
     */
    private val items: Any

    /**
     * Both public constructors delegate here, so a mode value is always stored together with the
     * matching kind of items.
     */
    private constructor(
        viewType: Int,
        clickHandler: Function1<Any?, Unit>,
        showCfgItem: Boolean,
        items: Any
    ) {
        this.viewType = viewType
        this.clickHandler = clickHandler
        this.showCfgItem = showCfgItem
        this.items = items
    }

    /**
     * Card mode starts with showCfgItem false, so getItemCount returns 0 until the flag is set to
     * true.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(clickHandler: (Any?) -> Any?) : this(
        0,
        clickHandler as Function1<Any?, Unit>,
        false,
        OpenPlayActivityAction
    )

    /**
     * Menu mode: one cell per list entry. showCfgItem here only controls the NEW badge.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        items: List<KingKongItem>,
        onKingKongCfgClick: Function1<KingKongItem, Unit>,
        showCfgItem: Boolean
    ) : this(1, onKingKongCfgClick as Function1<Any?, Unit>, showCfgItem, items)

    /**
     * Example: mode 0 with showCfgItem true gives 1, and with it false gives 0. Mode 1 with 8
     * items gives 8.
     */
    public override fun getItemCount(): Int =
        if (viewType == 0) {
            if (showCfgItem) 1 else 0
        } else {
            (items as List<KingKongItem>).size
        }

    /**
     * The viewType argument is not consulted; the field set at construction picks the layout and
     * the holder type.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (this.viewType == 0) {
            val itemView = DaoUtils.inflateLayout(parent, "parent", R.layout.entry_home_action_card, parent, false)
            // missingId always holds the id being looked up, so if a lookup returns null the
            // exception names the first absent view.
            var missingId = R.id.viewPager
            val pagerView = ViewFinder.findChild<View>(R.id.viewPager, itemView)
            if (pagerView != null) {
                val pager = PagerBinding.bindSecondary(pagerView)
                missingId = R.id.dotsView
                val dotsView = ViewFinder.findChild<View>(R.id.dotsView, itemView)
                if (dotsView != null) {
                    val dots = dotsView
                    missingId = R.id.tvLearnMore
                    val learnMore = ViewFinder.findChild(R.id.tvLearnMore, itemView) as TextView?
                    if (learnMore != null) {
                        // Returned only when the pager, the dots and the learn-more view were all
                        // found.
                        return ItemViewHolder(MallSkeletonBinding(itemView as LinearLayout, pager, dots, learnMore, 3))
                    }
                }
            }
            // Reached only after a failed lookup; getResourceName turns the numeric id into a
            // readable name for the message.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            val itemView = DaoUtils.inflateLayout(parent, "parent", R.layout.home_kingkong_item, parent, false)
            var missingId = R.id.layoutMenuIconHost
            val iconHost = ViewFinder.findChild(R.id.layoutMenuIconHost, itemView) as FrameLayout?
            if (iconHost != null) {
                missingId = R.id.tvMenuBadge
                val menuTag = ViewFinder.findChild(R.id.tvMenuBadge, itemView) as TextView?
                if (menuTag != null) {
                    missingId = R.id.tvMenuLabel
                    val menuLabel = ViewFinder.findChild(R.id.tvMenuLabel, itemView) as TextView?
                    if (menuLabel != null) {
                        missingId = R.id.vMenuIcon
                        val menuIcon = ViewFinder.findChild(R.id.vMenuIcon, itemView) as ImageView?
                        if (menuIcon != null) {
                            missingId = R.id.vMenuNewBadge
                            val newBadge = ViewFinder.findChild<View>(R.id.vMenuNewBadge, itemView)
                            if (newBadge != null) {
                                val binding = MultiLayoutBinding(
                                    itemView as LinearLayout, iconHost, menuTag, menuLabel, menuIcon, newBadge,
                                    6
                                )
                                // The holder receives clickHandler, which is the cast callback
                                // from the mode-1 constructor.
                                return KingKongViewHolder(binding, clickHandler)
                            }
                        }
                    }
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (viewType == 0) {
            val vh = holder as ItemViewHolder
            // The learn-more click runs this callback through a CategoryClickListener.
            val onLearnMoreClick = items as Function0<Unit>
            val binding = vh.binding
            val pager = binding.secondChild as PagerBinding
            ViewPagerUtils.bindPager(
                pager.viewPager,
                pager.tabLayout,
                clickHandler,
                R.drawable.entry_home_main_card_dot
            )
            (binding.thirdChild as TextView).setOnClickListener(CategoryClickListener(21, onLearnMoreClick))
        } else {
            val vh = holder as KingKongViewHolder
            // The position indexes the list directly, so it must be below the size reported by
            // getItemCount.
            val item = (items as List<KingKongItem>)[position]
            val isConfig = showCfgItem
            val binding = vh.source
            val res = binding.linearRoot.resources
            // Read once per bind and reused for the host size, the icon size and the badge margin.
            val circleSize = res.getDimensionPixelSize(R.dimen.mall_home_category_circle_outer_size)
            // 外环宽高固定为设计尺寸
            val iconHost = binding.rootView as FrameLayout
            // The cast requires the host's parent to be a LinearLayout. Reassigning layoutParams
            // makes the view request a new layout.
            iconHost.layoutParams = (iconHost.layoutParams as LinearLayout.LayoutParams).apply {
                width = circleSize
                height = circleSize
            }

            // 图标与外环同尺寸
            val icon = binding.thirdView as ImageView
            // The icon sits inside the FrameLayout host, so its params are FrameLayout params.
            icon.layoutParams = (icon.layoutParams as FrameLayout.LayoutParams).apply {
                width = circleSize
                height = circleSize
            }
            // 固定图标缩放
            icon.scaleX = 1f
            icon.scaleY = 1f
            // 文本上边距
            val label = binding.extraE as TextView
            label.layoutParams = (label.layoutParams as LinearLayout.LayoutParams).apply {
                this.topMargin = res.getDimensionPixelSize(R.dimen.mall_home_text_margin_top)
            }

            // NEW 角标相对外环定位
            val margin = circleSize / 10  // 10%
            val badge = binding.fourthView as View
            (badge.layoutParams as? FrameLayout.LayoutParams)?.let { lp ->
                lp.topMargin = margin
                lp.marginEnd = margin
                badge.layoutParams = lp
            }

            // 彻底清理 Glide 状态
            Glide.with(binding.linearRoot.context).clear(icon)
            // 显式清除背景
            icon.background = null

            // A URL made only of whitespace becomes empty after trimming and falls through to the
            // placeholder.
            val url = item.itemImageUrl.trim()
            if (url.isNotEmpty()) {
                val ctx = binding.linearRoot.context
                // The skeleton drawable is passed for both drawable arguments.
                app.location2.MediaPermissionHelper.quaternaryInstance.loadImageSafe(
                    ctx,
                    url,
                    icon,
                    R.drawable.home_discover_skeleton,
                    R.drawable.home_discover_skeleton
                )
            } else {
                icon.setImageResource(R.drawable.home_discover_skeleton)
            }

            // A null itemName gives an empty label. Otherwise LocalizedText chooses between the
            // local and the English text.
            label.text = item.itemName?.let { LocalizedText(it.local, it.en).resolveText() } ?: ""
            (binding.objectD as TextView).isGone = true

            // 仅当 isConfig && cfgId == 1007L 才显示 NEW 角标
            val showNew = isConfig && item.cfgId == 1007L
            // Example: with showCfgItem true, cfgId 1007 shows the badge and cfgId 1008 hides it.
            // With the flag false, the badge is always hidden.
            badge.isVisible = showNew

            // Only cells whose cfgId has a route path react to taps. Both branches set their state
            // explicitly because holders are recycled.
            if (RoutePaths.getRoutePath(item.cfgId) != null) {
                binding.linearRoot.isClickable = true
                // The listener passes the item's cfgId to the holder's onCfgClick.
                binding.linearRoot.setOnClickListener { vh.onCfgClick.invoke(item.cfgId) }
            } else {
                binding.linearRoot.setOnClickListener(null)
                // This must come after setOnClickListener(null), because Android's
                // setOnClickListener makes the view clickable again even when the listener is
                // null.
                binding.linearRoot.isClickable = false
            }
        }
    }
}
