/*
 * Adapts ImTimeFormatter.formatImTime to a String-to-String function that formats each input with
 * the receiver's app context.
 */
package addfriend.ui

import app.chat.time.ImTimeFormatter

class DateFormatFunction(private val receiver: GroupListViewModel) : (String) -> String {
    override fun invoke(p1: String): String {
        return ImTimeFormatter.formatImTime(receiver.appContext, p1)
    }
}
