package app.feed.moments

/** Where the moments list is shown; [key] is the "moment_type" route extra. */
enum class MomentType(val key: String) {
    IM_SOCIAL("im_social"),
    MINE_SELF("mine_self"),
    ;

    fun isImSocial(): Boolean = this == IM_SOCIAL

    fun isUserProfile(): Boolean = this == MINE_SELF
}
