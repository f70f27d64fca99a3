/*
 * A callback whose invoke does nothing; EMPTY_ACTION and NOOP_ACTION are shared instances that
 * differ only in their constructor argument.
 */
package app.mall.order

class NoOpAction(type: Int) : () -> Unit {
    override fun invoke() = Unit
    companion object {
        @JvmField
        val EMPTY_ACTION = NoOpAction(0)
        @JvmField
        val NOOP_ACTION = NoOpAction(2)
    }
}
