package text

object CharSequenceUtils {
    /** The first [n] characters of [value], or all of it when it is shorter. */
    @JvmStatic
    fun take(n: Int, value: String): String = value.take(n)
}
