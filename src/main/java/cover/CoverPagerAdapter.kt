package cover

/** The friend profile's cover pager is the mine tab's. */
typealias CoverPagerAdapter = mine.CoverPagerAdapter
