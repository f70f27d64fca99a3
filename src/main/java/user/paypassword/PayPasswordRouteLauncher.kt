package user.paypassword

import app.util3.Router

/**
 * Opens the change pay password page or the forget pay password page.
 */
enum class PayPasswordRouteLauncher : () -> Unit {
    CHANGE_PASSWORD_ROUTE,
    FORGET_PASSWORD_ROUTE;

    override fun invoke() {
        // Chosen by ordinal, so reordering the constants swaps which page opens.
        when (ordinal) {
            0 -> Router.navigateTo("/user/change_pay_password")
            else -> Router.navigateTo("/user/forget_pay_password")
        }
    }
}
