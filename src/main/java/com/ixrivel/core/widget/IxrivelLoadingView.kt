package com.ixrivel.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * 通用加载指示：startLoading 显示并转动，stopLoading 隐藏。
 */
class IxrivelLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs, android.R.attr.progressBarStyle) {

    fun startLoading() {
        visibility = VISIBLE
    }

    fun stopLoading() {
        visibility = GONE
    }
}
