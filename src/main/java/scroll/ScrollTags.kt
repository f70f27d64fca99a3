package scroll

/** Tags that mark a screen's scrolling content list. */
object ScrollTags {
    const val CONTENT_LIST = "content_list"
}
