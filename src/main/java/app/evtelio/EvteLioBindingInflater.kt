package app.evtelio

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.EvteLioBinding
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_mall.R
import views.ViewFinder

/**
 * Builds EvteLioBinding by hand from activity_mall_points. Every child looked up below is
 * required, so a layout missing any of them fails here instead of later.
 */
object EvteLioBindingInflater {
    fun inflate(layoutInflater: LayoutInflater): EvteLioBinding {
        // With a null parent and attach false, the root comes back detached and gets no layout
        // params from a parent.
        val rootView = layoutInflater.inflate(R.layout.activity_mall_points, null, false)
        return bind(rootView)
    }

    private fun bind(rootView: View): EvteLioBinding {
        val contentHost =
            ViewFinder.findChildViewById(R.id.contentHost, rootView) as FrameLayout?
                ?: throw missingView(rootView, R.id.contentHost)
        val titleBarView =
            ViewFinder.findChildViewById<View>(R.id.titleBarView, rootView)
                ?: throw missingView(rootView, R.id.titleBarView)

        // The include's binding is created but not kept, because EvteLioBinding has no title
        // bar field.
        IncludeTitleBarBinding.bind(titleBarView)
        val contentContainer =
            ViewFinder.findChildViewById(R.id.contentContainer, rootView) as LinearLayout?
                ?: throw missingView(rootView, R.id.contentContainer)
        val contentList =
            ViewFinder.findChildViewById(R.id.contentList, rootView) as RecyclerView?
                ?: throw missingView(rootView, R.id.contentList)
        val emptyView =
            ViewFinder.findChildViewById(R.id.emptyView, rootView) as TextView?
                ?: throw missingView(rootView, R.id.emptyView)

        return EvteLioBinding(
            contentHost,
            rootView as LinearLayout,
            contentContainer,
            emptyView,
            contentList,
        )
    }

    // Error raised when a required child view is absent from the inflated layout.
    private fun missingView(rootView: View, id: Int): NullPointerException {
        // getResourceName throws Resources.NotFoundException if the id has no resource entry.
        val resourceName = rootView.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }
}
