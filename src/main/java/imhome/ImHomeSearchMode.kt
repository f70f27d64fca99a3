package imhome

/** What the home search shows: both sections with "more" links, or the full contacts or groups list. */
enum class ImHomeSearchMode {
    COMBINED,
    CONTACTS,
    IM_GROUPS,
}
