/*
 * Inflates the forgot-password screen layout and looks up thirteen required child views by id,
 * building the view binding from the root and eleven of them. The lookups run one after another in
 * a fixed order, and the first one that finds nothing ends the chain. The caller therefore gets
 * either a complete binding or a NullPointerException naming the resource that was not found.
 */
package app.privatespace.auth

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.ActivityImPrivateSpaceForgotPasswordBinding

/**
 * A singleton that is itself a function from LayoutInflater to binding, so it can be passed
 * anywhere a Function1 of that shape is expected.
 */
object ForgotPasswordBindingInflater : Function1<LayoutInflater, ActivityImPrivateSpaceForgotPasswordBinding> {
    override fun invoke(p1: LayoutInflater): ActivityImPrivateSpaceForgotPasswordBinding {
        // The layout is inflated with no parent and attachToRoot false, so attaching the returned
        // root is left to the caller.
        val view = p1.inflate(2131558490, null, false)
        // 逐个查找必需的子 view，缺失时按最后查找的 id 报错
        var id = 2131361980
        // id is reassigned before each lookup so that, when a lookup returns null, id still holds
        // the id that failed. For example, if only the fourth lookup finds nothing, the exception
        // names the resource for that fourth id and not an earlier one.
        val textView1 = ViewBindings.findChildViewById<TextView>(view, id)
        if (textView1 != null) {
            id = 2131361982
            val textView2 = ViewBindings.findChildViewById<TextView>(view, id)
            if (textView2 != null) {
                id = 2131362027
                val textView3 = ViewBindings.findChildViewById<TextView>(view, id)
                if (textView3 != null) {
                    id = 2131362328
                    val editText1 = ViewBindings.findChildViewById<EditText>(view, id)
                    if (editText1 != null) {
                        id = 2131362331
                        val editText2 = ViewBindings.findChildViewById<EditText>(view, id)
                        if (editText2 != null) {
                            id = 2131362360
                            val editText3 = ViewBindings.findChildViewById<EditText>(view, id)
                            if (editText3 != null) {
                                id = 2131362365
                                val editText4 = ViewBindings.findChildViewById<EditText>(view, id)
                                if (editText4 != null) {
                                    id = 2131362676
                                    val imageView1 = ViewBindings.findChildViewById<ImageView>(view, id)
                                    if (imageView1 != null) {
                                        id = 2131362711
                                        val imageView2 = ViewBindings.findChildViewById<ImageView>(view, id)
                                        if (imageView2 != null) {
                                            id = 2131362992
                                            val imageView3 = ViewBindings.findChildViewById<ImageView>(view, id)
                                            if (imageView3 != null) {
                                                id = 2131362993
                                                val imageView4 = ViewBindings.findChildViewById<ImageView>(view, id)
                                                if (imageView4 != null) {
                                                    id = 2131363510
                                                    // The last two lookups are only checked for
                                                    // presence. Their views are not kept, and they are
                                                    // not passed to the binding.
                                                    if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
                                                        id = 2131365118
                                                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                            // The root is cast to LinearLayout here, so a layout
                                                            // whose root has another type fails with
                                                            // ClassCastException instead of the missing-view
                                                            // error.
                                                            return ActivityImPrivateSpaceForgotPasswordBinding(
                                                                view as LinearLayout, textView1, textView2, textView3,
                                                                editText1, editText2, editText3, editText4,
                                                                imageView1, imageView2, imageView3, imageView4,
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the numeric id
        // into its resource name for the message, and it throws its own exception if these
        // resources do not know the id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
