/*
 * Inflates the business-hours picker layout and builds its binding from the LinearLayout root and
 * fifteen required child views, including four WheelView columns for start and end hour and
 * minute. Each lookup throws NullPointerException carrying the resource name when a view is
 * missing, so the layout and the binding must change together. The object is a function of
 * inflater, optional parent and attach flag, the same shape as the other sheet inflaters in this
 * package.
 */
package app.mall.merchant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.DialogMallMerchantSoleBusinessHoursPickerBinding

object BusinessHoursPickerBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogMallMerchantSoleBusinessHoursPickerBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DialogMallMerchantSoleBusinessHoursPickerBinding {
        // attachToRoot is false, so inflation never adds the view itself; the parent, if any, only
        // informs layout params.
        val root = inflater.inflate(R.layout.dialog_mall_merchant_sole_business_hours_picker, parent, false)
        // With attachToParent true, the root is added to parent after inflation. The binding is
        // returned either way.
        if (attachToParent) {
            parent!!.addView(root)
        }
        // Each lookup reuses id so the thrown message reports the exact missing resource through
        // getResourceName.
        var id = 2131361977
        val btnClose = root.findViewById<ImageView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131361982
        val btnDone = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131362088
        val btnReset = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131362988
        val btnShare = root.findViewById<ImageView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131363112
        val buttonGroup = root.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131363113
        val layoutIncomplete = root.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131363502
        val layoutStartTime = root.findViewById<FrameLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131363503
        val layoutStatusBanner = root.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131363937
        val onboardSpacer = root.findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365111
        val titlePicker = root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365249
        val toolbarSpacer = root.findViewById<View>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365409
        val wheelEndHour = root.findViewById<WheelView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365410
        val wheelEndMinute = root.findViewById<WheelView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365412
        val wheelStartHour = root.findViewById<WheelView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        id = 2131365413
        val wheelStartMinute = root.findViewById<WheelView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Constructor arguments are positional: the root first, then the views in this order.
        // Swapping two views of the same type would still compile but bind the wrong view. The
        // root cast requires a LinearLayout root.
        return DialogMallMerchantSoleBusinessHoursPickerBinding(
            root as LinearLayout,
            btnClose,
            btnDone,
            btnReset,
            btnShare,
            buttonGroup,
            layoutIncomplete,
            layoutStartTime,
            layoutStatusBanner,
            onboardSpacer,
            titlePicker,
            toolbarSpacer,
            wheelEndHour,
            wheelEndMinute,
            wheelStartHour,
            wheelStartMinute,
        )
    }
}
