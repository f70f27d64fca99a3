/*
 * Builds the dissolve-group bottom sheet binding. It inflates against an optional parent, attaches
 * to that parent when asked, then resolves each required child or throws a NullPointerException
 * that names the missing ID.
 */
package app.im.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_im.R
import app.ui.binding2.DialogGroupDissolveSheetBinding

/**
 * 与 [DialogGroupDissolveSheetBinding.inflate] 行为一致。
 */
class DialogGroupDissolveSheetBindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> DialogGroupDissolveSheetBinding {
    /**
     * p1 may be null only when p2 is false; asking to attach with a null parent throws at p1!!.
     */
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): DialogGroupDissolveSheetBinding {
        // Passing p1 with attach false lets the parent supply layout params while attachment
        // happens explicitly below. Attachment comes before the lookups, so a lookup failure can
        // leave the root already added to p1.
        val root = p0.inflate(R.layout.dialog_group_dissolve_sheet, p1, false)
        if (p2) {
            p1!!.addView(root)
        }
        // Lookups run in the order cancel, confirm, close, explain1, tvViolation, diver; when
        // several are missing, only the first is named in the exception.
        val cancel = ViewBindings.findChildViewById<TextView>(root, R.id.cancel)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.cancel)))
        val confirm = ViewBindings.findChildViewById<TextView>(root, R.id.confirm)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.confirm)))
        val close = ViewBindings.findChildViewById<ImageView>(root, R.id.close)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.close)))
        // 以下两个视图必须存在，但不放入绑定对象
        ViewBindings.findChildViewById<TextView>(root, R.id.explain1)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.explain1)))
        ViewBindings.findChildViewById<TextView>(root, R.id.tvViolation)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvViolation)))
        // diver is held as a plain View, so any view type with that ID satisfies it.
        val diver = ViewBindings.findChildViewById<View>(root, R.id.diver)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.diver)))
        // The cast requires a LinearLayout at the layout root; arguments are positional, in the
        // order the binding constructor takes them.
        return DialogGroupDissolveSheetBinding(
            root as LinearLayout,
            cancel,
            confirm,
            close,
            diver
        )
    }
}
