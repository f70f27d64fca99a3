/*
 * Inflates the chat report detail layout without a parent and wraps it in a
 * ChatReportDetailBinding. It acts as a (LayoutInflater) -> binding function, so it can be passed
 * wherever that function type is expected. Seven child views are then looked up by id in a fixed
 * order, and each lookup runs only if the previous view was found. The first missing id ends the
 * chain with a NullPointerException naming that id's resource, so each failure reports only one
 * absent view even when several are gone.
 */
package app.chat.report

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.ChatReportDetailBinding

object ChatReportDetailBindingInflater : (LayoutInflater) -> ChatReportDetailBinding {

    override fun invoke(inflater: LayoutInflater): ChatReportDetailBinding {
        // A null parent with attachToRoot false returns the layout's own root without attaching
        // it, so the caller must add it to a window or container itself.
        val view = inflater.inflate(R.layout.activity_chat_report_detail, null, false)
        // findChildViewById returns null instead of throwing when the id is absent, and the nested
        // null checks below depend on that.
        val btnBack = ViewBindings.findChildViewById<TextView>(view, R.id.btnBack)
        return if (btnBack != null) {
            val description = ViewBindings.findChildViewById<EditText>(view, R.id.description)
            if (description != null) {
                val evidenceSection = ViewBindings.findChildViewById<LinearLayout>(view, R.id.evidenceSection)
                if (evidenceSection != null) {
                    val evidenceGrid = ViewBindings.findChildViewById<RecyclerView>(view, R.id.evidenceGrid)
                    if (evidenceGrid != null) {
                        val tvCharCount = ViewBindings.findChildViewById<TextView>(view, R.id.tvCharCount)
                        if (tvCharCount != null) {
                            val btnSubmit = ViewBindings.findChildViewById<TextView>(view, R.id.btnSubmit)
                            if (btnSubmit != null) {
                                val bottomMask = ViewBindings.findChildViewById<View>(view, R.id.bottomMask)
                                if (bottomMask != null) {
                                    // The root is cast to LinearLayout, so the layout's top
                                    // element must be one; any other root type fails here with a
                                    // ClassCastException, not the named error.
                                    ChatReportDetailBinding(view as LinearLayout, btnBack, description, evidenceSection, evidenceGrid, tvCharCount, btnSubmit, bottomMask)
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.bottomMask)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.btnSubmit)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tvCharCount)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.evidenceGrid)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.evidenceSection)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.description)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.btnBack)))
        }
    }
}
