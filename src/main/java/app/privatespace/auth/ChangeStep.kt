package app.privatespace.auth

/** Steps of the change-password flow, declared in flow order (the step indicator compares ordinals). */
enum class ChangeStep { VERIFY_OLD, SET_NEW, CONFIRM_NEW }
