package feed.discover.spirit

/** The spirit list screen's two lists; [apiValue] travels as the "spirit_list_type" route extra. */
enum class SpiritListType(val apiValue: String) {
    NEARBY("nearby"),
    RANK("rank"),
}
