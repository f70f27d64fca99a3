package mallbinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.mall.main.R

/** Mall home error page: hint container with its message. */
class MallErrorBinding(private val rootView: View, val hintContainer: View, val tvCorePageHint: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = MallErrorBinding(v, v.requireChild(R.id.hint_container), v.requireChild(R.id.tv_core_page_hint))
    }
}
