package app.privatespace.auth

/** Steps of the set-password flow: type the new PIN, then type it again. */
enum class SetPasswordStep { SETUP, CONFIRM }
