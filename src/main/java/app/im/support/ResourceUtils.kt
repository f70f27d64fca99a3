package app.im.support

import com.ixrivel.core.model.Resource

/**
 * Returns defaultMessage when the message is null or empty after trim. Otherwise it returns the
 * trimmed text.
 */
fun ImActionResult.messageOrDefault(defaultMessage: String): String =
    message?.trim().orEmpty().ifEmpty { defaultMessage }

fun Resource<*>.toActionResult(): ImActionResult = when (this) {
    is Resource.Success -> ImActionResult(true, null)
    is Resource.Error -> ImActionResult(false, msg)
    // Loading counts as a failure with no message.
    Resource.Loading -> ImActionResult(false, null)
}
