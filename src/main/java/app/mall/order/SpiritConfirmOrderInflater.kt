/*
 * Builds the binding for the spirit confirm-order screen by inflating its layout without a parent
 * and resolving each required child by resource ID. Each lookup either returns a typed view or
 * calls missingId, which throws, so construction stops at the first absent child. Most of the
 * found views go to ActivityMallSpiritConfirmOrderBinding in lookup order; four are looked up only
 * to check that they exist.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActivityMallSpiritConfirmOrderBinding
import com.ixrivel.feature.mall.widget.MallPaymentMethodView
import androidx.viewbinding.ViewBindings
internal object SpiritConfirmOrderInflater {

    /**
     * Takes no parent and has no attach option, so the returned root is never attached here.
     */
    fun inflate(inflater: LayoutInflater): ActivityMallSpiritConfirmOrderBinding {
        // Because the parent is null, layout parameters declared on the root in XML have no parent
        // to be resolved against during inflation.
        val rootView = inflater.inflate(2131558539, null as ViewGroup?, false)
        // Each cast is to the nullable type so that a missing view reaches the elvis operator; a
        // view of the wrong class throws ClassCastException instead.
        val id = ViewBindings.findChildViewById(rootView, 2131361977) as ImageView? ?: missingId(rootView, 2131361977)
        val id2 = ViewBindings.findChildViewById(rootView, 2131362071) as TextView? ?: missingId(rootView, 2131362071)
        val id3 = ViewBindings.findChildViewById(rootView, 2131362771) as ImageView? ?: missingId(rootView, 2131362771)
        val id4 = ViewBindings.findChildViewById(rootView, 2131362945) as ImageView? ?: missingId(rootView, 2131362945)
        val id5 = ViewBindings.findChildViewById(rootView, 2131362947) as ImageView? ?: missingId(rootView, 2131362947)
        val id6 = ViewBindings.findChildViewById(rootView, 2131363056) as LinearLayout? ?: missingId(rootView, 2131363056)
        val id7 = ViewBindings.findChildViewById(rootView, 2131363117) as LinearLayout? ?: missingId(rootView, 2131363117)
        val id8 = ViewBindings.findChildViewById(rootView, 2131363119) as LinearLayout? ?: missingId(rootView, 2131363119)
        val id9 = ViewBindings.findChildViewById(rootView, 2131363151) as LinearLayout? ?: missingId(rootView, 2131363151)
        val id10 = ViewBindings.findChildViewById(rootView, 2131363289) as LinearLayout? ?: missingId(rootView, 2131363289)
        // Checked for presence only, not kept in the binding
        ViewBindings.findChildViewById(rootView, 2131363397) as LinearLayout? ?: missingId(rootView, 2131363397)
        // A custom view type: the layout must declare this class or a subclass for the cast to
        // succeed.
        val id12 = ViewBindings.findChildViewById(rootView, 2131363785) as MallPaymentMethodView? ?: missingId(rootView, 2131363785)
        val id13 = ViewBindings.findChildViewById(rootView, 2131363881) as LinearLayout? ?: missingId(rootView, 2131363881)
        val id14 = ViewBindings.findChildViewById(rootView, 2131363883) as LinearLayout? ?: missingId(rootView, 2131363883)
        val id15 = ViewBindings.findChildViewById(rootView, 2131363912) as LinearLayout? ?: missingId(rootView, 2131363912)
        val id16 = ViewBindings.findChildViewById(rootView, 2131364015) as RecyclerView? ?: missingId(rootView, 2131364015)
        val id17 = ViewBindings.findChildViewById(rootView, 2131364374) as TextView? ?: missingId(rootView, 2131364374)
        val id18 = ViewBindings.findChildViewById(rootView, 2131364375) as TextView? ?: missingId(rootView, 2131364375)
        val id19 = ViewBindings.findChildViewById(rootView, 2131364500) as TextView? ?: missingId(rootView, 2131364500)
        // Checked for presence only, not kept in the binding
        ViewBindings.findChildViewById(rootView, 2131364501) as TextView? ?: missingId(rootView, 2131364501)
        val id21 = ViewBindings.findChildViewById(rootView, 2131364503) as TextView? ?: missingId(rootView, 2131364503)
        // Checked for presence only, not kept in the binding
        ViewBindings.findChildViewById(rootView, 2131364504) as TextView? ?: missingId(rootView, 2131364504)
        val id23 = ViewBindings.findChildViewById(rootView, 2131364517) as TextView? ?: missingId(rootView, 2131364517)
        val id24 = ViewBindings.findChildViewById(rootView, 2131364597) as TextView? ?: missingId(rootView, 2131364597)
        val id25 = ViewBindings.findChildViewById(rootView, 2131364598) as TextView? ?: missingId(rootView, 2131364598)
        val id26 = ViewBindings.findChildViewById(rootView, 2131364607) as TextView? ?: missingId(rootView, 2131364607)
        val id27 = ViewBindings.findChildViewById(rootView, 2131364619) as TextView? ?: missingId(rootView, 2131364619)
        val id28 = ViewBindings.findChildViewById(rootView, 2131364775) as TextView? ?: missingId(rootView, 2131364775)
        val id29 = ViewBindings.findChildViewById(rootView, 2131364827) as TextView? ?: missingId(rootView, 2131364827)
        val id30 = ViewBindings.findChildViewById(rootView, 2131365015) as TextView? ?: missingId(rootView, 2131365015)
        // Checked for presence only, not kept in the binding
        ViewBindings.findChildViewById(rootView, 2131365038) as TextView? ?: missingId(rootView, 2131365038)
        // These two are kept as plain View with no cast, so any view class satisfies them.
        val id32 = ViewBindings.findChildViewById(rootView, 2131365249) ?: missingId(rootView, 2131365249)
        val id33 = ViewBindings.findChildViewById(rootView, 2131365257) ?: missingId(rootView, 2131365257)
        // The root must be a FrameLayout. Arguments follow lookup order without the presence-only
        // checks, which is why id11, id20, id22 and id31 are skipped. Adding or removing a child
        // means changing both the lookups and this constructor call.
        return ActivityMallSpiritConfirmOrderBinding(rootView as FrameLayout, id, id2, id3, id4, id5, id6, id7, id8, id9, id10, id12, id13, id14, id15, id16, id17, id18, id19, id21, id23, id24, id25, id26, id27, id28, id29, id30, id32, id33)
    }

    /**
     * Uses the resource entry name in the message so the error names the missing child;
     * getResourceName itself throws NotFoundException if the ID is unknown to these resources.
     */
    private fun missingId(container: View, viewId: kotlin.Int): Nothing {
        val resourceName = container.resources.getResourceName(viewId)
        throw java.lang.NullPointerException("Missing required view with ID: $resourceName")
    }
}
