/*
 * Shows wallet records grouped by month, one adapter row per group. Each row has a month label and
 * a container that convert fills with one inflated child view per record. Record views are not
 * recycled individually: on every bind the container is cleared and rebuilt from the group's
 * records. Load-more paging is set up through LoadMoreModule but does not start automatically.
 */
package com.ixrivel.feature.mall.adapter.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.data.WalletDetailMonthGroup
import com.ixrivel.feature.mall.data.WalletRecordType
import app.binding2.DualLayoutBinding
import app.ui.support.LoadMoreFooter
import app.util3.WalletRecordTitleFormatter
import java.util.Locale

import androidx.viewbinding.ViewBindings
/** 钱包明细——按月分组：月份标签 + 当月记录。 */
class MallWalletDetailMonthAdapter :
    BaseQuickAdapter<WalletDetailMonthGroup, DualLayoutBinding>(mutableListOf()),
    LoadMoreModule {

    init {
        // The footer is a LoadMoreFooter, preloading is set to one item from the end, and
        // automatic loading is turned off.
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 1
        loadMoreModule.isAutoLoadMore = false
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): DualLayoutBinding {
        val view = inflater.inflate(2131558972, parent, false)
        val layoutRecords = ViewBindings.findChildViewById<LinearLayout>(view, 2131363357) ?: missingView(view, 2131363357)
        val textView = ViewBindings.findChildViewById<TextView>(view, 2131364755) ?: missingView(view, 2131364755)
        return DualLayoutBinding(view as LinearLayout, layoutRecords, textView)
    }

    override fun convert(binding: DualLayoutBinding, item: WalletDetailMonthGroup, position: Int) {
        binding.textView.text = item.monthLabel

        // A recycled row still holds the children of its previous group, so clearing first stops
        // records from piling up across binds.
        binding.secondLayout.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        item.records.forEachIndexed { index, record ->
            val view = inflater.inflate(2131558973, binding.secondLayout, false)
            val dividerView = ViewBindings.findChildViewById<View>(view, 2131362283) ?: missingView(view, 2131362283)
            val typeText = ViewBindings.findChildViewById<TextView>(view, 2131364882) ?: missingView(view, 2131364882)
            val timeText = ViewBindings.findChildViewById<TextView>(view, 2131364887) ?: missingView(view, 2131364887)
            val titleText = ViewBindings.findChildViewById<TextView>(view, 2131364889) ?: missingView(view, 2131364889)
            val recordView = view as FrameLayout
            // The divider is hidden on the last record of each group only, not on the last record
            // of the whole list.
            val isLastInGroup = index == item.records.lastIndex
            val context = recordView.context
            titleText.text = WalletRecordTitleFormatter.buildRecordTitle(context, record)
            // Locale.US fixes the grouping comma and the decimal point, so 1234.5 becomes
            // "1,234.50" whatever the device locale.
            val amountText = String.format(Locale.US, "%,.2f", record.amount)
            // The when covers both record types and passes the formatted amount into the matching
            // string resource.
            typeText.text = when (record.type) {
                WalletRecordType.ORDER_INCOME -> context.getString(2131954882, amountText)
                WalletRecordType.WITHDRAW -> context.getString(2131954881, amountText)
            }
            timeText.text = record.timeText
            dividerView.isVisible = !isLastInGroup
            // Explicit match-parent width and wrap-content height are set, since records are added
            // by code rather than declared in a layout.
            binding.secondLayout.addView(
                recordView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ),
            )
        }
    }

    // 布局缺少必需子视图时抛出
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
