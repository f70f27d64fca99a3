package consent.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util3.Router

/**
 * Link inside a consent text: a tap opens legal document [docType]; it draws in [color] without an
 * underline. [source] says which screen holds it (0 the agreement sheet, 1 the splash footer).
 */
class ClickableLinkSpan(private val docType: Int, private val color: Int, private val source: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        Router.openLegalDocument(docType)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = color
    }
}
