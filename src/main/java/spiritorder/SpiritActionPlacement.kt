package spiritorder

/** Where a spirit order's action buttons sit: a list card or the detail screen's bar. */
enum class SpiritActionPlacement { LIST, DETAIL }
