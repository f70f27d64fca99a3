/*
 * Binds single wallet records into rows showing title, time, and the amount inside a type-specific
 * label. The divider is removed on the row at the last adapter position.
 */
package com.ixrivel.feature.mall.adapter.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.data.WalletRecord
import com.ixrivel.feature.mall.data.WalletRecordType
import databinding.MallWalletRecordItemBinding
import app.util3.WalletRecordTitleFormatter
import java.util.Locale

import androidx.viewbinding.ViewBindings
/**
 * 钱包收益记录行：标题、时间、金额与类型文字。
 */
class MallWalletRecordAdapter : BaseQuickAdapter<WalletRecord, MallWalletRecordItemBinding> {

    /**
     * Starts with an empty mutable list held by the base adapter.
     */
    constructor() : super(mutableListOf<WalletRecord>())

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): MallWalletRecordItemBinding {
        val view = inflater.inflate(2131558974, parent, false)
        val dividerView = ViewBindings.findChildViewById<View>(view, 2131362283) ?: missingView(view, 2131362283)
        val typeText = ViewBindings.findChildViewById<TextView>(view, 2131364882) ?: missingView(view, 2131364882)
        val timeText = ViewBindings.findChildViewById<TextView>(view, 2131364887) ?: missingView(view, 2131364887)
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131364889) ?: missingView(view, 2131364889)
        return MallWalletRecordItemBinding(view as FrameLayout, dividerView, typeText, timeText, titleText)
    }

    override fun convert(binding: MallWalletRecordItemBinding, item: WalletRecord, position: Int) {
        val context = binding.root.context
        // 标题
        binding.titleText.text = WalletRecordTitleFormatter.buildRecordTitle(context, item)
        // 类型：收益 / 提现
        val amountText = String.format(Locale.US, "%,.2f", item.amount)
        // The amount string is inserted into the string resource chosen by record type, for both
        // types.
        binding.typeText.text = when (item.type) {
            WalletRecordType.ORDER_INCOME -> context.getString(2131954882, amountText)
            WalletRecordType.WITHDRAW -> context.getString(2131954881, amountText)
        }
        // 时间
        binding.timeText.text = item.timeText
        // 最后一条不显示分割线
        val isLast = position == itemCount - 1
        // With five items, itemCount - 1 is 4, so only position 4 drops its divider. GONE also
        // removes the divider's space, unlike the INVISIBLE used by the bank list.
        binding.dividerView.visibility = if (isLast) View.GONE else View.VISIBLE
    }

    // 布局缺少必需子视图时抛出
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
