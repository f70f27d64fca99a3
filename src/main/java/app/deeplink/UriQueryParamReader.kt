package app.deeplink

import android.net.Uri

/**
 * Mode 0 reads a trimmed, non-empty query parameter of [uri] by key;
 * any other mode tells whether the given [Uri] equals [uri].
 */
class UriQueryParamReader(
    val uri: Uri,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            // A parameter that is absent, or blank after trimming, yields null rather than an
            // empty string.
            0 -> uri.getQueryParameter(value as String)?.trim()?.takeIf(CharSequence::isNotEmpty)
            else -> value as Uri == uri
        }
    }
}
