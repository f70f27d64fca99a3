package app.mine

/** The mine tab's content tabs; MineTabsAdapter dispatches on the ordinal, in this order. */
enum class MineTabType { PRODUCT, MOMENT, SPIRIT, LIKE, FAVORITE }
