/*
 * Forwards one String argument to a call chosen by mode: 0 sets PrivateSpaceViewModel3's search
 * keyword, 1 formats it with ImTimeFormatter, and any other value sets PrivateSpaceListViewModel's
 * keyword.
 */
package privatespace

import app.chat.time.ImTimeFormatter

class ContactsFunctionAdapter(
    private val mode: Int,
    private val receiver: Any,
) : (String) -> Any {

    /**
     * The receiver must be the type this mode casts to, or the call throws ClassCastException.
     */
    override fun invoke(p1: String): Any = when (mode) {
        0 -> (receiver as PrivateSpaceViewModel3).updateSearchKeyword(p1)
        1 -> ImTimeFormatter.formatImTime((receiver as PrivateSpaceListViewModel).appContext, p1)
        else -> (receiver as PrivateSpaceListViewModel).updateSearchKeyword(p1)
    }
}
