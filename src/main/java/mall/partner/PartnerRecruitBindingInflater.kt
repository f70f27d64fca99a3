/*
 * Builds the partner recruit screen's view binding. It inflates a layout with no parent, then
 * looks up each required child view by resource ID and stops at the first one that is absent. A
 * single mutable viewId is reused across the lookups, so the thrown error always names the ID that
 * failed. The views that are found, with the root cast to FrameLayout, go to the binding
 * constructor in a fixed positional order. Because the class is a function from LayoutInflater to
 * the binding, an instance can be passed wherever such a factory is expected.
 */
package mall.partner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.binding.ActivityMallPartnerRecruitBinding
import views.ViewLookup
import com.ixrivel.feature.mall.ui.partner.PartnerRecruitFeedMarqueeView

class PartnerRecruitBindingInflater : (LayoutInflater) -> ActivityMallPartnerRecruitBinding {

    override fun invoke(inflater: LayoutInflater): ActivityMallPartnerRecruitBinding {
        // Passing a null parent with attachToRoot false returns the inflated root unattached, and
        // any layout_ attributes on that root are not applied because there is no parent to build
        // params from.
        val rootView = inflater.inflate(2131558525, null as ViewGroup?, false)
        // The ID is assigned before each lookup so the exception on the following line reports the
        // lookup that just missed.
        var viewId = 2131362121

        // Casting to a nullable type lets a missing view fall through to the elvis throw. A view
        // that exists but has a different class throws ClassCastException instead.
        val contractLink = rootView.findChildViewById(viewId) as TextView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131362344

        val o2oField = rootView.findChildViewById(viewId) as EditText? ?: throw rootView.missingViewException(viewId)
        viewId = 2131362358

        val prefectureField = rootView.findChildViewById(viewId) as EditText? ?: throw rootView.missingViewException(viewId)
        viewId = 2131362365

        val provinceField = rootView.findChildViewById(viewId) as EditText? ?: throw rootView.missingViewException(viewId)
        viewId = 2131362444

        val marqueeView = rootView.findChildViewById(viewId) as PartnerRecruitFeedMarqueeView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131362666

        val closeBtn = rootView.findChildViewById(viewId) as ImageView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131363018

        // Required to be present, but not kept in the binding
        val o2oArrow = rootView.findChildViewById(viewId) as ImageView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131362791

        // Like the arrow above, this view must exist in the layout, but it is not one of the
        // constructor arguments.
        val prefectureArrow = rootView.findChildViewById(viewId) as ImageView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131363058

        val o2oRow = rootView.findChildViewById(viewId) as LinearLayout? ?: throw rootView.missingViewException(viewId)
        viewId = 2131363092

        val prefectureRow = rootView.findChildViewById(viewId) as FrameLayout? ?: throw rootView.missingViewException(viewId)
        viewId = 2131363128

        val provinceRow = rootView.findChildViewById(viewId) as LinearLayout? ?: throw rootView.missingViewException(viewId)
        viewId = 2131363180

        val regionBlock = rootView.findChildViewById(viewId) as LinearLayout? ?: throw rootView.missingViewException(viewId)
        viewId = 2131363380

        val submitRow = rootView.findChildViewById(viewId) as LinearLayout? ?: throw rootView.missingViewException(viewId)
        viewId = 2131364065

        val scrollView = rootView.findChildViewById(viewId) as NestedScrollView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131364172

        // There is no cast here, so any View subclass is accepted for this slot.
        val divider = rootView.findChildViewById(viewId) ?: throw rootView.missingViewException(viewId)
        viewId = 2131364333

        val headerRow = rootView.findChildViewById(viewId) as LinearLayout? ?: throw rootView.missingViewException(viewId)
        viewId = 2131364377

        val applyBtn = rootView.findChildViewById(viewId) as TextView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131364448

        val o2oError = rootView.findChildViewById(viewId) as TextView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131364531

        val prefectureError = rootView.findChildViewById(viewId) as TextView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131364570

        val provinceError = rootView.findChildViewById(viewId) as TextView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131364653

        val o2oPlaceholder = rootView.findChildViewById(viewId) as TextView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131364669

        val o2oValue = rootView.findChildViewById(viewId) as TextView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131364670

        val prefecturePlaceholder = rootView.findChildViewById(viewId) as TextView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131364671

        val prefectureValue = rootView.findChildViewById(viewId) as TextView? ?: throw rootView.missingViewException(viewId)
        viewId = 2131365198

        val subtitle = rootView.findChildViewById(viewId) as TextView? ?: throw rootView.missingViewException(viewId)

        // Arguments are positional and must line up with the constructor's parameter order.
        // Swapping two views of the same type would compile but bind the wrong widgets. The root
        // cast fails if the layout's top element is not a FrameLayout.
        return ActivityMallPartnerRecruitBinding(
            rootView as FrameLayout,
            contractLink,
            o2oField,
            prefectureField,
            provinceField,
            marqueeView,
            closeBtn,
            o2oRow,
            prefectureRow,
            provinceRow,
            regionBlock,
            submitRow,
            scrollView,
            divider,
            headerRow,
            applyBtn,
            o2oError,
            prefectureError,
            provinceError,
            o2oPlaceholder,
            o2oValue,
            prefecturePlaceholder,
            prefectureValue,
            subtitle
        )
    }
}

/**
 * Searches this view's hierarchy through ViewLookup and yields null when nothing matches, which
 * drives every elvis branch above.
 */
private fun View.findChildViewById(id: Int): View? = ViewLookup.findChildViewById(id, this)

/**
 * The message uses the resource's full name rather than the raw integer. getResourceName itself
 * throws Resources.NotFoundException if the ID is unknown to these resources.
 */
private fun View.missingViewException(id: Int): NullPointerException =
    NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
