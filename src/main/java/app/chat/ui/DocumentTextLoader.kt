/*
 * Reads a file's text preview on the IO dispatcher, then either shows it in the scrolling text
 * view or hands off to the activity's fallback display.
 */
package app.chat.ui

import android.view.View
import com.ixrivel.feature.im.publicspace.chat.ChatDocumentPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DocumentTextLoader(
    private val activity: ChatDocumentPreviewActivity,
    private val file: File
) {
    suspend fun load() {
        val text: String? = withContext(Dispatchers.IO) { activity.readTextPreview(file) }
        // A null preview leaves the text view hidden and goes to showFallback.
        if (text == null) {
            activity.showFallback(2131952673)
            return
        }
        val scrollTxt: View = activity.binding.scrollTxt
        // The scroll view is made visible before the text is set.
        scrollTxt.visibility = View.VISIBLE
        activity.binding.txtContent.text = text
    }
}
