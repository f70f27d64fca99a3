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
import D.h_2

internal object SpiritConfirmOrderInflater {

    /**
     * Inflated without a parent, so the root's own layout_ attributes are not applied. The first
     * required view that is missing throws, naming its resource.
     */
    fun inflate(inflater: LayoutInflater): ActivityMallSpiritConfirmOrderBinding {
        val rootView = inflater.inflate(2131558539, null as ViewGroup?, false)
        val id = h_2.h(2131361977, rootView) as ImageView? ?: missingId(rootView, 2131361977)
        val id2 = h_2.h(2131362071, rootView) as TextView? ?: missingId(rootView, 2131362071)
        val id3 = h_2.h(2131362771, rootView) as ImageView? ?: missingId(rootView, 2131362771)
        val id4 = h_2.h(2131362945, rootView) as ImageView? ?: missingId(rootView, 2131362945)
        val id5 = h_2.h(2131362947, rootView) as ImageView? ?: missingId(rootView, 2131362947)
        val id6 = h_2.h(2131363056, rootView) as LinearLayout? ?: missingId(rootView, 2131363056)
        val id7 = h_2.h(2131363117, rootView) as LinearLayout? ?: missingId(rootView, 2131363117)
        val id8 = h_2.h(2131363119, rootView) as LinearLayout? ?: missingId(rootView, 2131363119)
        val id9 = h_2.h(2131363151, rootView) as LinearLayout? ?: missingId(rootView, 2131363151)
        val id10 = h_2.h(2131363289, rootView) as LinearLayout? ?: missingId(rootView, 2131363289)
        // Checked for presence only, not kept in the binding
        h_2.h(2131363397, rootView) as LinearLayout? ?: missingId(rootView, 2131363397)
        val id12 = h_2.h(2131363785, rootView) as MallPaymentMethodView? ?: missingId(rootView, 2131363785)
        val id13 = h_2.h(2131363881, rootView) as LinearLayout? ?: missingId(rootView, 2131363881)
        val id14 = h_2.h(2131363883, rootView) as LinearLayout? ?: missingId(rootView, 2131363883)
        val id15 = h_2.h(2131363912, rootView) as LinearLayout? ?: missingId(rootView, 2131363912)
        val id16 = h_2.h(2131364015, rootView) as RecyclerView? ?: missingId(rootView, 2131364015)
        val id17 = h_2.h(2131364374, rootView) as TextView? ?: missingId(rootView, 2131364374)
        val id18 = h_2.h(2131364375, rootView) as TextView? ?: missingId(rootView, 2131364375)
        val id19 = h_2.h(2131364500, rootView) as TextView? ?: missingId(rootView, 2131364500)
        // Checked for presence only, not kept in the binding
        h_2.h(2131364501, rootView) as TextView? ?: missingId(rootView, 2131364501)
        val id21 = h_2.h(2131364503, rootView) as TextView? ?: missingId(rootView, 2131364503)
        // Checked for presence only, not kept in the binding
        h_2.h(2131364504, rootView) as TextView? ?: missingId(rootView, 2131364504)
        val id23 = h_2.h(2131364517, rootView) as TextView? ?: missingId(rootView, 2131364517)
        val id24 = h_2.h(2131364597, rootView) as TextView? ?: missingId(rootView, 2131364597)
        val id25 = h_2.h(2131364598, rootView) as TextView? ?: missingId(rootView, 2131364598)
        val id26 = h_2.h(2131364607, rootView) as TextView? ?: missingId(rootView, 2131364607)
        val id27 = h_2.h(2131364619, rootView) as TextView? ?: missingId(rootView, 2131364619)
        val id28 = h_2.h(2131364775, rootView) as TextView? ?: missingId(rootView, 2131364775)
        val id29 = h_2.h(2131364827, rootView) as TextView? ?: missingId(rootView, 2131364827)
        val id30 = h_2.h(2131365015, rootView) as TextView? ?: missingId(rootView, 2131365015)
        // Checked for presence only, not kept in the binding
        h_2.h(2131365038, rootView) as TextView? ?: missingId(rootView, 2131365038)
        // These two are looked up as plain View, with no cast.
        val id32 = h_2.h(2131365249, rootView) ?: missingId(rootView, 2131365249)
        val id33 = h_2.h(2131365257, rootView) ?: missingId(rootView, 2131365257)
        // Argument order must match the binding constructor. Presence-only views are left out. A
        // root that is not a FrameLayout throws ClassCastException.
        return ActivityMallSpiritConfirmOrderBinding(rootView as FrameLayout, id, id2, id3, id4, id5, id6, id7, id8, id9, id10, id12, id13, id14, id15, id16, id17, id18, id19, id21, id23, id24, id25, id26, id27, id28, id29, id30, id32, id33)
    }

    /**
     * Returns Nothing so it can sit on the right of an elvis. An id unknown to the resources makes
     * getResourceName throw first.
     */
    private fun missingId(container: View, viewId: kotlin.Int): Nothing {
        val resourceName = container.resources.getResourceName(viewId)
        throw java.lang.NullPointerException("Missing required view with ID: $resourceName")
    }
}
