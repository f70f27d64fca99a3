package badge

/** The interaction lists that can be marked read; [code] is the mark-read API's type. */
enum class InteractionTab(val code: String) {
    LIKE("like"),
    FOLLOWER("follower"),
    COMMENT("comment"),
}
