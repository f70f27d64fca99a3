/*
 * Inflates the evidence dialog layout and builds a DialogInputBinding from its cancel and confirm
 * texts, input field, actions row, evidence list and bottom view. The view is always inflated
 * unattached and then added by hand when attachToParent is true, so the parent supplies the layout
 * params but the binding root is the inflated view itself. If any required child is missing by ID,
 * the inflater throws with that resource's name.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.DialogInputBinding
import com.ixrivel.feature_mall.R

object EvidenceBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogInputBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogInputBinding {
        val view = inflater.inflate(R.layout.dialog_evidence, parent, false)
        if (attachToParent) {
            // When attachToParent is true, a null parent throws here, so any caller that attaches
            // must pass a parent.
            parent!!.addView(view)
        }
        val cancelView = ViewBindings.findChildViewById<TextView>(view, 2131361974)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361974))
        val confirmView = ViewBindings.findChildViewById<TextView>(view, 2131361982)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361982))
        val input = ViewBindings.findChildViewById<EditText>(view, 2131362373)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362373))
        val actions = ViewBindings.findChildViewById<LinearLayout>(view, 2131363052)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363052))
        // This child is only checked for presence; the binding does not receive it.
        ViewBindings.findChildViewById<LinearLayout>(view, 2131363363)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363363))
        val evidenceList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363970)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363970))
        val bottomView = ViewBindings.findChildViewById<View>(view, 2131365249)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365249))
        // The inflated root must be a LinearLayout, or this cast throws.
        return DialogInputBinding(view as LinearLayout, cancelView, confirmView, input, actions, evidenceList, bottomView)
    }
}
