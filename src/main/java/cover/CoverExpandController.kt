package cover

/** The friend profile's cover preview is the mine tab's. */
typealias CoverExpandController = mine.MineExpandable
