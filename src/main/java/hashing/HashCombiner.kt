package hashing

/** Steps of a data class hashCode chain: adds a field's hash (0 for null) to the running value, then multiplies. */
object HashCombiner {
    @JvmStatic
    fun combineBoolean(value: Boolean, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun mixBoolean(value: Boolean, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun mixString(value: String?, acc: Int, multiplier: Int): Int = (acc + (value?.hashCode() ?: 0)) * multiplier

    @JvmStatic
    fun combineString(value: String?, acc: Int, multiplier: Int): Int = (acc + (value?.hashCode() ?: 0)) * multiplier
}
