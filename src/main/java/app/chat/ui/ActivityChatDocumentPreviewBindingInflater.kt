/*
 * Builds the document preview screen's binding by inflating activity_chat_document_preview and
 * resolving each required child by ID. Any absent view makes missing() throw straight away. The
 * resulting binding holds the toolbar, the PDF view, two progress bars, the plain-text scroll area
 * and the page and zoom labels.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import app.ui.binding.IncludeTitleBarBinding
import com.github.barteksc.pdfviewer.PDFView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityChatDocumentPreviewBinding

object ActivityChatDocumentPreviewBindingInflater {
    fun inflate(inflater: LayoutInflater): ActivityChatDocumentPreviewBinding {
        // Inflated without a parent; the root is cast to LinearLayout further down, which throws
        // ClassCastException if the layout's root is another type.
        val root = inflater.inflate(R.layout.activity_chat_document_preview, null, false)
        val btnMore = root.findViewById<TextView?>(R.id.btnMore)
            ?: missing(root, R.id.btnMore)
        val flToolbar = root.findViewById<LinearLayout?>(R.id.flToolbar)
            ?: missing(root, R.id.flToolbar)
        val flContent = root.findViewById<LinearLayout?>(R.id.flContent)
            ?: missing(root, R.id.flContent)
        val pdfView = root.findViewById<PDFView?>(R.id.pdfView)
            ?: missing(root, R.id.pdfView)
        val progressBar = root.findViewById<ProgressBar?>(R.id.progressBar)
            ?: missing(root, R.id.progressBar)
        val progressTop = root.findViewById<ProgressBar?>(R.id.progressTop)
            ?: missing(root, R.id.progressTop)
        val scrollString = root.findViewById<ScrollView?>(R.id.scrollString)
            ?: missing(root, R.id.scrollString)
        val titleBar = root.findViewById<View?>(R.id.titleBar)
            ?: missing(root, R.id.titleBar)
        IncludeTitleBarBinding.bind(titleBar)
        val tvPage = root.findViewById<TextView?>(R.id.tvPage)
            ?: missing(root, R.id.tvPage)
        val tvZoom = root.findViewById<TextView?>(R.id.tvZoom)
            ?: missing(root, R.id.tvZoom)
        val txtString = root.findViewById<TextView?>(R.id.txtString)
            ?: missing(root, R.id.txtString)
        // Arguments are positional and must follow the constructor's order; flToolbar and
        // flContent, and progressBar and progressTop, share types, so swapping either pair would
        // compile silently.
        return ActivityChatDocumentPreviewBinding(
            root as LinearLayout,
            btnMore,
            flToolbar,
            flContent,
            pdfView,
            progressBar,
            progressTop,
            scrollString,
            tvPage,
            tvZoom,
            txtString,
        )
    }

    /**
     * Never returns; it reports the resource name of the missing ID so the failure points at the
     * layout entry.
     */
    private inline fun missing(root: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}
