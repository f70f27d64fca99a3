/*
 * Inflates activity_mall_points_detail and wraps it in an EvteLioDetailBinding. inflate creates
 * the view tree with no parent. bind then looks up each required child by id through ViewFinder
 * and casts it to its widget type. It throws a NullPointerException naming the resource as soon as
 * a lookup returns null.
 */
package app.evtelio

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.EvteLioDetailBinding
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_mall.R
import views.ViewFinder

object EvteLioDetailBindingInflater {
    fun inflate(layoutInflater: LayoutInflater): EvteLioDetailBinding {
        // With a null parent the root's own layout_ attributes are dropped, and the returned tree
        // is not attached anywhere.
        val rootView = layoutInflater.inflate(R.layout.activity_mall_points_detail, null, false)
        return bind(rootView)
    }

    private fun bind(rootView: View): EvteLioDetailBinding {
        val contentHost =
            ViewFinder.findChildViewById(R.id.detailContentHost, rootView) as FrameLayout?
                ?: throw missingView(rootView, R.id.detailContentHost)
        val contentContainer =
            ViewFinder.findChildViewById(R.id.detailContentContainer, rootView) as LinearLayout?
                ?: throw missingView(rootView, R.id.detailContentContainer)
        val titleBarView =
            ViewFinder.findChildViewById<View>(R.id.detailTitleBarView, rootView)
                ?: throw missingView(rootView, R.id.detailTitleBarView)

        // The include's binding is created only for the lookup, because EvteLioDetailBinding
        // has no title bar field.
        IncludeTitleBarBinding.bind(titleBarView)
        // When a view is present but has a different widget type, these casts fail with a
        // ClassCastException rather than the NullPointerException.
        val contentList =
            ViewFinder.findChildViewById(R.id.detailContentList, rootView) as RecyclerView?
                ?: throw missingView(rootView, R.id.detailContentList)
        val emptyView =
            ViewFinder.findChildViewById(R.id.detailEmptyView, rootView) as TextView?
                ?: throw missingView(rootView, R.id.detailEmptyView)

        // The root cast fails unless the layout's root is a LinearLayout, and the arguments are
        // positional, so their order must match the binding's constructor.
        return EvteLioDetailBinding(
            contentHost,
            rootView as LinearLayout,
            contentContainer,
            emptyView,
            contentList,
        )
    }

    // Error raised when a required child view is absent from the inflated layout.
    private fun missingView(rootView: View, id: Int): NullPointerException {
        val resourceName = rootView.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }
}
