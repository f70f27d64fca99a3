package app.mall.order

/** Holds launchPayWithDefaults' failure callback: a failed native payment is left unhandled. */
object CityInfo {
    @JvmField
    val IGNORE_PAY_FAILURE: (Any?) -> Unit = {}
}
