/*
 * Inflates a layout resource and builds its binding by looking up each required child view by ID.
 * The lookups run in a fixed order, and the first absent view stops inflation with a
 * NullPointerException that names its resource. Included sub-layouts are wrapped in their own
 * bindings before everything goes to the binding constructor.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.binding2.ActivityMallAftersaleDetailBinding
import app.binding2.TripleTextBinding
import app.ui.binding.IncludeTitleBarBinding

/**
 * Implements a function type from LayoutInflater to the binding, so it can be passed wherever such
 * a factory function is expected.
 */
internal object AftersaleDetailInflater : (LayoutInflater) -> ActivityMallAftersaleDetailBinding {

    override fun invoke(p0: LayoutInflater): ActivityMallAftersaleDetailBinding {
        // With no parent and no attachment, the caller must attach the returned root view itself.
        val view = p0.inflate(2131558502, null, false)

        // Reports the first required child view that the inflated layout lacks
        fun missing(id: Int): Nothing {
            // The numeric ID is turned into a readable resource name only on this failure path.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Lookups stop at the first missing view, so views after it are never checked.
        val view1 = ViewBindings.findChildViewById<TextView>(view, 2131361987) ?: missing(2131361987)
        val view2 = ViewBindings.findChildViewById<ImageView>(view, 2131362972) ?: missing(2131362972)
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363068) ?: missing(2131363068)
        val layout1 = ViewBindings.findChildViewById<LinearLayout>(view, 2131363069) ?: missing(2131363069)
        // Although the result is discarded, this lookup still makes inflation fail when the view
        // is absent, as at the other unassigned lookups.
        ViewBindings.findChildViewById<LinearLayout>(view, 2131363187) ?: missing(2131363187)
        val layout2 = ViewBindings.findChildViewById<LinearLayout>(view, 2131363357) ?: missing(2131363357)
        val layout3 = ViewBindings.findChildViewById<LinearLayout>(view, 2131363372) ?: missing(2131363372)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131363469) ?: missing(2131363469)
        ViewBindings.findChildViewById<FrameLayout>(view, 2131363477) ?: missing(2131363477)
        val layout4 = ViewBindings.findChildViewById<LinearLayout>(view, 2131363478) ?: missing(2131363478)
        val layout5 = ViewBindings.findChildViewById<FrameLayout>(view, 2131363479) ?: missing(2131363479)
        val view3 = ViewBindings.findChildViewById<View>(view, 2131363506) ?: missing(2131363506)
        IncludeTitleBarBinding.bind(view3)
        val view4 = ViewBindings.findChildViewById<View>(view, 2131363861) ?: missing(2131363861)
        // Each of the four included views gets its own TripleTextBinding, and the constructor
        // receives them in lookup order.
        val tripleText = TripleTextBinding.bind(view4)
        val view5 = ViewBindings.findChildViewById<View>(view, 2131363864) ?: missing(2131363864)
        val tripleText1 = TripleTextBinding.bind(view5)
        val view6 = ViewBindings.findChildViewById<View>(view, 2131363918) ?: missing(2131363918)
        val tripleText2 = TripleTextBinding.bind(view6)
        val view7 = ViewBindings.findChildViewById<View>(view, 2131363943) ?: missing(2131363943)
        val tripleText3 = TripleTextBinding.bind(view7)
        val view8 = ViewBindings.findChildViewById<NestedScrollView>(view, 2131364054) ?: missing(2131364054)
        val view9 = ViewBindings.findChildViewById<TextView>(view, 2131364920) ?: missing(2131364920)
        val view10 = ViewBindings.findChildViewById<TextView>(view, 2131364921) ?: missing(2131364921)
        val view11 = ViewBindings.findChildViewById<TextView>(view, 2131365047) ?: missing(2131365047)
        val view12 = ViewBindings.findChildViewById<TextView>(view, 2131365051) ?: missing(2131365051)
        val view13 = ViewBindings.findChildViewById<View>(view, 2131365249) ?: missing(2131365249)

        // The cast requires the layout's root to be a LinearLayout and throws ClassCastException
        // otherwise. Arguments are positional, and many share a type, so their order must match
        // the constructor's.
        return ActivityMallAftersaleDetailBinding(
            view as LinearLayout,
            view1,
            view2,
            layout,
            layout1,
            layout2,
            layout3,
            layout4,
            layout5,
            tripleText,
            tripleText1,
            tripleText2,
            tripleText3,
            view8,
            view9,
            view10,
            view11,
            view12,
            view13,
        )
    }
}
