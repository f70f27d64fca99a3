package text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView

/** Shows [full] with every occurrence of [highlight] in bold. */
fun TextView.setHighlightedText(full: String, highlight: String) {
    val spannable = SpannableString(full)
    if (highlight.isNotEmpty()) {
        var start = full.indexOf(highlight)
        while (start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = full.indexOf(highlight, start + highlight.length)
        }
    }
    text = spannable
}
