package app.format

import java.util.Locale

/** Amounts as shown beside a price sign: two decimals, no grouping (12.8 -> "12.80"). */
object MoneyUtil {
    @JvmStatic
    fun formatPlain(amount: Double): String = String.format(Locale.US, "%.2f", amount)
}
