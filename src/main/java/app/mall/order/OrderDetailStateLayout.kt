package app.mall.order

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The order detail's content area; showLoading lays a spinner over it until showContent. */
class OrderDetailStateLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val progress = ProgressBar(context).also {
        it.visibility = View.GONE
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showContent() {
        progress.visibility = View.GONE
    }

    fun showLoading() {
        progress.visibility = View.VISIBLE
        progress.bringToFront()
    }
}
