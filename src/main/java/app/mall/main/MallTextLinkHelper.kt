package app.mall.main

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView

/** Shows a text with its link (appended on a line of its own when the text does not hold it), linked by Linkify's mask. */
object MallTextLinkHelper {
    @JvmStatic
    fun setLink(textView: TextView, text: String, link: String, linkifyMask: Int) {
        val spannable = SpannableString(if (text.contains(link)) text else "$text\n$link")
        Linkify.addLinks(spannable, linkifyMask)
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
