/*
 * Wraps a ChatFragment check as a no-argument function: kind 0 asks isPanelVisible, and any other
 * kind asks isKeyboardShown.
 */
package app.chat2

internal class VisibilityPropertyRef(private val receiver: ChatFragment, private val kind: Int)
    : Function0<Boolean> {
    override fun invoke(): Boolean =
            when (kind) {
                0 -> receiver.isPanelVisible()
                else -> receiver.isKeyboardShown()
            }
}
