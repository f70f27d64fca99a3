/*
 * Inflates the help and feedback layout and builds its binding, which includes a nested binding
 * for an included tab view.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.TabBinding
import com.ixrivel.feature_user.databinding.ActivityUserHelpFeedbackBinding

/**
 * Three children are required: a LinearLayout, a NestedScrollView and a plain View, and any
 * missing ID throws NullPointerException with its resource name. The plain View goes to
 * TabBinding.bind to build the nested binding, and the root must be a LinearLayout for the final
 * cast.
 */
val HelpFeedbackBindingInflater = { inflater: LayoutInflater ->
    val root = inflater.inflate(R.layout.activity_user_help_feedback, null, false)
    val content = ViewBindings.findChildViewById<LinearLayout>(root, 2131363859)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131363859))
    val scrollView = ViewBindings.findChildViewById<NestedScrollView>(root, 2131364054)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131364054))
    val includedView = ViewBindings.findChildViewById<View>(root, 2131364101)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131364101))
    val included = TabBinding.bind(includedView)
    ActivityUserHelpFeedbackBinding(root as LinearLayout, content, scrollView, included)
}
