/*
 * Inflates the after-sale application layout and wraps its views in a
 * MallOrderAfterSaleApplyBinding, failing fast with a NullPointerException that names the first
 * missing required view. Each lookup is nested inside the previous one's null check, so the first
 * missing view stops the search and the binding is built only when all twenty-two required
 * children exist. Twenty of them go to the binding together with the root; the other two are only
 * checked for presence.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.MallOrderAfterSaleApplyBinding

/**
 * A stateless singleton with no fields, so the same object can be passed wherever a
 * (LayoutInflater) -> MallOrderAfterSaleApplyBinding is expected and is not tied to any view or
 * screen.
 */
object OrderAfterSaleApplyInflater : (LayoutInflater) -> MallOrderAfterSaleApplyBinding {

    override fun invoke(inflater: LayoutInflater): MallOrderAfterSaleApplyBinding {
        // Inflated without a parent and not attached, so layout parameters declared on the root
        // element are not resolved against any container here, and the caller must add the
        // returned root to its own hierarchy.
        val rootView: View = inflater.inflate(2131558520, null, false)
        // i always holds the ID about to be looked up. It is reassigned just before each lookup,
        // so when that lookup returns null the code falls out of the nest with i still naming the
        // missing view, and the error at the end reports it. A view added to this chain must set i
        // before its own lookup, or a failure would report the previous view's ID instead.
        var i = 2131362002
        // ViewBindings.findChildViewById searches below rootView, not rootView itself; a null
        // result means the layout has no such child, which sends control straight to the error at
        // the end.
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131362002)
        if (linearLayout != null) {
            i = 2131362121
            val textView = ViewBindings.findChildViewById<TextView>(rootView, 2131362121)
            if (textView != null) {
                i = 2131362334
                val editText = ViewBindings.findChildViewById<EditText>(rootView, 2131362334)
                if (editText != null) {
                    i = 2131362873
                    val imageView = ViewBindings.findChildViewById<ImageView>(rootView, 2131362873)
                    if (imageView != null) {
                        i = 2131362898
                        // This ImageView must exist but its reference is dropped; it is not a
                        // constructor argument, yet removing it from the layout still makes
                        // inflation throw until this check is removed as well.
                        if (ViewBindings.findChildViewById<ImageView>(rootView, 2131362898) != null) {
                            i = 2131363061
                            val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131363061)
                            if (linearLayout2 != null) {
                                i = 2131363353
                                val linearLayout3 = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131363353)
                                if (linearLayout3 != null) {
                                    i = 2131363373
                                    val linearLayout4 = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131363373)
                                    if (linearLayout4 != null) {
                                        i = 2131363495
                                        val linearLayout5 = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131363495)
                                        if (linearLayout5 != null) {
                                            i = 2131363522
                                            val linearLayout6 = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131363522)
                                            if (linearLayout6 != null) {
                                                i = 2131363920
                                                // Same presence-only check for a LinearLayout:
                                                // required for inflation to succeed, but absent from
                                                // the binding.
                                                if (ViewBindings.findChildViewById<LinearLayout>(rootView, 2131363920) != null) {
                                                    i = 2131363970
                                                    // The RecyclerView is handed to the binding as
                                                    // found; no adapter or layout manager is attached
                                                    // here, so that setup belongs to whoever uses the
                                                    // binding.
                                                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131363970)
                                                    if (recyclerView != null) {
                                                        i = 2131364385
                                                        val textView2 = ViewBindings.findChildViewById<TextView>(rootView, 2131364385)
                                                        if (textView2 != null) {
                                                            i = 2131364509
                                                            val textView3 = ViewBindings.findChildViewById<TextView>(rootView, 2131364509)
                                                            if (textView3 != null) {
                                                                i = 2131364832
                                                                val textView4 = ViewBindings.findChildViewById<TextView>(rootView, 2131364832)
                                                                if (textView4 != null) {
                                                                    i = 2131364843
                                                                    val textView5 = ViewBindings.findChildViewById<TextView>(rootView, 2131364843)
                                                                    if (textView5 != null) {
                                                                        i = 2131364867
                                                                        val textView6 = ViewBindings.findChildViewById<TextView>(rootView, 2131364867)
                                                                        if (textView6 != null) {
                                                                            i = 2131364890
                                                                            val textView7 = ViewBindings.findChildViewById<TextView>(rootView, 2131364890)
                                                                            if (textView7 != null) {
                                                                                i = 2131365000
                                                                                val textView8 = ViewBindings.findChildViewById<TextView>(rootView, 2131365000)
                                                                                if (textView8 != null) {
                                                                                    i = 2131365106
                                                                                    val textView9 = ViewBindings.findChildViewById<TextView>(rootView, 2131365106)
                                                                                    if (textView9 != null) {
                                                                                        i = 2131365107
                                                                                        val textView10 = ViewBindings.findChildViewById<TextView>(rootView, 2131365107)
                                                                                        if (textView10 != null) {
                                                                                            i = 2131365249
                                                                                            // The last required child is looked up as a plain
                                                                                            // View, so any view type carrying this ID satisfies
                                                                                            // the check.
                                                                                            val view = ViewBindings.findChildViewById<View>(rootView, 2131365249)
                                                                                            if (view != null) {
                                                                                                // Arguments are positional and many share a type,
                                                                                                // ten TextViews and, counting the root, seven
                                                                                                // LinearLayouts, so swapping two of the same type
                                                                                                // would still compile while binding the wrong views;
                                                                                                // the order must follow the binding's constructor
                                                                                                // exactly. The cast requires the layout root to be a
                                                                                                // LinearLayout and throws ClassCastException
                                                                                                // otherwise.
                                                                                                return MallOrderAfterSaleApplyBinding(
                                                                                                    rootView as LinearLayout,
                                                                                                    linearLayout,
                                                                                                    textView,
                                                                                                    editText,
                                                                                                    imageView,
                                                                                                    linearLayout2,
                                                                                                    linearLayout3,
                                                                                                    linearLayout4,
                                                                                                    linearLayout5,
                                                                                                    linearLayout6,
                                                                                                    recyclerView,
                                                                                                    textView2,
                                                                                                    textView3,
                                                                                                    textView4,
                                                                                                    textView5,
                                                                                                    textView6,
                                                                                                    textView7,
                                                                                                    textView8,
                                                                                                    textView9,
                                                                                                    textView10,
                                                                                                    view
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the ID in i into its
        // package:type/entry form, so the message carries a readable view name rather than a raw
        // number.
        val missingId = rootView.resources.getResourceName(i)
        // Nothing here catches the exception, so a layout that lacks any required view fails
        // during inflation rather than later, when a binding field is first used.
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
