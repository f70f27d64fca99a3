/*
 * Holds an order's security-guard details and, when invoked, passes them to the activity view
 * model's confirmSecurityGuardStarted.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity

internal class SecurityGuardStartAction(
    private val activity: MallSpiritOrderDetailActivity,
    private val orderId: String,
    private val guardId: String,
    private val guardName: String,
    private val guardPhone: String,
    private val kind: Int
) : () -> Unit {
    override operator fun invoke() {
        // The outer and inner when both branch on the same kind, and every branch makes the
        // identical call with identical arguments, so kind 0 and kind 1 give the same result.
        when (kind) {
            0 -> when (this.kind) {
                0 -> activity.viewModel.confirmSecurityGuardStarted(orderId, guardId, guardName, guardPhone)
                else -> activity.viewModel.confirmSecurityGuardStarted(orderId, guardId, guardName, guardPhone)
            }
            else -> when (this.kind) {
                0 -> activity.viewModel.confirmSecurityGuardStarted(orderId, guardId, guardName, guardPhone)
                else -> activity.viewModel.confirmSecurityGuardStarted(orderId, guardId, guardName, guardPhone)
            }
        }
    }
}
