package app.mall.spirit

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util3.Router

/** Link inside a spirit sheet's note: a tap opens legal document [docType]; drawn without an underline. */
class SpiritLinkSpan(private val docType: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        Router.openLegalDocument(docType)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
