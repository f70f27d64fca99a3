/*
 * Inflates the group edit-field layout with no parent and builds its view binding by looking up
 * each required child view by ID. The first lookup that returns null ends the call through fail,
 * which throws. A binding is returned only once all ten child views are found.
 */
package app.im.group

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityGroupEditFieldBinding

object GroupEditFieldBindingInflater {
    fun inflate(inflater: LayoutInflater): ActivityGroupEditFieldBinding {
        // With a null parent and attachToRoot false, the root's layout params are not resolved
        // against any parent, so the caller must attach the returned root itself.
        val root = inflater.inflate(R.layout.activity_group_edit_field, null, false)
        val etSRHC = ViewBindings.findChildViewById<EditText>(root, R.id.etSRHC) ?: return fail(root, R.id.etSRHC)
        val et = ViewBindings.findChildViewById<EditText>(root, R.id.et) ?: return fail(root, R.id.et)
        val ivEditDescFieldIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.ivEditDescFieldIcon) ?: return fail(root, R.id.ivEditDescFieldIcon)
        val flEPFieldMaxCh = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flEPFieldMaxCh) ?: return fail(root, R.id.flEPFieldMaxCh)
        val flSRHCFieldMaxCh = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flSRHCFieldMaxCh) ?: return fail(root, R.id.flSRHCFieldMaxCh)
        val flATFToolCont = ViewBindings.findChildViewById<View>(root, R.id.flATFToolCont) ?: return fail(root, R.id.flATFToolCont)
        val grContLength = ViewBindings.findChildViewById<TextView>(root, R.id.grContLength) ?: return fail(root, R.id.grContLength)
        // ivEditTile is looked up as a TextView, which is the type the binding constructor takes
        // in this position.
        val ivEditTile = ViewBindings.findChildViewById<TextView>(root, R.id.ivEditTile) ?: return fail(root, R.id.ivEditTile)
        val resetField = ViewBindings.findChildViewById<TextView>(root, R.id.resetField) ?: return fail(root, R.id.resetField)
        val tvEditDescFieldTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvEditDescFieldTitle) ?: return fail(root, R.id.tvEditDescFieldTitle)
        // Arguments are positional and must follow the binding constructor's parameter order. The
        // cast throws ClassCastException if the layout's root is not a LinearLayout.
        return ActivityGroupEditFieldBinding(
            root as LinearLayout,
            etSRHC,
            et,
            ivEditDescFieldIcon,
            flEPFieldMaxCh,
            flSRHCFieldMaxCh,
            flATFToolCont,
            grContLength,
            ivEditTile,
            resetField,
            tvEditDescFieldTitle
        )
    }

    /**
     * Its return type lets callers write `?: return fail(...)`, but it always throws a
     * NullPointerException. The message carries the full resource name from getResourceName, in
     * package:type/entry form.
     */
    private fun fail(root: View, id: Int): ActivityGroupEditFieldBinding {
        val name = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
