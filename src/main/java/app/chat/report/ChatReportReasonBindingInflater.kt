/*
 * Inflates the chat report reason layout without a parent and wraps its root and two required
 * children in a HeaderBinding. The options list is checked before the title. The first missing
 * child throws a NullPointerException carrying that id's resource name, and the cast at
 * construction requires the root to be a LinearLayout.
 */
package app.chat.report

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.HeaderBinding

object ChatReportReasonBindingInflater : (LayoutInflater) -> HeaderBinding {

    override fun invoke(inflater: LayoutInflater): HeaderBinding {
        val view = inflater.inflate(R.layout.activity_chat_report_reason, null, false)
        val optionsList = ViewBindings.findChildViewById<LinearLayout>(view, R.id.optionsList)
        return if (optionsList != null) {
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            if (tvTitle != null) {
                HeaderBinding(view as LinearLayout, optionsList, tvTitle)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tvTitle)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.optionsList)))
        }
    }
}
