package mallbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import app.mall.main.R

/** Mall home loading skeleton; firstView is the shimmer layout. */
class MallHomeSkeletonBinding(private val rootView: View, val firstView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(v: View) = MallHomeSkeletonBinding(v, v.requireChild(R.id.first_view))
    }
}
