/*
 * Inflates the legal document layout into a binding that holds its root and a WebView.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_user.databinding.ActivityUserLegalDocumentBinding

/**
 * The WebView is required: if the lookup fails, NullPointerException naming the resource is thrown
 * before the root is cast to LinearLayout.
 */
val LegalDocumentBindingInflater = { inflater: LayoutInflater ->
    val root = inflater.inflate(R.layout.activity_user_legal_document, null, false)
    val webView = ViewBindings.findChildViewById<WebView>(root, 2131365406)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131365406))
    ActivityUserLegalDocumentBinding(root as LinearLayout, webView)
}
