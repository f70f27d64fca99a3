package wallet

/** Look of a WalletItemBinder row: the light public-space style or the dark private-space one. */
enum class WalletItemType { PUBLIC, PRIVATE }
