/*
 * Zero-argument callback that does nothing when invoked.
 */
package app.base

object NoOpAction : () -> Unit {
  override fun invoke() {}
}
