package app.privatespace.album

/** Time sections of the album grid, newest first; PhotoTimeGrouper sorts the sections by this order. */
enum class SectionType {
    THIS_WEEK,
    LAST_WEEK,
    WITHIN_ONE_MONTH,
    HALF_YEAR_AGO,
    EARLIER;

    companion object {
        /** All sections in declaration order, as the Java grouper reads them. */
        @JvmField
        val ENTRIES: List<SectionType> = entries
    }
}
