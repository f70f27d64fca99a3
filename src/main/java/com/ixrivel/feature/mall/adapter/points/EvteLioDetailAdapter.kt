/*
 * Renders a paged list that mixes date headers with points records, choosing one of two row
 * layouts by the item's subtype. A load-more footer is attached and fires automatically once
 * scrolling comes within six items of the end. Spacing is derived from neighbours in `data`: a
 * header's top margin depends on whether it is first, and a record's bottom padding depends on
 * whether the next item ends its group. Rows only space correctly when each header is directly
 * followed by its records.
 */
package com.ixrivel.feature.mall.adapter.points

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.model.EvteLioDetailListItem
import app.binding2.CaptionRowBinding
import app.binding2.PointsDetailRecordBinding
import app.util3.NumberTextFormat
import app.ui.support.LoadMoreFooter

class EvteLioDetailAdapter : BaseQuickAdapter<EvteLioDetailListItem, ViewBinding>(ArrayList()), LoadMoreModule {

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter()
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    companion object {
        private const val TYPE_DATE = 1
        private const val TYPE_RECORD = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Positions at or past the data size, such as the load-more footer, fall through to the
        // base class so that row keeps its own view type.
        if (position >= data.size) return super.getItemViewType(position)
        return when (data[position]) {
            is EvteLioDetailListItem.DateHeader -> TYPE_DATE
            is EvteLioDetailListItem.Record -> TYPE_RECORD
        }
    }

    /**
     * Every type other than TYPE_DATE inflates the record layout, so the casts in convert depend
     * on getItemViewType's mapping.
     */
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding = when (viewType) {
        TYPE_DATE -> CaptionRowBinding.inflate(inflater, parent, false)
        else -> PointsDetailRecordBinding.inflate(inflater, parent, false)
    }

    override fun convert(binding: ViewBinding, item: EvteLioDetailListItem, position: Int) {
        when (item) {
            is EvteLioDetailListItem.DateHeader -> {
                val b = binding as CaptionRowBinding
                b.captionText.text = item.label
                // Only the very first header sits flush with the top; 20dp at density 2.0 becomes
                // 40px.
                val topMarginDp = if (position == 0) 0 else 20
                b.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = (topMarginDp * b.root.resources.displayMetrics.density).toInt()
                }
            }

            is EvteLioDetailListItem.Record -> {
                val b = binding as PointsDetailRecordBinding
                val d = item.data
                val nextItem = data.getOrNull(position + 1)
                // A record ends its group when no item follows it or the next item is a header,
                // and then it loses its bottom padding.
                val isLastInGroup = nextItem == null || nextItem is EvteLioDetailListItem.DateHeader

                val context = b.root.context
                b.typeText.text = NumberTextFormat.getChoiceLabel(context, d.pointsType)
                val amountText = NumberTextFormat.formatSignedNumber(d.pointsChange)
                b.changeText.text = amountText
                // Gains and deductions use different colours
                val colorRes = if (d.pointsChange >= 0) 2131100724 else 2131100723
                b.changeText.setTextColor(context.getColor(colorRes))
                // A null or blank order number leaves the text empty instead of formatting the
                // label.
                val orderNo = d.orderNo.orEmpty().trim()
                val orderNoDisplay = if (orderNo.isNotEmpty()) {
                    context.getString(2131954213, orderNo)
                } else {
                    ""
                }
                b.orderNoText.text = orderNoDisplay

                // Only the HH:mm part of the timestamp is shown
                val time = d.createTime.orEmpty().trim()
                val timeDisplay = when {
                    // With a 16-or-more character "yyyy-MM-dd HH:mm..." layout, characters 11 to
                    // 15 are kept; shorter strings are shown whole.
                    time.length >= 16 -> time.substring(11, 16)
                    else -> time
                }
                b.timeText.text = timeDisplay

                // Records inside a group get 16dp of spacing below them, which is 48px at density
                // 3.0.
                val bottomPaddingDp = if (isLastInGroup) 0 else 16
                val bottomPaddingPx = (bottomPaddingDp * b.root.resources.displayMetrics.density).toInt()
                b.root.setPadding(
                    b.root.paddingLeft,
                    b.root.paddingTop,
                    b.root.paddingRight,
                    bottomPaddingPx
                )
            }
        }
    }
}
