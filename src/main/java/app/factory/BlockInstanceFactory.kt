/*
 * Returns a new AlipayPayBlock on every invoke call.
 */
package app.factory

internal object BlockInstanceFactory : () -> Any {
    override fun invoke(): Any {
        return AlipayPayBlock()
    }
}
