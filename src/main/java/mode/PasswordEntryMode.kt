package mode

import com.ixrivel.feature.user.R

/** Whether the forget-password screen resets a known password or recovers a lost one; entry is the router extra. */
enum class PasswordEntryMode(val entry: String, val title: Int) {
    RESET("reset", R.string.lt_7508),
    RECOVER("recover", R.string.forget_password),
}
