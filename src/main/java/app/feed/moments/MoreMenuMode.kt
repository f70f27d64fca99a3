package app.feed.moments

/** The moment item's more menu: none outside a profile, own-post actions on one's own profile, others' on another's. */
enum class MoreMenuMode { NONE, SELF, OTHER }
