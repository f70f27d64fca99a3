/*
 * Private no-argument callback that calls Router.openAgreement with the fixed argument 3.
 */
package app.user.teenmode

import app.util3.Router

private object TeenModeRefreshLambda : () -> Unit {
    override fun invoke() {
        Router.openAgreement(3)
    }
}
