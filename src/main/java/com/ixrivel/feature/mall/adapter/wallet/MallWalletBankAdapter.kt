/*
 * Shows a list of strings as text rows, each with a divider below it. The divider is hidden on the
 * last row only.
 */
package com.ixrivel.feature.mall.adapter.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.core.common.BaseQuickAdapter
import app.binding2.ViewTextBinding

import androidx.viewbinding.ViewBindings
class MallWalletBankAdapter : BaseQuickAdapter<String, ViewTextBinding> {

    /**
     * Starts with an empty mutable list that the base adapter holds.
     */
    constructor() : this(mutableListOf<String>())

    constructor(data: MutableList<String>) : super(data)

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewTextBinding {
        val view = inflater.inflate(2131558971, parent, false)
        val textView = ViewBindings.findChildViewById<TextView>(view, 2131364403) ?: missingView(view, 2131364403)
        val dividerView = ViewBindings.findChildViewById<View>(view, 2131365258) ?: missingView(view, 2131365258)
        return ViewTextBinding(dividerView, view as LinearLayout, textView)
    }

    override fun convert(binding: ViewTextBinding, name: String, position: Int) {
        binding.textView.text = name
        // With three names lastIndex is 2, so only position 2 has its divider hidden. INVISIBLE
        // keeps the divider's space, so the last row keeps the same height as the others.
        val lastIndex = data.lastIndex
        binding.dividerView.visibility =
            if (position == lastIndex) View.INVISIBLE else View.VISIBLE
    }

    // 布局缺少必需子视图时抛出
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
