package app.chat2

/** What a ConfirmActionDialog asks to confirm; its name travels in the sheet's "action" argument. */
enum class BatchAction {
    DELETE,
    FORWARD_ONE_BY_ONE,
    REMOVE_FROM_FAVORITES,
    DELETE_FAVORITES,
    REVOKE,
}
