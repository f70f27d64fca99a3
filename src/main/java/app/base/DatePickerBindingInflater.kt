/*
 * Builds the view binding for the date picker sheet. It inflates the layout, optionally adds the
 * root to the parent, then looks up each required child in a fixed order. It returns a binding
 * holding the root and all eight children only when every lookup succeeds. Otherwise it throws
 * with the resource name of the first child that was not found.
 */
package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.DialogCoreDatePickerBinding
import views.ViewLookup
import com.contrarywind.view.WheelView

object DatePickerBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogCoreDatePickerBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): DialogCoreDatePickerBinding {
        // The root is inflated with attachToRoot false and then added by hand when attach is true.
        // A true attach with a null parent fails at the non-null assertion before any lookup runs.
        val view = inflater.inflate(R.layout.dialog_core_date_picker, parent, false)
        if (attach) parent!!.addView(view)

        // Before each lookup, id is set to the view being searched for. When a lookup returns
        // null, the chain falls through with id still naming that view, so the exception below
        // reports exactly the first missing child.
        var id = R.id.confirm_container
        val confirm_container = ViewLookup.findChildViewById(R.id.confirm_container, view) as FrameLayout?
        if (confirm_container != null) {
            id = R.id.picker_confirm_content
            val picker_confirm_content = ViewLookup.findChildViewById(R.id.picker_confirm_content, view) as LinearLayout?
            if (picker_confirm_content != null) {
                id = R.id.picker_confirm_meta
                val picker_confirm_meta = ViewLookup.findChildViewById(R.id.picker_confirm_meta, view) as TextView?
                if (picker_confirm_meta != null) {
                    id = R.id.picker_confirm_title
                    val picker_confirm_title = ViewLookup.findChildViewById(R.id.picker_confirm_title, view) as TextView?
                    if (picker_confirm_title != null) {
                        id = R.id.picker_divider
                        val picker_divider = ViewLookup.findChildViewById<View>(R.id.picker_divider, view)
                        if (picker_divider != null) {
                            id = R.id.wheel_day
                            val wheel_day = ViewLookup.findChildViewById(R.id.wheel_day, view) as WheelView?
                            if (wheel_day != null) {
                                id = R.id.wheel_month
                                val wheel_month = ViewLookup.findChildViewById(R.id.wheel_month, view) as WheelView?
                                if (wheel_month != null) {
                                    id = R.id.wheel_year
                                    val wheel_year = ViewLookup.findChildViewById(R.id.wheel_year, view) as WheelView?
                                    if (wheel_year != null) {
                                        // The root must be a LinearLayout; any other root type
                                        // makes this cast throw ClassCastException instead of the
                                        // missing-view error.
                                        return DialogCoreDatePickerBinding(
                                            view as LinearLayout,
                                            confirm_container,
                                            picker_confirm_content,
                                            picker_confirm_meta,
                                            picker_confirm_title,
                                            picker_divider,
                                            wheel_day,
                                            wheel_month,
                                            wheel_year
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only from a failed lookup, so id here is never a view that was found.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
