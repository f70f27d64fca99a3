package app.ui.support

/** Which picture and wording the shared empty state view shows. */
enum class EmptyStateType {
    DATA,
    SEARCH,
    COMMENT,
    LIKE,
    NO_PRODUCT,
    /** A moments list (the feed's profile and mine moments). */
    MOMENT,
}
