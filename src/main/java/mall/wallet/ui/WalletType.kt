package mall.wallet.ui

/** The withdraw account kinds the add-account sheet offers, in its routes' order (Alipay, bank card). */
enum class WalletType { ALIPAY, BANK_CARD }
