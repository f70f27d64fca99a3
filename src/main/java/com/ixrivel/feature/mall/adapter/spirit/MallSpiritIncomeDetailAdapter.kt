/*
 * Shows one card per day, with the day's date, its subtotal, and a row for each income record.
 * onCreateBinding inflates the card and looks up three required children. It fails with a
 * NullPointerException naming the resource if any child is missing. convert fills the header and
 * then rebuilds every record row from the day's records list. Record rows live inside the day card
 * rather than being recycled as list items, so each bind clears the container first. The init
 * block attaches a load-more footer and turns automatic loading off.
 */
package com.ixrivel.feature.mall.adapter.spirit

import androidx.core.content.ContextCompat
import binding.MallSpiritIncomeDetailItemBinding
import app.ui.support.LoadMoreFooter
import app.mall.MallSupport
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.data.SpiritIncomeDayGroup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings
/**
 * 精灵收益明细适配器（按天分组）
 *
 * 每个 Item 为一天的收益记录，包含日期标题、日小计和当日收益详情列表。
 * 支持上拉加载更多。
 */
class MallSpiritIncomeDetailAdapter :
    BaseQuickAdapter<SpiritIncomeDayGroup, MallSpiritIncomeDetailItemBinding>(ArrayList()),
    LoadMoreModule {
    /**
     * Every lookup is checked right after inflation, so a layout missing a required child crashes
     * when the first card is created, not later during a bind.
     */
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): MallSpiritIncomeDetailItemBinding {
        val view = inflater.inflate(2131558950, parent, false)
        val layoutRecords = ViewBindings.findChildViewById(view, 2131363357) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363357))
        val dateText = ViewBindings.findChildViewById(view, 2131364492) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364492))
        val totalText = ViewBindings.findChildViewById(view, 2131364493) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364493))
        return MallSpiritIncomeDetailItemBinding(view as LinearLayout, layoutRecords, dateText, totalText)
    }

    override fun convert(binding: MallSpiritIncomeDetailItemBinding, item: SpiritIncomeDayGroup, position: Int) {
        val context = binding.root.context

        binding.dateText.text = item.dateLabel
        // The subtotal is first formatted by MallSupport.formatYuan and then inserted as the
        // single argument of a format string resource.
        binding.totalText.text = context.getString(2131954503, MallSupport.formatYuan(item.subtotal))

        // 清空并重建收益记录行
        binding.layoutRecords.removeAllViews()
        // Rows are inflated with the container as parent and attachToRoot false. They are then
        // added explicitly at the end of each iteration. An empty records list leaves the
        // container with no rows.
        val inflater = LayoutInflater.from(context)

        // The index is tracked only to find the last record. For a day with three records, indexes
        // 0 and 1 keep their divider and index 2 hides it.
        for ((index, record) in item.records.withIndex()) {
            val view = inflater.inflate(2131558951, binding.layoutRecords, false)
            val bottomDivider = ViewBindings.findChildViewById(view, 2131362283) as View?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362283))
            val amountView = ViewBindings.findChildViewById(view, 2131364882) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364882))
            val fromView = ViewBindings.findChildViewById(view, 2131364885) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364885))
            val statusView = ViewBindings.findChildViewById(view, 2131364886) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364886))
            val timeView = ViewBindings.findChildViewById(view, 2131364889) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364889))
            val row = view as LinearLayout
            val rowContext = row.context

            // The time line takes two arguments. An empty sourceLabel is replaced with an em dash
            // so the formatted text never has a blank gap.
            timeView.text = rowContext.getString(
                2131954517,
                record.timeText,
                record.sourceLabel.ifEmpty { "—" },
            )
            amountView.text = rowContext.getString(2131954501, MallSupport.formatYuan(record.amount))
            fromView.text = record.fromText

            // 结算状态胶囊
            if (record.settled) {
                // In the settled case the record's own statusText wins, and the string resource is
                // used only when statusText is empty. The background and text colour come from the
                // settled pair.
                statusView.setBackgroundResource(2131231647)
                statusView.setTextColor(ContextCompat.getColor(rowContext, 2131100791))
                statusView.text = record.statusText.ifEmpty {
                    rowContext.getString(2131954518)
                }
            } else {
                // In the unsettled case the other background and colour are used, with a separate
                // fallback string when statusText is empty.
                statusView.setBackgroundResource(2131231646)
                statusView.setTextColor(ContextCompat.getColor(rowContext, 2131100789))
                statusView.text = record.statusText.ifEmpty {
                    rowContext.getString(2131954519)
                }
            }

            // 最后一行隐藏分割线
            bottomDivider.visibility =
                if (index == item.records.lastIndex) View.GONE else View.VISIBLE

            // The LayoutParams are set explicitly to full width and wrapped height, so each row
            // stretches across the day card.
            binding.layoutRecords.addView(row, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ))
        }
    }

    init {
        // Automatic load-more is disabled for this list, and the preload distance is set to one
        // item.
        loadMoreModule.loadMoreView = LoadMoreFooter(2)
        loadMoreModule.preLoadNumber = 1
        loadMoreModule.isAutoLoadMore = false
    }

    companion object {
    }
}
