/*
 * Binds SystemNotifyItem rows into swipeable item views and pages through LoadMoreModule. Taps on
 * the title, time, row body or detail row reach itemClickListener only for items whose actionType
 * is not 0. The delete button sends the item and its bound position to itemLongClickListener. Text
 * selection on the content view is configured by a TextSelectionSetup posted to that view with
 * shared touch-state holders. focusedContentView and clearSelectedText undo a selection, using the
 * companion helpers to release parent touch interception and re-enable the swipe menu.
 */
package com.ixrivel.feature.im.publicspace.systemnotify

import android.text.Selection
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewFinder as ChildViews
import com.chad.library.adapter.base.module.LoadMoreModule
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.ixrivel.core.common.BaseQuickAdapter
import app.ui.binding2.ItemSystemNotifyBinding as EmptyEvent
import kotlin.jvm.internal.Ref
import app.ui.support.LoadMoreFooter
import app.systemnotify.SystemNotifyItem
import app.systemnotify.TextSelectionSetup

class SystemNotifyListAdapter : BaseQuickAdapter<SystemNotifyItem, EmptyEvent>(ArrayList()), LoadMoreModule {

    companion object {
        @JvmStatic
        fun requestParentsDisallowIntercept(view: View, disallow: Boolean) {
            // Every ancestor up to the root is told, not only the direct parent, so each scrolling
            // container above the view changes together.
            var parent: ViewParent? = view.parent
            while (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallow)
                parent = parent.parent
            }
        }

        @JvmStatic
        fun enableParentSwipe(view: View) {
            var parent: ViewParent? = view.parent
            while (parent != null) {
                // Only the nearest SwipeMenuLayout ancestor is re-enabled; if there is none,
                // nothing changes.
                if (parent is SwipeMenuLayout) {
                    parent.setSwipeEnable(true)
                    return
                }
                parent = parent.parent
            }
        }
    }

    var itemClickListener: ((SystemNotifyItem) -> Unit)? = null

    var itemLongClickListener: ((SystemNotifyItem, Int) -> Unit)? = null

    @JvmField
    var focusedContentView: TextView? = null

    init {
        // Auto load-more starts before the end is reached, with a preload distance of 4 items.
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 4
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): EmptyEvent {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = inflater.inflate(2131558866, parent, false)
        // missingId is updated before each lookup, so the exception names the first required view
        // that is absent.
        var missingId = 2131362165
        val layoutItem = ChildViews.find(2131362165, view) as ConstraintLayout?
        if (layoutItem != null) {
            missingId = 2131363538
            val layoutViewDetail = ChildViews.find(2131363538, view) as LinearLayout?
            if (layoutViewDetail != null) {
                missingId = 2131364470
                val tvContent = ChildViews.find(2131364470, view) as TextView?
                if (tvContent != null) {
                    missingId = 2131364496
                    val tvDelete = ChildViews.find(2131364496, view) as TextView?
                    if (tvDelete != null) {
                        missingId = 2131365110
                        val tvTime = ChildViews.find(2131365110, view) as TextView?
                        if (tvTime != null) {
                            missingId = 2131365113
                            val tvTitle = ChildViews.find(2131365113, view) as TextView?
                            if (tvTitle != null) {
                                missingId = 2131365144
                                if (ChildViews.find(2131365144, view) as TextView? != null) {
                                    missingId = 2131365256
                                    val viewDetailDivider = ChildViews.find<View>(2131365256, view)
                                    if (viewDetailDivider != null) {
                                        missingId = 2131365310
                                        val viewUnreadDot = ChildViews.find<View>(2131365310, view)
                                        if (viewUnreadDot != null) {
                                            // The inflated root is cast to SwipeMenuLayout; any
                                            // other root type throws ClassCastException.
                                            return EmptyEvent(
                                                view as SwipeMenuLayout, layoutItem, layoutViewDetail, tvContent,
                                                tvDelete, tvTime, tvTitle, viewDetailDivider, viewUnreadDot
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into its resource name so the error message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(holder: EmptyEvent, item: SystemNotifyItem, position: Int) {
        val layout = holder.root as? SwipeMenuLayout
        // Swipe is re-enabled on every bind because holders are recycled and may still carry state
        // from an earlier item.
        layout?.setSwipeEnable(true)
        val title = item.title
        // A blank title becomes a single space, so the title view still holds one line of text.
        holder.tvTitle.text = if (title.isBlank()) " " else title
        holder.tvContent.visibility = if (item.content.isBlank()) View.GONE else View.VISIBLE
        holder.tvContent.text = item.content
        holder.tvTime.text = item.displayTime
        holder.viewUnreadDot.visibility = if (item.isRead) View.GONE else View.VISIBLE
        // When hasAction is false, the detail row and divider are hidden and every click handler
        // below does nothing.
        val hasAction = item.actionType != 0
        holder.viewDetailDivider.visibility = if (hasAction) View.VISIBLE else View.GONE
        holder.layoutViewDetail.visibility = if (hasAction) View.VISIBLE else View.GONE
        val clickHandler: () -> Unit = {
            if (hasAction) {
                itemClickListener?.invoke(item)
            }
        }
        // One handler on four views means a tap on any of them triggers the same action.
        holder.layoutItem.setOnClickListener { clickHandler() }
        holder.tvTitle.setOnClickListener { clickHandler() }
        holder.tvTime.setOnClickListener { clickHandler() }
        holder.layoutViewDetail.setOnClickListener { clickHandler() }
        val context = holder.tvContent.context
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
        // Fresh mutable holders are made on each bind and shared with TextSelectionSetup, so its
        // touch tracking starts clean for this item.
        val downX = Ref.FloatRef()
        val downY = Ref.FloatRef()
        val touchStartOnContent = Ref.BooleanRef()
        val skipLongClickUntilTap = Ref.BooleanRef()
        // Listeners, selection callback and selectability from a previous bind are cleared before
        // the new setup is attached.
        holder.tvContent.setOnClickListener(null)
        holder.tvContent.setOnLongClickListener(null)
        holder.tvContent.setOnTouchListener(null)
        holder.tvContent.customSelectionActionModeCallback = null
        holder.tvContent.setTextIsSelectable(false)
        val textSelection = TextSelectionSetup(
            holder.tvContent,
            this,
            skipLongClickUntilTap,
            downX,
            downY,
            touchStartOnContent,
            longPressTimeout,
            touchSlop,
            clickHandler
        )
        // Posting delays the setup until the view's message queue runs, after the current bind
        // returns.
        holder.tvContent.post(textSelection)
        holder.tvDelete.setOnClickListener {
            // position is the adapter position captured at this bind.
            itemLongClickListener?.invoke(item, position)
        }
    }

    fun clearSelectedText() {
        val textView = focusedContentView
        // The field is cleared before the work, so a second call finds null and does nothing.
        focusedContentView = null
        if (textView != null) {
            (textView.text as? Spannable)?.let { Selection.removeSelection(it) }
            textView.clearFocus()
            requestParentsDisallowIntercept(textView, false)
            enableParentSwipe(textView)
        }
    }
}
