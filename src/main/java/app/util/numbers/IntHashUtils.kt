package app.util.numbers

/** Steps of a data class hashCode chain for Int fields: adds the value to the running hash, then multiplies. */
object IntHashUtils {
    @JvmStatic
    fun combineInt(value: Int, acc: Int, multiplier: Int): Int = (acc + value) * multiplier

    @JvmStatic
    fun hashCombineInt(value: Int, acc: Int, multiplier: Int): Int = (acc + value) * multiplier

    @JvmStatic
    fun mixInt(value: Int, acc: Int, multiplier: Int): Int = (acc + value) * multiplier
}
