/*
 * Inflates the phone-contacts permission sheet and builds its view binding, failing at once if an
 * expected child view is absent. The shared INSTANCE is what callers pass wherever a
 * (LayoutInflater, ViewGroup, Boolean) -> binding function is expected.
 */
package addfriend.ui

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.DialogPhoneContactsPermissionSheetBinding

class PermissionSheetBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : Function3<LayoutInflater, ViewGroup, Boolean, DialogPhoneContactsPermissionSheetBinding> {


    override operator fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup,
        p3: Boolean,
    ): DialogPhoneContactsPermissionSheetBinding {
        // Inflation never attaches to the parent, so p2 only supplies layout params. Whether the
        // view is attached is decided by p3 on the next line.
        val view = p1.inflate(
            R.layout.dialog_phone_contacts_permission_sheet,
            p2,
            false,
        )
        // When p3 is true, the view is added to p2 here, which gives the same result as inflating
        // with attachToRoot set to true.
        if (p3) p2.addView(view)
        // Each lookup casts to the widget type the binding expects. A missing id throws
        // NullPointerException with the full resource name, in the form
        // "package:id/tv_permission_allow".
        val tv_permission_allow = ViewBindings.findChildViewById<View>(view, R.id.tv_permission_allow) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_permission_allow)))
        val tv_permission_deny = ViewBindings.findChildViewById<View>(view, R.id.tv_permission_deny) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_permission_deny)))
        val view_action = ViewBindings.findChildViewById<View>(view, R.id.view_action) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.view_action)))
        // The message and title are only checked for presence and are not kept in the binding.
        ViewBindings.findChildViewById<View>(view, R.id.permission_sheet_message) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.permission_sheet_message)))
        ViewBindings.findChildViewById<View>(view, R.id.permission_sheet_title) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.permission_sheet_title)))
        // The root is cast to LinearLayout, so the layout's root element must be a LinearLayout,
        // or this line throws ClassCastException.
        return DialogPhoneContactsPermissionSheetBinding(
            view as LinearLayout,
            tv_permission_allow,
            tv_permission_deny,
            view_action,
        )
    }

    companion object {
        /**
         * Only the arity and the inflate signature describe this function. The instance holds no
         * per-call state, so one object serves every inflation.
         */
        @JvmField
        val INSTANCE = PermissionSheetBindingInflater(
            3,
            DialogPhoneContactsPermissionSheetBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ixrivel/feature_im/databinding/DialogPhoneContactsPermissionSheetBinding;",
            0,
        )
    }
}
