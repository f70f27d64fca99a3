/*
 * Builds the merchant profile screen's binding from a LayoutInflater. The layout is inflated
 * without a parent, each required child is looked up by ID in a fixed order, and the found views
 * are passed to the binding constructor. The mutable id always holds the ID currently being looked
 * up. When a lookup yields null, the labelled run block is left and that ID is turned into a
 * resource name for the thrown NullPointerException. The object is itself the inflater-to-binding
 * function type, so it can be passed wherever such a function is expected.
 */
package app.mall2

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding2.ActivityMallMerchantProfileBinding
import app.ui.binding.IncludeTitleBarBinding
import views.ViewFinder

/** Inflates and binds the merchant profile layout. */
object ProfileBindingInflater : (LayoutInflater) -> ActivityMallMerchantProfileBinding {

    /**
     * Either returns a binding in which every required view was found or throws, so callers never
     * receive a partly filled binding.
     */
    override fun invoke(inflater: LayoutInflater): ActivityMallMerchantProfileBinding {
        // A null root with attachToRoot false gives a detached view tree, and its root is what the
        // binding wraps.
        val view = inflater.inflate(2131558515, null, false)
        // id must be updated before each find, because after an early exit its value is what names
        // the missing view in the exception.
        var id = 2131362057
        // Each required child is looked up in turn; the first missing one ends the lookup.
        run lookup@{
            // Only null falls through to return@lookup; a view that has this ID but another type
            // makes the nullable cast throw ClassCastException instead.
            val view1 = ViewFinder.find(id, view) as TextView? ?: return@lookup
            id = 2131362650
            val view2 = ViewFinder.find<View>(id, view) ?: return@lookup
            id = 2131362651
            val view3 = ViewFinder.find<View>(id, view) ?: return@lookup
            id = 2131362821
            val view4 = ViewFinder.find(id, view) as ImageView? ?: return@lookup
            id = 2131362855
            val view5 = ViewFinder.find(id, view) as ImageView? ?: return@lookup
            id = 2131362856
            val view6 = ViewFinder.find(id, view) as ImageView? ?: return@lookup
            id = 2131362857
            val view7 = ViewFinder.find(id, view) as ImageView? ?: return@lookup
            id = 2131362858
            val view8 = ViewFinder.find(id, view) as ImageView? ?: return@lookup
            id = 2131362859
            val view9 = ViewFinder.find(id, view) as ImageView? ?: return@lookup
            id = 2131363237
            val layout = ViewFinder.find(id, view) as LinearLayout? ?: return@lookup
            id = 2131363238
            val layout1 = ViewFinder.find(id, view) as LinearLayout? ?: return@lookup
            id = 2131363240
            // This view has to be present for inflation to succeed even though its reference is
            // not passed to the constructor; the same holds for the later lookups whose result is
            // not kept.
            ViewFinder.find(id, view) as LinearLayout? ?: return@lookup
            id = 2131363241
            val layout2 = ViewFinder.find(id, view) as LinearLayout? ?: return@lookup
            id = 2131363242
            val layout3 = ViewFinder.find(id, view) as LinearLayout? ?: return@lookup
            id = 2131363506
            val view10 = ViewFinder.find<View>(id, view) ?: return@lookup
            // The included title bar root is wrapped in its own binding before the lookups
            // continue.
            val titleBar = IncludeTitleBarBinding.bind(view10)
            id = 2131363995
            val view11 = ViewFinder.find(id, view) as RecyclerView? ?: return@lookup
            id = 2131364063
            val view12 = ViewFinder.find(id, view) as NestedScrollView? ?: return@lookup
            id = 2131364206
            val layout4 = ViewFinder.find(id, view) as SwipeRefreshLayout? ?: return@lookup
            id = 2131364239
            val layout5 = ViewFinder.find(id, view) as LinearLayout? ?: return@lookup
            id = 2131364240
            val layout6 = ViewFinder.find(id, view) as LinearLayout? ?: return@lookup
            id = 2131364313
            val layout7 = ViewFinder.find(id, view) as LinearLayout? ?: return@lookup
            id = 2131364317
            val layout8 = ViewFinder.find(id, view) as LinearLayout? ?: return@lookup
            id = 2131364318
            val layout9 = ViewFinder.find(id, view) as LinearLayout? ?: return@lookup
            id = 2131364319
            val layout10 = ViewFinder.find(id, view) as LinearLayout? ?: return@lookup
            id = 2131364320
            val layout11 = ViewFinder.find(id, view) as LinearLayout? ?: return@lookup
            id = 2131364714
            ViewFinder.find(id, view) as TextView? ?: return@lookup
            id = 2131364715
            val view13 = ViewFinder.find(id, view) as TextView? ?: return@lookup
            id = 2131364716
            ViewFinder.find(id, view) as TextView? ?: return@lookup
            id = 2131364717
            val view14 = ViewFinder.find(id, view) as TextView? ?: return@lookup
            id = 2131364718
            val view15 = ViewFinder.find(id, view) as ImageView? ?: return@lookup
            id = 2131364719
            val view16 = ViewFinder.find(id, view) as TextView? ?: return@lookup
            id = 2131364720
            val view17 = ViewFinder.find(id, view) as TextView? ?: return@lookup
            id = 2131364721
            val view18 = ViewFinder.find(id, view) as TextView? ?: return@lookup
            id = 2131364722
            val view19 = ViewFinder.find(id, view) as TextView? ?: return@lookup
            id = 2131364723
            ViewFinder.find(id, view) as TextView? ?: return@lookup
            id = 2131364724
            val view20 = ViewFinder.find(id, view) as TextView? ?: return@lookup
            id = 2131364725
            ViewFinder.find(id, view) as TextView? ?: return@lookup
            // Returning from invoke here skips the throw below. Argument order must match the
            // binding constructor's parameters, and the root cast throws ClassCastException if the
            // layout root is not a FrameLayout.
            return ActivityMallMerchantProfileBinding(
                view as FrameLayout, view1, view2,
                view3, view4, view5, view6, view7,
                view8, view9, layout, layout1, layout2,
                layout3, titleBar, view11, view12, layout4,
                layout5, layout6, layout7, layout8,
                layout9, layout10, layout11, view13,
                view14, view15, view16, view17, view18,
                view19, view20
            )
        }
        // Reached only through return@lookup; getResourceName throws Resources.NotFoundException
        // for an unknown ID, which would replace the intended message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
