/*
 * Inflates a layout into a ContractInstitutionBinding, using the (LayoutInflater, ViewGroup?,
 * Boolean) shape that TextInputSheet's base class takes. Required children are looked up in a
 * fixed order, and the first one that is absent decides the error message.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.ContractInstitutionBinding
import androidx.viewbinding.ViewBindings
object ContractInstitutionInflater : (LayoutInflater, ViewGroup?, Boolean) -> ContractInstitutionBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ContractInstitutionBinding {
        // Always inflated with attachToRoot false so the lookups run on the layout's own root;
        // attaching happens by hand below.
        val root = p1.inflate(2131558716, p2, false)
        if (p3) {
            // When p3 is true, p2 must be non-null or the !! throws.
            p2!!.addView(root)
        }
        // 依次查找必需的子视图，缺失时以其资源名报错
        var id = 2131361977
        val btnClose = ViewBindings.findChildViewById<ImageView>(root, 2131361977)
        if (btnClose != null) {
            id = 2131361982
            val btnConfirm = ViewBindings.findChildViewById<TextView>(root, 2131361982)
            if (btnConfirm != null) {
                id = 2131362343
                val etInput = ViewBindings.findChildViewById<EditText>(root, 2131362343)
                if (etInput != null) {
                    id = 2131363149
                    val layoutFooter = ViewBindings.findChildViewById<LinearLayout>(root, 2131363149)
                    if (layoutFooter != null) {
                        id = 2131364972
                        // This fifth view is only checked for presence; the binding is built from
                        // the root and the other four.
                        if (ViewBindings.findChildViewById<TextView>(root, 2131364972) != null) {
                            return ContractInstitutionBinding(root as LinearLayout, btnClose, btnConfirm, etInput, layoutFooter)
                        }
                    }
                }
            }
        }
        // getResourceName gives the ID in package:type/name form for the message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
