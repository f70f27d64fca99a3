/*
 * Each constant is a no-argument callback that sends the router to one fixed user route, so a
 * constant can be passed wherever a () -> Unit is taken.
 */
package app.settings.ui

import app.util3.Router

/**
 * Constants hold no state and take no arguments. Reordering them changes ordinal() and the order
 * of values(), and a new constant needs its own invoke override with its path.
 */
enum class UserRouteNavigator : () -> Unit {
    CUSTOMER_SERVICE {
        override fun invoke() {
            Router.navigate("/user/customer_service")
        }
    },
    FONT_SIZE {
        override fun invoke() {
            Router.navigate("/user/font_size")
        }
    },
    MESSAGE_SOUND {
        override fun invoke() {
            Router.navigate("/user/message_sound")
        }
    },
    HELP_FEEDBACK {
        override fun invoke() {
            Router.navigate("/user/help_feedback")
        }
    },
    SETTINGS_PRIVACY {
        override fun invoke() {
            Router.navigate("/user/settings_privacy")
        }
    },
    ABOUT_APP {
        override fun invoke() {
            Router.navigate("/user/about_app")
        }
    },
    TEEN_MODE {
        override fun invoke() {
            Router.navigate("/user/teen_mode")
        }
    },
    AV_CALL_SETTINGS {
        override fun invoke() {
            Router.navigate("/user/av_call_settings")
        }
    },
    DEFAULT_HOME {
        override fun invoke() {
            Router.navigate("/user/default_home")
        }
    },
    INTERFACE_DISPLAY {
        override fun invoke() {
            Router.navigate("/user/interface_display")
        }
    },
    MESSAGE_NOTIFICATION {
        override fun invoke() {
            Router.navigate("/user/message_notification")
        }
    },
    EDIT_PROFILE {
        override fun invoke() {
            Router.navigate("/user/edit_profile")
        }
    },
}
